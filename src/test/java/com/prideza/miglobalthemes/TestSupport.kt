/*
 * Shared helpers for the Robolectric tests: a loopback HTTP server over stubs/catalogue, a loop
 * that drains the main looper until a condition holds, and lookups of MainActivity's navigation
 * host and its wallpapers fragment. launchMain combines them: it builds MainActivity and waits
 * until the fragment's view model holds a wallpapers value.
 */
package com.prideza.miglobalthemes

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import androidx.navigation.fragment.NavHostFragment
import com.prideza.miglobalthemes.ui.wallpapers.WallpapersFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Serves the sample catalogue in stubs/catalogue as static files on loopback. */
object CatalogueServer {
    /**
     * lazy gives one server per JVM, started on first read and never stopped; port 0 lets the
     * system pick a free port, which is read back for the URL.
     */
    val url: String by lazy {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val file = File("stubs/catalogue", exchange.requestURI.path)
            if (file.isFile) {
                exchange.sendResponseHeaders(200, file.length())
                exchange.responseBody.use { it.write(file.readBytes()) }
            } else {
                // A length of -1 sends the 404 with no body.
                exchange.sendResponseHeaders(404, -1)
            }
            exchange.close()
        }
        server.start()
        "http://127.0.0.1:${server.address.port}/"
    }
}

/** Runs the main looper until the condition holds (background work included), at most five seconds. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (true) {
        // idle runs the tasks already posted to the main looper, such as values posted from
        // background threads; the sleep gives those threads time.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // The condition is checked before the deadline, so a result that turns true on the last
        // pass still counts; otherwise this throws IllegalStateException("timed out").
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

fun MainActivity.host() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment

/**
 * The shown fragment is found in the host's child manager under the host's own id; any other
 * fragment there makes the cast throw.
 */
fun MainActivity.wallpapers() = host().childFragmentManager.findFragmentById(host().id) as WallpapersFragment

/** Starts MainActivity and waits until its wallpapers screen has had its catalogue answer. */
fun launchMain() = Robolectric.buildActivity(MainActivity::class.java).setup().also { controller ->
    waitFor { controller.get().wallpapers().viewModel.wallpapers.value != null }
}

/**
 * Pre-order: the view first, then each child's subtree in child order.
 */
fun View.descendants(): Sequence<View> =
    sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).descendants() } } ?: emptySequence())

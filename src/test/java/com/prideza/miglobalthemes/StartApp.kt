/*
 * Drives the app screen by screen under Robolectric with native graphics. Each pass builds the
 * activity named by the current intent, lets the main looper settle, draws the decor view into a
 * PNG and prints the visible texts. It then takes the next intent that activity started. The loop
 * ends when a screen starts nothing. texts and firstItem only read the view tree; firstItem
 * supplies the view clicked on the main screen.
 */
package com.prideza.miglobalthemes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.prideza.miglobalthemes.model.Constants
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (not a test: the test run skips it). Serves the sample catalogue on
 * loopback, points the remote config's base_url at it, launches SplashActivity as the launcher
 * would, follows each activity started (opening the first wallpaper from the grid), and saves a
 * PNG of each screen under target/. -DforceDarkMode=true stores FORCE_DARK_MODE first.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // Reading CatalogueServer.url starts the server on first use. The property is set before
        // any activity is built, so launch code that reads it sees the loopback address.
        System.setProperty("premiumhelper.config.base_url", CatalogueServer.url)
        val context: Context = RuntimeEnvironment.getApplication()
        // commit writes at once, so the flag is stored before the first screen is created; with no
        // forceDarkMode property, false is stored.
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
            .putBoolean(Constants.FORCE_DARK_MODE, System.getProperty("forceDarkMode") == "true").commit()
        // The launch intent for the app's own package; null means the loop never runs and nothing
        // is saved.
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var screen = 0
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            // setup() takes the activity through create, start, postCreate, resume and visible, so
            // the decor view is laid out before it is drawn.
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // Forty main-looper idles 25 ms apart, over a second in all, give posted and
            // background work time to finish; waitFor { true } returns after one idle.
            repeat(40) { waitFor { true }; Thread.sleep(25) }
            val root = activity.window.decorView
            val file = File("target/screen-${++screen}-${type.simpleName}.png")
            // createBitmap throws on a zero width or height, so this needs a decor view that has
            // been laid out.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("${type.simpleName} (${file.path}): title \"${activity.actionBar?.title ?: activity.title}\"; shows ${texts(root)}")
            if (activity is MainActivity) firstItem(root)?.performClick()
            // nextStartedActivity hands each started intent out once and gives null when none is
            // left, which ends the loop.
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    /**
     * Walks depth first in child order; any view that is not VISIBLE drops its whole subtree, and
     * a Button counts as a TextView here.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun firstItem(root: View): View? {
        val grid = root.findViewById<RecyclerView>(R.id.wallpapers_recycler) ?: return null
        // Follows first children down from the grid; drop(3) skips the grid and two levels, so the
        // result is the fourth view on that chain, or null if the chain is shorter.
        return generateSequence(grid as View) { (it as? ViewGroup)?.takeIf { g -> g.childCount > 0 }?.getChildAt(0) }.drop(3).firstOrNull()
    }
}

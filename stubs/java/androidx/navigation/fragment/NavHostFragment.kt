// Stand-in for androidx.navigation's NavHostFragment (served only as an AAR): holds the
// NavController and shows its fragment destinations as child fragments.
@file:Suppress("DEPRECATION")

package androidx.navigation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination

class NavHostFragment : Fragment() {
    val navController by lazy { NavController(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).also { it.id = id }

    internal fun show(destination: NavDestination, args: Bundle?) {
        // A destination without a class name shows a blank Fragment here, and no step joins a back
        // stack; the library throws there and records each navigation.
        val fragment = destination.className?.let { Class.forName(it).getDeclaredConstructor().newInstance() as Fragment } ?: Fragment()
        fragment.arguments = args
        childFragmentManager.beginTransaction().replace(id, fragment).commitNowAllowingStateLoss()
    }
}

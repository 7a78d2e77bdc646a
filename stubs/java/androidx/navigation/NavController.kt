// Stand-in for androidx.navigation (served only as an AAR): a graph read from res/navigation,
// a back stack of destinations, and fragment destinations shown in their NavHostFragment.
package androidx.navigation

import android.content.Context
import android.os.Bundle
import android.util.Xml
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.R
import org.xmlpull.v1.XmlPullParser

open class NavDestination(val id: Int, val label: CharSequence?, val className: String?) {
    var parent: NavGraph? = null
}

class NavGraph(id: Int, label: CharSequence?, val startDestinationId: Int) : NavDestination(id, label, null) {
    val nodes = ArrayList<NavDestination>()

    fun findNode(resId: Int, searchParents: Boolean): NavDestination? =
        if (resId == id) this
        else nodes.firstOrNull { it.id == resId } ?: if (searchParents) parent?.findNode(resId, true) else null

    companion object {
        @JvmStatic
        fun findStartDestination(graph: NavGraph): NavDestination {
            var node: NavDestination = graph
            while (node is NavGraph) node = node.findNode(node.startDestinationId, false)!!
            return node
        }
    }
}

class ActivityNavigator {
    class Destination(id: Int, label: CharSequence?) : NavDestination(id, label, null)
}

class NavOptions(
    val singleTop: Boolean, val restoreState: Boolean, val popUpToId: Int, val popUpToInclusive: Boolean,
    val popUpToSaveState: Boolean, val enterAnim: Int, val exitAnim: Int, val popEnterAnim: Int, val popExitAnim: Int
)

class NavController(private val host: NavHostFragment) {
    fun interface OnDestinationChangedListener {
        fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?)
    }

    private val listeners = ArrayList<OnDestinationChangedListener>()
    private val backStack = ArrayList<NavDestination>()
    lateinit var graph: NavGraph
    val currentDestination: NavDestination? get() = backStack.lastOrNull()

    fun addOnDestinationChangedListener(listener: OnDestinationChangedListener) {
        listeners.add(listener)
        currentDestination?.let { listener.onDestinationChanged(this, it, null) }
    }

    fun setGraph(graphResId: Int) {
        graph = inflate(host.requireContext(), graphResId)
        backStack.clear()
        show(NavGraph.findStartDestination(graph))
    }

    fun navigate(resId: Int, args: Bundle?, navOptions: NavOptions?) {
        val node = (currentDestination?.parent ?: graph).findNode(resId, true)
            ?: throw IllegalArgumentException("Navigation destination $resId is unknown to this NavController")
        if (navOptions != null && navOptions.popUpToId != -1) {
            // If popUpToId is not on the stack, this still pops down to one entry; Navigation pops
            // nothing in that case. The animation fields are never read.
            while (backStack.size > 1 && backStack.last().id != navOptions.popUpToId) backStack.removeAt(backStack.size - 1)
            if (navOptions.popUpToInclusive) backStack.removeLastOrNull()
        }
        if (navOptions?.singleTop == true && currentDestination?.id == node.id) backStack.removeAt(backStack.size - 1)
        show(node, args)
    }

    private fun show(node: NavDestination, args: Bundle? = null) {
        backStack.add(node)
        host.show(node, args)
        listeners.toList().forEach { it.onDestinationChanged(this, node, args) }
    }

    private fun inflate(context: Context, resId: Int): NavGraph {
        val parser = context.resources.getXml(resId)
        val attrs = Xml.asAttributeSet(parser)
        var graph: NavGraph? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            val a = context.obtainStyledAttributes(attrs, R.styleable.NavDestination)
            val id = a.getResourceId(R.styleable.NavDestination_android_id, 0)
            val label = a.getText(R.styleable.NavDestination_android_label)
            val name = a.getString(R.styleable.NavDestination_android_name)
            val start = a.getResourceId(R.styleable.NavDestination_startDestination, 0)
            a.recycle()
            // Every later start tag becomes a node of the top graph, so nested navigation, action
            // and argument elements are not nested or attached to a destination as Navigation's
            // inflater does.
            when {
                graph == null -> graph = NavGraph(id, label, start)
                parser.name == "activity" -> graph.nodes.add(ActivityNavigator.Destination(id, label))
                else -> graph.nodes.add(NavDestination(id, label, name))
            }
            graph.nodes.lastOrNull()?.parent = graph
        }
        return graph!!
    }
}

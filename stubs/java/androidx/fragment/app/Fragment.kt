// Stand-in for androidx.fragment (served only as an AAR): fragments over the framework's own
// fragments and FragmentManager, with a lifecycle and view models.
@file:Suppress("DEPRECATION")

package androidx.fragment.app

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

open class Fragment : android.app.Fragment(), LifecycleOwner, ViewModelStoreOwner {
    private val registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = registry
    override val viewModelStore = ViewModelStore()
    /**
     * Returns the fragment itself, so observers last until the fragment's ON_DESTROY; androidx
     * gives a separate owner that is destroyed with the view.
     */
    val viewLifecycleOwner: LifecycleOwner get() = this

    /**
     * When the fragment is not attached, this cast throws NullPointerException, not androidx's
     * IllegalStateException.
     */
    fun requireActivity() = activity as FragmentActivity
    fun requireContext(): Context = context ?: throw IllegalStateException("Fragment $this not attached")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        viewModelStore.clear()
        super.onDestroy()
    }
}

open class FragmentActivity : ComponentActivity() {
    val supportFragmentManager: android.app.FragmentManager get() = fragmentManager
}

/** Creates the fragment that its android:name names and adds it to itself. */
class FragmentContainerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    init {
        attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "name")?.let { name ->
            val fragment = Class.forName(name).getDeclaredConstructor().newInstance() as android.app.Fragment
            (context as android.app.Activity).fragmentManager.beginTransaction().add(id, fragment).commitNow()
        }
    }
}

// Stand-in for androidx.activity (served only as an AAR): the back callbacks and their dispatcher.
package androidx.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

abstract class OnBackPressedCallback(var isEnabled: Boolean) {
    abstract fun handleOnBackPressed()
}

/** Runs the newest enabled callback; with none, the fallback (the framework's finish). */
class OnBackPressedDispatcher(private val fallback: Runnable) {
    private val callbacks = ArrayList<OnBackPressedCallback>()

    fun addCallback(owner: LifecycleOwner, callback: OnBackPressedCallback) {
        // The callback is added at once and removed only on ON_DESTROY; androidx adds it only
        // while the owner is started.
        callbacks.add(callback)
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) callbacks.remove(callback)
        })
    }

    fun onBackPressed() {
        callbacks.lastOrNull { it.isEnabled }?.handleOnBackPressed() ?: fallback.run()
    }
}

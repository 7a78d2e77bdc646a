/*
 * Ties one registry key's result callback to a lifecycle. On start it registers the contract and
 * callback, then delivers any result that arrived while it was absent. On stop it unregisters the
 * callback, and on destroy it releases the key. The registry's keyToCallback, pendingResults and
 * savedState maps are shared state that this observer changes in place.
 */
package result

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import bundle.Bundles
import contract.ResultContract

public class RegistryLifecycleObserver<O>(
    public val registry: ResultRegistry,
    public val key: String,
    public val callback: ResultCallback<O>,
    public val contract: ResultContract<*, O>,
): LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val savedState: Bundle = registry.savedState
        val keyToCallback = registry.keyToCallback
        val pendingResults = registry.pendingResults
        if (Lifecycle.Event.ON_START == event) {
            keyToCallback[key] = ResultRegistry.CallbackEntry(contract, callback)
            if (pendingResults.containsKey(key)) {
                val pendingOutput: Any? = pendingResults[key]

                @Suppress("UNCHECKED_CAST")
                val typedOutput = pendingOutput as O
                // The entry is removed before the callback runs, so a later ON_START never
                // delivers the same output twice.
                pendingResults.remove(key)
                callback.onActivityResult(typedOutput)
            }
            // Results restored from saved state arrive raw and go through contract.parseResult. A
            // key can receive both a pending output and a parcelled result in the same start.
            val parcelledResult = Bundles.getParcelable(savedState, key) as ActivityResult?
            if (parcelledResult != null) {
                savedState.remove(key)
                callback.onActivityResult(contract.parseResult(parcelledResult.resultCode, parcelledResult.data))
            }
        } else if (Lifecycle.Event.ON_STOP == event) {
            // Between stop and the next start the callback is absent, so results for this key
            // collect in pendingResults instead.
            keyToCallback.remove(key)
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            registry.releaseKey(key)
        }
    }
}

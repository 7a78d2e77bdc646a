/*
 * A suspend function object for launching in a coroutine: invoke waits delayMillis, then calls
 * showAdAfterAction on the activity. delay is cancellable, so if the scope is cancelled during the
 * wait, the after-action never runs.
 */
package premiumtasks

import android.app.Activity
import com.zipoapps.premiumhelper.PremiumHelper
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** After its delay, lets the premium helper run its after-action on the activity. */
class DelayedPremiumTask(
    private val delayMillis: Long,
    private val premiumHelper: PremiumHelper,
    private val activity: Activity,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        premiumHelper.showAdAfterAction(activity)
    }
}

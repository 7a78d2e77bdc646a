/*
 * Callers queue TransitionInfo entries in transitionInfos. beginTransitions adds every queued
 * transition to a single d1.o_2 set, registers PendingClearListener on it and starts it on the
 * scene root. It then applies each info's start visibilities and moves the infos into
 * runningInfos. The listener's c empties runningInfos and detaches itself. collectVisibilityStates
 * reads back the first visibility recorded for a given view.
 */
package app.transition.diff

import android.view.View
import android.view.ViewGroup

/** Plays the collected transitions together as one transition set. */
class TransitionGroupRunner(
    private val host: c5.m_2
) {
    /**
     * VisibleState is the only subclass, and beginTransitions relies on that when it casts.
     */
    sealed class VisibilityState {
        class VisibleState(val visibility: Int): VisibilityState()
    }

    class TransitionInfo(
        val transition: d1.j_2,
        val target: View,
        val startStates: ArrayList<VisibilityState>,
        val visibilities: ArrayList<VisibilityState>
    )

    val transitionInfos = ArrayList<TransitionInfo>()
    private val runningInfos = ArrayList<TransitionInfo>()
    var transitionsRunning = false

    fun beginTransitions(sceneRoot: ViewGroup, parentIsContainer: Boolean) {
        if (parentIsContainer) {
            d1.n_2.b(sceneRoot)
        }

        val transitionSet = d1.o_2()
        // This is the same list as transitionInfos and not a copy, so the clear at the end also
        // empties the queue.
        val allTransitionInfos = transitionInfos
        for (it in allTransitionInfos) {
            transitionSet.L(it.transition)
        }
        val pendingClearListener = PendingClearListener(
            transitionSet,
            this
        )
        // The listener is attached before d1.n_2.a starts the set.
        transitionSet.a(pendingClearListener)
        d1.n_2.a(sceneRoot, transitionSet)
        // Each applied start state is also appended to visibilities, which collectVisibilityStates
        // reads from.
        for (info in allTransitionInfos) {
            for (it in info.startStates) {
                val state = it as VisibilityState.VisibleState
                info.target.visibility = state.visibility
                info.visibilities.add(state)
            }
        }
        // The infos stay in runningInfos until the listener's c runs.
        runningInfos.clear()
        runningInfos.addAll(allTransitionInfos)
        allTransitionInfos.clear()
    }

    class PendingClearListener(
        private val transitionSet: d1.o_2,
        private val runner: TransitionGroupRunner
    ) : d1.m_2() {
        override fun c(transition: d1.j_2) {
            // This clears every running info, including any that a later beginTransitions added.
            runner.runningInfos.clear()
            transitionSet.x(this)
        }
    }

    companion object {
        /** Collects the first saved visibility state of every transition info that targets the view. */
        fun collectVisibilityStates(
            startView: View,
            allTransitionInfos: List<TransitionInfo>
        ): kotlin.collections.ArrayList<VisibilityState> {
            val startStates = ArrayList<VisibilityState>()
            for (it in allTransitionInfos) {
                val firstVisibility: VisibilityState? = if (it.target == startView) {
                    it.visibilities.firstOrNull()
                } else null
                // Example: with infos targeting startView whose visibilities are [A, B] and [],
                // plus one other view, the result is [A].
                firstVisibility?.let(startStates::add)
            }
            return startStates
        }
    }
}

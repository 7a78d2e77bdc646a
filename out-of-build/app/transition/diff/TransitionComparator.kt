/*
 * Decides whether two q_2 item trees match and reports the first mismatch found to an optional
 * DiffReporter. areItemsEqual first checks the runtime class, then the element fields through
 * areElementsEqual, then recurses into the children lists through areListsEqual. areListsEqual
 * checks sizes and then compares items pairwise. Children come from getTransitionChildren, where
 * only the b_2 and f_2 kinds have any. Every check returns at its first mismatch, so one top-level
 * call reports at most once.
 */
package app.transition.diff

import U5.d_2
import g6.F0_2
import g6.J0_2
import g6.d0_2
import g6.q_2
import g6.u0_2

fun areListsEqual(a: List<D5.c_2>, b: List<D5.c_2>, reporter: DiffReporter?): Boolean {
    // The size check comes first because zip would silently drop the extra items of the longer
    // list.
    if (a.size != b.size) {
        reporter?.childrenDoNotMatchSize()
        return false
    }
    return a.zip(b).all { (aItem, bItem) ->
        areItemsEqual(aItem.a, bItem.a, aItem.b, bItem.b, reporter)
    }
}

fun areItemsEqual(
    a: q_2?,
    b: q_2?,
    oldResolver: d_2,
    newResolver: d_2,
    reporter: DiffReporter?
): Boolean {
    // A null and a non-null item also differ here, since null?.javaClass is null.
    if (a?.javaClass != b?.javaClass) {
        reporter?.itemTypesDoNotMatch()
        return false
    }
    // Two nulls count as equal, and an identical instance skips the content and child checks.
    if (a == null || b == null || a === b) return true // only check contents for items that are different
    return areElementsEqual(a.c(), b.c(), oldResolver, newResolver, reporter) &&
        areListsEqual(
            a.getTransitionChildren(oldResolver),
            b.getTransitionChildren(newResolver),
            reporter
        )
}

fun areChildrenEqual(
    old: J0_2?, new: J0_2,
    targetId: Long, oldResolver: d_2, newResolver: d_2,
): Boolean {
    // Also false when either tree lacks an entry whose b equals targetId.
    if (old == null) return false
    val oldState = old.b.find { it.b == targetId }
    val newState = new.b.find { it.b == targetId }
    if (oldState != null && newState != null) {
        return areItemsEqual(oldState.a_6, newState.a_6, oldResolver, newResolver, n5.a_2.a)
    }
    return false
}

fun areElementsEqual(
    old: d0_2,
    new: d0_2,
    oldResolver: d_2,
    newResolver: d_2,
    reporter: DiffReporter?
): Boolean {
    // Differing ids fail only if either side has a non-null s(), u() or v(). For example, ids 1
    // and 2 with all six values null still pass.
    if (old.id != null && new.id != null && old.id !=
        new.id && (old.s() != null || old.u() != null ||
                old.v() != null || new.s() != null || new.u() != null || new.v() != null)
    ) {
        reporter?.itemsReferToDifferentIds()
        return false
    }
    if (old is F0_2 && new is F0_2 && old.i != new.i) {
        reporter?.itemsContainDifferentTextWithNesting()
        return false
    }
    if (old is u0_2 && new is u0_2) {
        // Only whether each side resolves to OVERLAP is compared, so two different non-OVERLAP
        // values count as equal.
        if ((old.A.a(oldResolver) == u0_2.j_2.OVERLAP)
            != (new.A.a(newResolver) == u0_2.j_2.OVERLAP)
        ) {
            reporter?.transitionNestingsContainDifferentAliases()
            return false
        }
        if (f5.b_2.L(old, oldResolver) != f5.b_2.L(new, newResolver)) {
            reporter?.transitionNestingsContainDifferentCallerNames()
            return false
        }
    }
    return true
}

/**
 * Only b_2 and f_2 items yield children, each through its own D5.b_2 call on d. Every other kind
 * is a leaf.
 */
private fun q_2.getTransitionChildren(
    resolver: d_2,
): List<D5.c_2> = when (this) {
    is q_2.b_2 -> D5.b_2.a(d, resolver)
    is q_2.q_3 -> emptyList()
    is q_2.f_2 -> D5.b_2.i(d, resolver)
    is q_2.m_2 -> emptyList()
    is q_2.e_2 -> emptyList()
    is q_2.p_2 -> emptyList()
    is q_2.l_2 -> emptyList()
    is q_2.d_2 -> emptyList()
    is q_2.j_2 -> emptyList()
    is q_2.o_2 -> emptyList()
    is q_2.n_2 -> emptyList()
    is q_2.c_2 -> emptyList()
    is q_2.i_2 -> emptyList()
    is q_2.k_2 -> emptyList()
    is q_2.h_2 -> emptyList()
    is q_2.g_2 -> emptyList()
}

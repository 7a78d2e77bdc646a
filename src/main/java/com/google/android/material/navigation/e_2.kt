package com.google.android.material.navigation

import I0.h_2
import I0.q_2
import I0.u_2
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zipoapps.premiumhelper.util.r_2

/**
 * Handles bottom navigation taps by navigating to the destination whose id equals the item id.
 */
class e_2(val c: BottomNavigationView) : MenuBuilder.Callback {
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val listener = c.h
        // With no listener set, the selection is refused.
        if (listener == null) {
            return false
        }

        val navController = (listener as K6.a_2).c as h_2

        var enterAnim = androidx.navigation.ui.R.animator.nav_default_enter_anim
        var exitAnim = androidx.navigation.ui.R.animator.nav_default_exit_anim
        var popEnterAnim = androidx.navigation.ui.R.animator.nav_default_pop_enter_anim
        var popExitAnim = androidx.navigation.ui.R.animator.nav_default_pop_exit_anim

        // This throws if the controller has no current destination or that destination has no d.
        val pathDestination = navController.f()!!.d!!.g(item.itemId, true)

        // Activity destinations use view animations instead of animators.
        if (pathDestination is I0.a_2.a_3) {
            enterAnim = androidx.navigation.ui.R.anim.nav_default_enter_anim
            exitAnim = androidx.navigation.ui.R.anim.nav_default_exit_anim
            popEnterAnim = androidx.navigation.ui.R.anim.nav_default_pop_enter_anim
            popExitAnim = androidx.navigation.ui.R.anim.nav_default_pop_exit_anim
        }

        val popUpToId: Int
        val navOptions: u_2
        // When neither bit of 0x30000 is set in the item order, the options pop up to the id from
        // q_2.a_2.a. Otherwise popUpToId is -1 and the fifth flag is false.
        if ((item.order and 0x30000) == 0) {
            popUpToId = q_2.a_2.a(navController.g()).j
            navOptions = u_2(true, true, popUpToId, false, true, enterAnim, exitAnim, popEnterAnim, popExitAnim)
        } else {
            popUpToId = -1
            navOptions = u_2(true, true, popUpToId, false, false, enterAnim, exitAnim, popEnterAnim, popExitAnim)
        }

        try {
            navController.j(item.itemId, navOptions)
            val currentDestination = navController.f()
            // Report false when navigation reached the item's destination.
            if (currentDestination != null && r_2.F(currentDestination, item.itemId)) {
                return false
            }
        } catch (p: IllegalArgumentException) {
            // No destination was found for the item.
        }
        // This is reached after an IllegalArgumentException, or when the current destination does
        // not match the item.
        return true
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
        // Do nothing
    }
}

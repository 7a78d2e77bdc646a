package com.google.android.material.navigation

import androidx.navigation.ActivityNavigator
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Handles bottom navigation taps by navigating to the destination whose id equals the item id.
 */
class e_2(val navigationView: BottomNavigationView) : MenuBuilder.Callback {
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val navController = navigationView.navController
        // With no controller set, the selection is refused.
        if (navController == null) {
            return false
        }

        var enterAnim = androidx.navigation.ui.R.animator.nav_default_enter_anim
        var exitAnim = androidx.navigation.ui.R.animator.nav_default_exit_anim
        var popEnterAnim = androidx.navigation.ui.R.animator.nav_default_pop_enter_anim
        var popExitAnim = androidx.navigation.ui.R.animator.nav_default_pop_exit_anim

        // This throws if the controller has no current destination or that destination has no parent.
        val pathDestination = navController.currentDestination!!.parent!!.findNode(item.itemId, true)

        // Activity destinations use view animations instead of animators.
        if (pathDestination is ActivityNavigator.Destination) {
            enterAnim = androidx.navigation.ui.R.anim.nav_default_enter_anim
            exitAnim = androidx.navigation.ui.R.anim.nav_default_exit_anim
            popEnterAnim = androidx.navigation.ui.R.anim.nav_default_pop_enter_anim
            popExitAnim = androidx.navigation.ui.R.anim.nav_default_pop_exit_anim
        }

        val popUpToId: Int
        val navOptions: NavOptions
        // When neither bit of Menu.CATEGORY_SECONDARY is set in the item order, the options pop up to
        // the id from NavGraph.findStartDestination. Otherwise popUpToId is -1 and the fifth flag is
        // false.
        if ((item.order and Menu.CATEGORY_SECONDARY) == 0) {
            popUpToId = NavGraph.findStartDestination(navController.graph).id
            navOptions = NavOptions(true, true, popUpToId, false, true, enterAnim, exitAnim, popEnterAnim, popExitAnim)
        } else {
            popUpToId = -1
            navOptions = NavOptions(true, true, popUpToId, false, false, enterAnim, exitAnim, popEnterAnim, popExitAnim)
        }

        try {
            navController.navigate(item.itemId, null, navOptions)
            val currentDestination = navController.currentDestination
            // Report false when navigation reached the item's destination.
            if (currentDestination != null && generateSequence(currentDestination) { it.parent }.any { it.id == item.itemId }) {
                return false
            }
        } catch (e: IllegalArgumentException) {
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

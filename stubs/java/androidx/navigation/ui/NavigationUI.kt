// Stand-in for androidx.navigation.ui (served only as an AAR): the action bar and the bottom
// navigation follow the NavController's destination.
package androidx.navigation.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView

class AppBarConfiguration(val topLevelDestinations: Set<Int>)

/**
 * The title here is the destination's raw label, unlike androidx, which fills {argument}
 * placeholders in the label from the navigation arguments.
 */
fun AppCompatActivity.setupActionBarWithNavController(navController: NavController, configuration: AppBarConfiguration) =
    navController.addOnDestinationChangedListener { _, destination, _ ->
        supportActionBar?.title = destination.label
        supportActionBar?.setDisplayHomeAsUpEnabled(destination.id !in configuration.topLevelDestinations)
    }

fun BottomNavigationView.setupWithNavController(navController: NavController) {
    this.navController = navController
    navController.addOnDestinationChangedListener { _, destination, _ ->
        generateSequence(destination) { it.parent }.firstOrNull { menu.findItem(it.id) != null }
            ?.let { selectedItemId = it.id }
    }
}

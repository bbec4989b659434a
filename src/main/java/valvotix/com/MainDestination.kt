package valvotix.com

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Navigation content lambda for the main route; it takes no arguments from the back stack entry.
 */
class MainDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        backStackEntry: NavBackStackEntry
    ) {


        // Only the navController is passed on; the scope and the entry are unused here.
        MainView(navController = navController)


    }

}

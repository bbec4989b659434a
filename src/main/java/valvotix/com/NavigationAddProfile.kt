package valvotix.com

import androidx.compose.runtime.Composable

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Navigation destination content as a Function4 object; only the nav controller is captured, so
 * the scope, entry, composer and flag arguments go unused.
 */
class NavigationAddProfile (
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(p1: AnimatedVisibilityScope, p2: NavBackStackEntry) {
        // The back stack entry is ignored, so this screen reads no route arguments.
        AddProfileView(navController)
    }
}

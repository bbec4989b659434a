package valvotix.com

import androidx.compose.runtime.Composable

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Navigation destination content; only the nav controller is captured, so the scope and the
 * entry go unused.
 */
class NavigationAddProfile (
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        // The back stack entry is ignored, so this screen reads no route arguments.
        AddProfileView(navController)
    }
}

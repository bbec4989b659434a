package valvotix.com

import androidx.compose.runtime.Composable

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Same shape as the add-profile destination; the scope and the entry are ignored here too.
 */
class NavigationEditProfile (
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        // Only the nav controller is passed on, so no profile id comes from the route.
        EditeProfileView(navController)
    }
}

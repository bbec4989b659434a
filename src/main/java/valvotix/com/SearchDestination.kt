/*
 * Composable route entry that shows SearchView, passing only the held navigation controller.
 */
package valvotix.com

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class SearchDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        it: NavBackStackEntry
    ) {


        // Neither the animation scope nor the back stack entry is read.
        SearchView(navController)


    }

}

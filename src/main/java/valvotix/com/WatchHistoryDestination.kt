/*
 * Composable route entry that shows WatchViewHistory, passing only the held navigation controller.
 */
package valvotix.com

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class WatchHistoryDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        it: NavBackStackEntry
    ) {


          // The animation scope and the back stack entry passed in are both ignored.
          WatchViewHistory(navController)


    }

}

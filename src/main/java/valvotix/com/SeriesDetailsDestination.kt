/*
 * Composable route entry that reads the seriesId argument from the back stack entry and passes it,
 * along with the held controller, to SeriesDetailsView.
 */
package valvotix.com

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class SeriesDetailsDestination(private val navController: NavHostController) {


    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry
    ) {




            // "M" is used when no series id was passed
            val link = entry.arguments?.getString("seriesId") ?: "M"

            // The animation scope is not used; only the controller and the resolved id are passed
            // on.
            SeriesDetailsView(navController, link)




    }

}

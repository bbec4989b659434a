/*
 * Composable route entry that reads the movieId argument from the back stack entry and passes it,
 * along with the held controller, to FilmDetailsView.
 */
package valvotix.com

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class FilmDetailsDestination(private val navController: NavHostController) {


    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry
    ) {




            // "M" is used when no movie id was passed
            val link = entry.arguments?.getString("movieId") ?: "M"

            // The animation scope is not used here; only the controller and the resolved id are
            // passed on.
            FilmDetailsView(navController, link)




    }

}

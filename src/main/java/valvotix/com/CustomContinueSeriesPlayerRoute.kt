/*
 * Reads five string arguments from a navigation back-stack entry and passes them, with the stored
 * NavHostController, to CustomContinueSeriesPlayer.
 */
package valvotix.com

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class CustomContinueSeriesPlayerRoute(private val navController: NavHostController) {
@Composable
operator fun invoke(animatedContentScope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
    val args = backStackEntry.arguments
    // A missing bundle or key gives "M" instead, so the player always gets non-null strings.
    val seriesId = args?.getString("seriesId") ?: "M"
    val selectedSeasonId = args?.getString("selectedSeasonId") ?: "M"
    val selectedEpisodeId = args?.getString("selectedEpisodeId") ?: "M"
    val playback = args?.getString("playback") ?: "M"
    val title = args?.getString("title") ?: "M"

    // Arguments are positional and all strings, so a swapped order still compiles.
    CustomContinueSeriesPlayer(
        navController,
        seriesId,
        selectedSeasonId,
        selectedEpisodeId,
        playback,
        title
    )
}
}

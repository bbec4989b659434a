/*
 * Extracts seven string arguments from a back-stack entry and forwards them, with the stored
 * NavHostController, to CustomSeriesPlayer.
 */
package valvotix.com

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class CustomSeriesPlayerRoute(private val navController: NavHostController) {
@Composable
operator fun invoke(animatedContentScope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
    val args = backStackEntry.arguments
    val seriesId = args?.getString("seriesId") ?: "M"
    val selectedSeasonId = args?.getString("selectedSeasonId") ?: "M"
    val selectedEpisodeId = args?.getString("selectedEpisodeId") ?: "M"
    val playback = args?.getString("playback") ?: "M"
    val title = args?.getString("title") ?: "M"
    // type and section are the two arguments this route reads that the continue-series route does
    // not; they also default to "M".
    val type = args?.getString("type") ?: "M"
    val section = args?.getString("section") ?: "M"

    // Every parameter here is a String, so the compiler cannot catch reordering; keep this order
    // in step with CustomSeriesPlayer's signature.
    CustomSeriesPlayer(
        navController,
        seriesId,
        selectedSeasonId,
        selectedEpisodeId,
        playback,
        title,
        type,
        section
    )
}
}

/*
 * Reads a video path and title from a back-stack entry and renders CustomDownloadPlayer with them
 * and the stored NavHostController.
 */
package valvotix.com

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

// CustomDownloadPlayer composable
internal class CustomDownloadPlayerRoute(private val navController: NavHostController) {
@Composable
operator fun invoke(animatedContentScope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
    // getString returns null for a missing key, and a null bundle skips the call; both cases give
    // "M".
    val videoPath = backStackEntry.arguments?.getString("videoPath") ?: "M"
    val title = backStackEntry.arguments?.getString("title") ?: "M"

    CustomDownloadPlayer(videoPath, title, navController)
}
}

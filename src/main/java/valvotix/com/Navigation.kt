/*
 * Builds the app's navigation graph: one animated host that starts at the splash screen and
 * registers each screen under a route string from Screens. Every destination gets the same
 * NavController, so any screen can navigate to any route registered here. Player and detail routes
 * add path placeholders, which callers fill in order with values passed through routeSegment; the
 * host decodes them into back stack arguments. Routes registered with explicit transitions all use
 * the same 700 ms vertical slide combined with a fade.
 */
package valvotix.com

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import android.net.Uri
import valvotix.com.Models.Screens

/**
 * One value of a route's path, encoded so that a "/", "?" or "#" in it stays inside its segment (the
 * destination reads it decoded); a missing or empty value is "M", as the destinations read one.
 */
fun routeSegment(value: Any?): String = Uri.encode(value?.toString().orEmpty()).ifEmpty { "M" }

/**
 * The opt-in is needed because AnimatedNavHost and the accompanist composable builder are marked
 * with the experimental animation API.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun Navigation() {
    // Remembered so the same controller and back stack survive recomposition; this single
    // controller is passed to the host and to every destination.
    val navController = rememberAnimatedNavController()

    // Route strings must be unique within this builder; the splash route becomes the first back
    // stack entry.
    AnimatedNavHost(
        navController,
        startDestination = Screens.SplashScreen.route
    ) {
        // These fixed routes take no arguments and set no transitions, so they use the host's
        // defaults.
        composable(route = Screens.SplashScreen.route) { SplashScreen(navController) }
        composable(route = Screens.PrivacyPolicy.route) { PrivacyPolicy(navController) }
        composable(route = Screens.MainView.route) { MainView(navController) }
        composable(route = Screens.SearchView.route) { SearchView(navController) }
        // These destinations are objects built with the controller and then invoked with the
        // animated scope (this) and the back stack entry (it), which lets them read arguments from
        // the entry themselves.
        composable(route = Screens.Profiles.route) { HowWatchNowDestination(navController)(this, it) }
        composable(route = Screens.MemberShip.route) { MemberShipDestination(navController)(this, it) }
        composable(route = Screens.AddNewProfile.route) { NavigationAddProfile(navController)(this, it) }
        composable(route = Screens.EditeProfileView.route) { EditeProfileView(navController) }

        // The base route plus five placeholders; a navigate string with fewer segments matches
        // nothing. For example, movieId 42, an empty playback, title "A/B", type "movie" and
        // section "top" become base/42/M/A%2FB/movie/top, and the player receives the title "A/B".
        // Entry slides up from 700 px below, and exit slides 2500 px down, so the screen moves
        // fully away while it fades.
        composable(
            route = Screens.GoToMoviePlayer.route + "/{movieId}/{playback}/{title}/{type}/{section}",
            enterTransition = {
                slideInVertically(animationSpec = tween(700), initialOffsetY = { 700 }) +
                    fadeIn(animationSpec = tween(700))
            },
            exitTransition = {
                slideOutVertically(animationSpec = tween(700), targetOffsetY = { 2500 }) +
                    fadeOut(animationSpec = tween(700))
            }
        ) { backStackEntry ->
            val movieId = backStackEntry.arguments?.getString("movieId") ?: "M"
            // The "M" fallback is the same value routeSegment writes for an empty value, so the
            // player sees "M" whether the caller had no value or the argument is absent.
            val playback = backStackEntry.arguments?.getString("playback") ?: "M"
            val title = backStackEntry.arguments?.getString("title") ?: "M"
            val type = backStackEntry.arguments?.getString("type") ?: "M"
            val section = backStackEntry.arguments?.getString("section") ?: "M"
            // The route holds its five values as path segments, so a caller must supply all of
            // them in this order, each through routeSegment.
            CustomMoviePlayer(navController, movieId, playback, title, type, section)
        }

        // The continue variant takes only three segments and has no type or section, so a
        // five-segment movie player string does not match it.
        composable(
            route = Screens.GoToCustomContinueVideoPlayer.route + "/{movieId}/{playback}/{title}",
            enterTransition = {
                slideInVertically(animationSpec = tween(700), initialOffsetY = { 700 }) +
                    fadeIn(animationSpec = tween(700))
            },
            exitTransition = {
                slideOutVertically(animationSpec = tween(700), targetOffsetY = { 2500 }) +
                    fadeOut(animationSpec = tween(700))
            }
        ) { backStackEntry ->
            val movieId = backStackEntry.arguments?.getString("movieId") ?: "M"
            val playback = backStackEntry.arguments?.getString("playback") ?: "M"
            val title = backStackEntry.arguments?.getString("title") ?: "M"
            CustomContinueVideoPlayer(navController, movieId, playback, title)
        }

        // A videoPath containing "/" must be encoded through routeSegment; otherwise its slashes
        // add segments and the route does not match.
        composable(
            route = Screens.GoToDownloadPlayer.route + "/{videoPath}/{title}",
            enterTransition = {
                slideInVertically(animationSpec = tween(700), initialOffsetY = { 700 }) +
                    fadeIn(animationSpec = tween(700))
            },
            exitTransition = {
                slideOutVertically(animationSpec = tween(700), targetOffsetY = { 2500 }) +
                    fadeOut(animationSpec = tween(700))
            }
        ) {
            // The route class reads videoPath and title from the back stack entry.
            CustomDownloadPlayerRoute(navController)(this, it)
        }

        // Values are bound by position, so the navigate string must follow this order exactly;
        // swapped season and episode ids would still match and would be read as each other.
        composable(
            route = Screens.GoToSeriesPlayer.route + "/{seriesId}/{selectedSeasonId}/{selectedEpisodeId}/{playback}/{title}/{type}/{section}",
            enterTransition = {
                slideInVertically(animationSpec = tween(700), initialOffsetY = { 700 }) +
                    fadeIn(animationSpec = tween(700))
            },
            exitTransition = {
                slideOutVertically(animationSpec = tween(700), targetOffsetY = { 2500 }) +
                    fadeOut(animationSpec = tween(700))
            }
        ) {
            // All seven segments must be present for a navigate call to match; the route class
            // reads them from the back stack entry.
            CustomSeriesPlayerRoute(navController)(this, it)
        }

        // Five segments, matching the series player pattern without type and section; a
        // seven-segment series player string does not match here.
        composable(
            route = Screens.GoToCustomContinueSeriesPlayer.route + "/{seriesId}/{selectedSeasonId}/{selectedEpisodeId}/{playback}/{title}",
            enterTransition = {
                slideInVertically(animationSpec = tween(700), initialOffsetY = { 700 }) +
                    fadeIn(animationSpec = tween(700))
            },
            exitTransition = {
                slideOutVertically(animationSpec = tween(700), targetOffsetY = { 2500 }) +
                    fadeOut(animationSpec = tween(700))
            }
        ) {
            // The route class reads the five arguments from the back stack entry.
            CustomContinueSeriesPlayerRoute(navController)(this, it)
        }

        composable(
            route = Screens.FilmDetailsView.route + "/{movieId}",
            enterTransition = {
                slideInVertically(animationSpec = tween(700), initialOffsetY = { 700 }) +
                    fadeIn(animationSpec = tween(700))
            },
            exitTransition = {
                slideOutVertically(animationSpec = tween(700), targetOffsetY = { 2500 }) +
                    fadeOut(animationSpec = tween(700))
            }
        ) {
            // A movieId segment is required for the route to match; the destination reads it.
            FilmDetailsDestination(navController)(this, it)
        }

        composable(
            route = Screens.SeriesDetailsView.route + "/{seriesId}",
            enterTransition = {
                slideInVertically(animationSpec = tween(700), initialOffsetY = { 700 }) +
                    fadeIn(animationSpec = tween(700))
            },
            exitTransition = {
                slideOutVertically(animationSpec = tween(700), targetOffsetY = { 2500 }) +
                    fadeOut(animationSpec = tween(700))
            }
        ) {
            // A seriesId segment is required for the route to match; the destination reads it.
            SeriesDetailsDestination(navController)(this, it)
        }

        // This route takes no arguments but uses the same slide and fade as the player and detail
        // screens.
        composable(
            route = Screens.WatchHistory.route,
            enterTransition = {
                slideInVertically(animationSpec = tween(700), initialOffsetY = { 700 }) +
                    fadeIn(animationSpec = tween(700))
            },
            exitTransition = {
                slideOutVertically(animationSpec = tween(700), targetOffsetY = { 2500 }) +
                    fadeOut(animationSpec = tween(700))
            }
        ) {
            WatchHistoryDestination(navController)(this, it)
        }

        // Like the watch history route, this is a fixed route with no arguments that uses the
        // shared transitions.
        composable(
            route = Screens.NewOnFasel.route,
            enterTransition = {
                slideInVertically(animationSpec = tween(700), initialOffsetY = { 700 }) +
                    fadeIn(animationSpec = tween(700))
            },
            exitTransition = {
                slideOutVertically(animationSpec = tween(700), targetOffsetY = { 2500 }) +
                    fadeOut(animationSpec = tween(700))
            }
        ) {
            NewOnFaselDestination(navController)(this, it)
        }
    }
}

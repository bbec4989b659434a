/*
 * Lists the navigation destinations as singleton objects, each bound to one fixed route string.
 * Because the class is sealed, every subtype is declared here, so a when over Screens can be
 * exhaustive.
 */
package valvotix.com.Models

sealed class Screens(val route:String) {
    object SplashScreen : Screens("splach_screen")
    object MainView : Screens("main_view")
    object FilmDetailsView : Screens("film_details_view")
    object SearchView : Screens("search_view")
    object WatchHistory : Screens("watch_history")
    object GoToMoviePlayer : Screens("go_to_movie_player")
    object GoToSeriesPlayer : Screens("go_to_series_player")
    object GoToDownloadPlayer : Screens("go_to_download_player")
    object Profiles : Screens("profiles_view")
    object SeriesDetailsView : Screens("series_details_view")
    object NewOnFasel : Screens("new_on_fasel")
    /**
     * From here on, each route string repeats its object's name instead of using the lowercase
     * underscore style above. Nothing here checks that routes are distinct, so each new route must
     * be chosen to differ from the others.
     */
    object GoToCustomContinueVideoPlayer : Screens("GoToCustomContinueVideoPlayer")

    object GoToCustomContinueSeriesPlayer : Screens("GoToCustomContinueSeriesPlayer")

    object PrivacyPolicy : Screens("PrivacyPolicy")

    object EditeProfileView : Screens("EditeProfileView")
    object AddNewProfile : Screens("AddNewProfile")
    object MemberShip : Screens("MemberShip")


}

/*
 * Opens the player for one saved download: it copies that item's file path and title into shared
 * Compose state, then navigates to a route built from those values.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import valvotix.com.Models.DownloadItem
import valvotix.com.Models.Screens
import io.realm.kotlin.query.RealmResults
import kotlin.jvm.internal.Ref

class DownloadsPlayAction(
    private val downloads: Ref.ObjectRef<RealmResults<DownloadItem>>,
    private val index: Int,
    private val navController: NavController,
    private val pathState: MutableState<String>,
    private val titleState: MutableState<String>,
) : () -> Unit {

    override operator fun invoke() {
        // The states are written before navigating, so the route below reads the new path.
        pathState.value = downloads.element[index].filePath
        // The title joins movieTitle and episoidName with no separator, e.g. "Film" and "Ep1" give
        // "FilmEp1".
        titleState.value =
            downloads.element[index].movieTitle + downloads.element[index].episoidName
        // The route is the screen route followed by the path, a slash and the title.
        navController.navigate((Screens.GoToDownloadPlayer.route + pathState.value) + "/" + titleState.value)
    }
}

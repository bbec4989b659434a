package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import valvotix.com.Models.DownloadItem
import valvotix.com.Models.Screens
import io.realm.kotlin.query.RealmResults
import kotlin.jvm.internal.Ref

/**
 * Opens the player for the download at a fixed index when invoked, for use as a click handler.
 */
class DownloadsPlayAction : Function0<Unit> {
    private lateinit var downloads: Ref.ObjectRef<RealmResults<DownloadItem>>
    private var index: Int = 0
    private lateinit var navController: NavController
    private lateinit var pathState: MutableState<String>
    private lateinit var titleState: MutableState<String>

    constructor(
        downloads: Ref.ObjectRef<RealmResults<DownloadItem>>,
        index: Int,
        navController: NavController,
        pathState: MutableState<String>,
        titleState: MutableState<String>,
    ) {
        this.downloads = downloads
        this.index = index
        this.navController = navController
        this.pathState = pathState
        this.titleState = titleState
    }

    override operator fun invoke() {
        // The index is read against the current element of the shared ref, so it must still be in
        // range when invoked.
        pathState.value = downloads.element.get(index).filePath
        // Title and episode name are joined with no separator.
        titleState.value =
            downloads.element.get(index).movieTitle + downloads.element.get(index).episoidName
        // The file path and title go into the route unencoded, so a slash in either adds route
        // segments.
        navController.navigate((Screens.GoToDownloadPlayer.route + pathState.value.toString()) + "/" + titleState.value)
    }
}

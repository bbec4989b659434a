package valvotix.com

import android.content.Context

import androidx.compose.runtime.MutableState

import valvotix.com.Models.DownloadStreamingModel
import valvotix.com.Models.DownloadVideoTask
import valvotix.com.Models.ResponseaMoviesModel

import io.realm.kotlin.Realm

/**
 * Starts the file download, then records it in Realm while blocking until the write ends.
 */
class StartDownloadAction(
    private val download: DownloadStreamingModel,
    private val downloadTask: DownloadVideoTask,
    private val realm: Realm,
    private val context: Context,
    private val movieModelState: MutableState<ResponseaMoviesModel>,
    private val showDownloadSheetState: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        val filePath = download.url ?: ""
        val fileName = filePath.substring(filePath.lastIndexOf("/"))
        // The second argument is the url tail from its last slash, slash included, and becomes
        // "null" if the url is null.
        downloadTask.execute(download.url ?: "", download.url?.substring(filePath.lastIndexOf("/")).toString())
        // writeBlocking runs on the calling thread and waits for the write to finish.
        realm.writeBlocking(
            SaveDownloadAction(
                context = context,
                download = download,
                filePath = filePath,
                movieModelState = movieModelState,
                showDownloadSheetState = showDownloadSheetState
            )
        )
    }
}

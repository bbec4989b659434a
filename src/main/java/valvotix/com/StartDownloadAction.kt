/*
 * Starts a download for one chosen quality. It hands the url and a file name to the download task,
 * then records the entry in Realm through SaveDownloadAction, which also closes the sheet.
 */
package valvotix.com

import android.content.Context

import androidx.compose.runtime.MutableState

import valvotix.com.Models.DownloadStreamingModel
import valvotix.com.Models.DownloadVideoTask
import valvotix.com.Models.ResponseMoviesModel

import io.realm.kotlin.Realm

class StartDownloadAction(
    private val download: DownloadStreamingModel,
    private val downloadTask: DownloadVideoTask,
    private val realm: Realm,
    private val context: Context,
    private val movieModelState: MutableState<ResponseMoviesModel>,
    private val showDownloadSheetState: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        val filePath = download.url ?: ""
        val fileName = filePath.substring(filePath.lastIndexOf("/").coerceAtLeast(0))
        // The second argument is the url tail from its last slash, slash included ("" for no url),
        // as SaveDownloadAction stores it.
        downloadTask.execute(download.url ?: "", fileName)
        // writeBlocking returns only once the write has finished, so the caller waits until the
        // entry is stored. The task above is started before this record exists.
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

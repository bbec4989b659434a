/*
 * Starts an episode download and records it. The download task runs with the model's URL and a
 * file name cut at its last "/", then a blocking Realm write stores a DownloadItem through
 * DownloadSaveAction, which also closes the download sheet.
 */
package valvotix.com

import android.content.Context
import androidx.compose.runtime.MutableState
import valvotix.com.Models.DownloadStreamingModel
import valvotix.com.Models.DownloadVideoTask
import valvotix.com.Models.ResponseMoviesModel
import io.realm.kotlin.Realm
import kotlin.jvm.internal.Ref

internal class DownloadStartAction(
    val model: DownloadStreamingModel,
    val downloadTask: DownloadVideoTask,
    val realm: Realm,
    val context: Context,
    val seriesModel: MutableState<ResponseMoviesModel>,
    val selectedEpisodeName: MutableState<String>,
    val showDownloadSheet: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        val linkFileName = Ref.ObjectRef<String>()
        linkFileName.element = this.model.url ?: ""
        linkFileName.element.substring(linkFileName.element.lastIndexOf("/").coerceAtLeast(0))
        val task = this.downloadTask
        // Task arguments: download URL and target file name
        val args = arrayOfNulls<String>(2)
        args[0] = this.model.url ?: ""
        // Example: URL "a/b/v.mp4" gives "/v.mp4", "v.mp4" stays whole; a null URL gives "".
        args[1] = linkFileName.element.substring(linkFileName.element.lastIndexOf("/").coerceAtLeast(0))
        task.execute(*args)
        // writeBlocking holds the calling thread until the write commits. linkFileName is passed
        // along so that the stored filePath is cut the same way as the task's name.
        this.realm.writeBlocking(DownloadSaveAction(this.context, this.model, linkFileName, this.seriesModel, this.selectedEpisodeName, this.showDownloadSheet))
    }
}

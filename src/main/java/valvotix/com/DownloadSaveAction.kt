package valvotix.com

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.compose.runtime.MutableState
import valvotix.com.Models.DownloadItem
import valvotix.com.Models.DownloadStreamingModel
import valvotix.com.Models.ResponseMoviesModel
import io.realm.kotlin.MutableRealm
import kotlin.jvm.internal.Ref

/**
 * Realm write block that records a series download entry and closes the sheet.
 */
internal class DownloadSaveAction(
    val context: Context,
    val model: DownloadStreamingModel,
    val linkFileName: Ref.ObjectRef<String>,
    val seriesModel: MutableState<ResponseMoviesModel>,
    val selectedEpisodeName: MutableState<String>,
    val showDownloadSheet: MutableState<Boolean>
) : (MutableRealm) -> Unit {

    override fun invoke(realm: MutableRealm) {
        val download = DownloadItem()
        download.img = getSeriesModel(this.seriesModel).poster ?: ""
        download.movieTitle = getSeriesModel(this.seriesModel).name.toString()
        download.quality = this.model.label ?: ""
        download.isComplete = false
        // Cut from linkFileName, which holds the URL (or "" for none), so the name keeps its
        // leading "/", as the download task names the file.
        download.filePath = this.linkFileName.element.let {
            it.substring(it.lastIndexOf("/").coerceAtLeast(0))
        }
        download.type = "Series"
        download.location = this.model.url ?: ""
        download.episoidName = getSelectedEpisodeName(this.selectedEpisodeName)
        // Runs inside writeBlocking, so the copy commits with the transaction.
        realm.copyToRealm(download)
        // Toast text means "download started"; 0 is Toast.LENGTH_SHORT. The block runs on Realm's
        // writer thread, so the toast goes to the main one.
        Handler(Looper.getMainLooper()).post { Toast.makeText(this.context, "بدا التحميل", 0).show() }
        setShowDownloadSheet(this.showDownloadSheet, false)
    }
}

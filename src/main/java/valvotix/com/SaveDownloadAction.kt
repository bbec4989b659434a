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

/**
 * Realm write that records a new download entry, not yet complete, then shows a toast (on the main
 * thread) and closes the sheet.
 */
class SaveDownloadAction(
    private val context: Context,
    private val download: DownloadStreamingModel,
    private val filePath: String,
    private val movieModelState: MutableState<ResponseMoviesModel>,
    private val showDownloadSheetState: MutableState<Boolean>
) : (MutableRealm) -> Unit {
    override operator fun invoke(result: MutableRealm) {
        result.copyToRealm(
            DownloadItem().apply {
                img = movieModelState.value.poster ?: ""
                // A null name is stored as the text "null" by toString.
                movieTitle = movieModelState.value.name.toString()
                quality = download.label ?: ""
                isComplete = false
                // The stored path is the url from the last slash onward, slash included, as in
                // "/a.mp4" from "x/a.mp4"; filePath holds the url, or "" for none.
                this.filePath = this@SaveDownloadAction.filePath.let { it.substring(it.lastIndexOf("/").coerceAtLeast(0)) }
                type = "Movies"
                location = download.url ?: ""
            }
        )
        // The block runs on Realm's writer thread; a toast needs the main one.
        Handler(Looper.getMainLooper()).post { Toast.makeText(context, "بدا التحميل", Toast.LENGTH_SHORT).show() }
        showDownloadSheetState.value = false
    }
}

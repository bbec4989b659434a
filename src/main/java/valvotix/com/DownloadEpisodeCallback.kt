/*
 * Handles the reply to an episode download request. A body status of 200 appends each returned
 * download option to the shared list and toggles the download sheet. Every outcome, a network
 * failure included, resets the selected episode download id to 0.
 */
package valvotix.com

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import valvotix.com.Models.DownloadStreamingModel
import valvotix.com.Models.StreamingModel
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DownloadEpisodeCallback internal constructor(
    val downloads: Ref.ObjectRef<SnapshotStateList<DownloadStreamingModel>>,
    val showDownloadSheet: MutableState<Boolean>,
    val selectedEpisodeDownloadId: MutableState<Int>
) : Callback<StreamingModel> {

    override fun onResponse(call: Call<StreamingModel>?, response: Response<StreamingModel>) {
        if (response.isSuccessful) {
            Log.d("Main", "success!" + response.body())
        }
        // The body's own status field decides here, not the HTTP code; a null body counts as not
        // 200.
        if (response.body()?.status == 200) {
            val download = response.body()?.response?.download
            if (download != null) {
                for (item in download) {
                    this.downloads.element.add(item)
                }
            }
            val sheetState = this.showDownloadSheet
            // The sheet is toggled rather than set, so a sheet that is already open closes.
            setShowDownloadSheet(sheetState, getShowDownloadSheet(sheetState).not())
            setSelectedEpisodeDownloadId(this.selectedEpisodeDownloadId, 0)
        } else {
            setSelectedEpisodeDownloadId(this.selectedEpisodeDownloadId, 0)
        }
    }

    override fun onFailure(call: Call<StreamingModel>?, t: Throwable) {
        Log.e("Main", "Failed mat" + t.message)
        setSelectedEpisodeDownloadId(this.selectedEpisodeDownloadId, 0)
    }
}

/*
 * Handles the answer to an episode download request. On a body status of 200 it appends each
 * download entry to the shared list and toggles the download sheet. Every outcome resets
 * selectedEpisodeDownloadId to 0, including any other status and a network failure.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import valvotix.com.Models.DownloadStreamingModel
import valvotix.com.Models.StreamingModel
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SeriesDownloadCallback(
    private val downloads: Ref.ObjectRef<SnapshotStateList<DownloadStreamingModel>>,
    private val showDownloadSheet: MutableState<Boolean>,
    private val selectedEpisodeDownloadId: MutableState<Int>
) : Callback<StreamingModel> {
    override fun onResponse(call: Call<StreamingModel>?, response: Response<StreamingModel>) {
        if (response.isSuccessful) {
            // The response body contains the data you need.
            android.util.Log.d("Main", "success!" + response.body())
        }

        val success = response.body()?.status == 200

        if (success) {
            // A null body, response or download list adds nothing, but the sheet is still toggled
            // below.
            response.body()?.response?.download?.forEach {
                downloads.element.add(it)
            }

            // This toggles rather than sets the flag: false becomes true, and a second successful
            // answer makes it false again.
            setShowDownloadSheet(showDownloadSheet, !getShowDownloadSheet(showDownloadSheet))
            setSelectedEpisodeDownloadId(selectedEpisodeDownloadId, 0)
        } else {
            setSelectedEpisodeDownloadId(selectedEpisodeDownloadId, 0)
        }
    }

    override fun onFailure(call: Call<StreamingModel>?, t: Throwable) {
        android.util.Log.e("Main", "Failed mat" + t.message)
        setSelectedEpisodeDownloadId(selectedEpisodeDownloadId, 0)
    }
}

/*
 * Handles the reply to a download-list request. When the body's status is 200, it appends every
 * download option in the response to the shared list, flips the sheet's visibility and clears the
 * loading flag. Any other status, or a failure, only clears the loading flag.
 */
package valvotix.com

import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import valvotix.com.Models.DownloadStreamingModel
import valvotix.com.Models.StreamingModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DownloadListCallback(
    private val downloads: SnapshotStateList<DownloadStreamingModel>,
    private val showDownloadSheetState: MutableState<Boolean>,
    private val downloadLoadingState: MutableState<Boolean>
) : Callback<StreamingModel> {
    override fun onResponse(
        call: Call<StreamingModel?>?,
        response: Response<StreamingModel?>
    ) {
        if (response.isSuccessful) {
            Log.d("Main", "success!" + response.body().toString())
        }
        // The check reads the status field in the body, not the HTTP code, and a null body falls
        // to the else branch. The list is never cleared here, so a second reply adds its items
        // after the first.
        if (response.body()?.status == 200) {
            response.body()?.response?.download?.forEach { download ->
                downloads.add(download)
            }
            // This toggles the sheet rather than opening it, so a sheet already shown would be
            // hidden.
            showDownloadSheetState.value = !showDownloadSheetState.value
            downloadLoadingState.value = false
        } else {
            downloadLoadingState.value = false
        }
    }

    override fun onFailure(call: Call<StreamingModel?>?, t: Throwable) {
        Log.e("Main", "Failed mat" + t.message)
        downloadLoadingState.value = false
    }
}

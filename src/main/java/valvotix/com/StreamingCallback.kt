/*
 * A Retrofit callback for the streaming request. When the body has status 200, it stores the
 * model, the stream URL and the first download label in Compose state, and clears the loading
 * flag. Failures are only logged.
 */
package valvotix.com

import android.util.Log
import androidx.compose.runtime.MutableState
import valvotix.com.Models.StreamingModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StreamingCallback(
    private val streamingModelState: MutableState<StreamingModel>,
    private val videoUrlState: MutableState<String>,
    private val streamLoadingState: MutableState<Boolean>,
    private val selectedQualityState: MutableState<String>
) : Callback<StreamingModel> {
    override fun onResponse(call: Call<StreamingModel>, response: Response<StreamingModel>) {
        if (response.isSuccessful) {
            Log.d("Main", "success!" + response.body())
        }
        // Only a non-null body with status 200 changes state. Any other status, and a null body,
        // leave every state value and the loading flag as they were.
        response.body()?.let { model ->
            if (model.status == 200) {
                streamingModelState.value = response.body() ?: StreamingModel()
                val url =
                    response.body()?.response?.url ?: ""
                videoUrlState.value = url
                streamLoadingState.value = false
                // Default to the label of the first download option
                val qualityLabel = response.body()?.response?.download?.firstOrNull()?.label ?: ""
                selectedQualityState.value = qualityLabel
            }
        }
    }

    override fun onFailure(call: Call<StreamingModel>, t: Throwable) {
        Log.e("Main", "Failed mat" + t.message)

    }

}

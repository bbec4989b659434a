/*
 * Retrofit callback that fills Compose state from a streaming response. A response whose body
 * reports status 200 stores the model, its URL and the first download label as the selected
 * quality, and ends loading. Any other outcome, including network failure, only logs and leaves
 * every state unchanged.
 */
package valvotix.com

import android.util.Log
import androidx.compose.runtime.MutableState
import valvotix.com.Models.StreamingModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StreamingModelCallback(
    private val streamingModel: MutableState<StreamingModel>,
    private val videoUrl: MutableState<String>,
    private val streamLoading: MutableState<Boolean>,
    private val selectedQuality: MutableState<String>
) : Callback<StreamingModel> {
    override fun onResponse(
        call: Call<StreamingModel>,
        response: Response<StreamingModel>
    ) {
        if (response.isSuccessful) {
            Log.d("Main", "success!" + response.body().toString())
        }
        // The body's own status field gates the update, separately from the HTTP success check
        // above.
        if (response.body()?.status == 200) {
            streamingModel.value = response.body() ?: StreamingModel()
            // A missing response or URL yields an empty string rather than null.
            videoUrl.value = response.body()?.response?.url ?: ""
            streamLoading.value = false
            // The first download entry's label is the initially selected quality
            selectedQuality.value =
                response.body()?.response?.download?.firstOrNull()?.label.orEmpty()
        }
    }

    override fun onFailure(call: Call<StreamingModel>, t: Throwable) {
        Log.e("Main", "Failed mat" + t.message)
    }
}

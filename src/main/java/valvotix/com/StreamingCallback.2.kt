package valvotix.com

import android.util.Log

import androidx.compose.runtime.MutableState

import valvotix.com.Models.StreamingModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class StreamingCallback(
    val streamingModel: MutableState<StreamingModel>,
    val videoUrl: MutableState<String>,
    val streamLoading: MutableState<Boolean>,
    val selectedQuality: MutableState<String>
) : Callback<StreamingModel> {
    override fun onResponse(
        call: Call<StreamingModel>,
        response: Response<StreamingModel>
    ) {
        if (response.isSuccessful) {
            Log.d("Main", "success!" + response.body().toString())
        }
        // State is updated only when the body reports status 200, independent of the HTTP success
        // check above.
        if (response.body()?.status == 200) {
            streamingModel.value = response.body() ?: StreamingModel()
            videoUrl.value = response.body()?.response?.url ?: ""
            streamLoading.value = false
            // Throws if the download list is null, and indexing 0 throws when it is empty.
            selectedQuality.value = response.body()?.response?.download!![0].label.orEmpty()
        }
    }

    override fun onFailure(call: Call<StreamingModel>, t: Throwable) {
        Log.e("Main", "Failed mat" + t.message)
    }
}

package valvotix.com

import android.util.Log
import androidx.compose.runtime.MutableState
import valvotix.com.Models.StreamingModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Writes a streaming response into Compose state the UI observes. Only a body whose own status
 * field is 200 updates anything.
 */
class StreamingCallback(
    private val streamingModel: MutableState<StreamingModel>,
    private val videoUrl: MutableState<String>,
    private val streamLoading: MutableState<Boolean>,
    private val selectedQuality: MutableState<String>
) : Callback<StreamingModel> {

    override fun onResponse(
        call: Call<StreamingModel?>,
        response: Response<StreamingModel?>
    ) {
        if (response.isSuccessful){
            Log.d("Main","success!" +response.body())
        }
        // The body's status field decides, not the HTTP code, so a successful HTTP reply with
        // another status leaves every state value unchanged.
        if(response.body()?.status==200){
            streamingModel.value= response.body()?:StreamingModel()
            videoUrl.value = response.body()?.response?.url ?: ""
            // API call finished, set streamLoading to false
            streamLoading.value = false
            selectedQuality.value=
                response.body()?.response?.download!!.get(0).label ?: ""

        }
    }

    /**
     * Failures are only logged, and streamLoading keeps its current value.
     */
    override fun onFailure(call: Call<StreamingModel?>, t: Throwable) {
        Log.e("Main","Failed mat" +t.message)
    }
}

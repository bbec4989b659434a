/*
 * Handles the reply to a movie stream request that StreamPlayClick enqueues. The MutableState
 * objects are shared with the caller, so the UI sees each write. A successful reply stores the URL
 * and title, clears the loading flag and opens the continue-video player. Any other reply, or a
 * network failure, only clears the flag.
 */
package valvotix.com

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import valvotix.com.Models.ResponseContinueModel
import valvotix.com.Models.Screens
import valvotix.com.Models.StreamingModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MovieStreamCallback(
    private val item: ResponseContinueModel,
    private val navController: NavController,
    private val videoUrl: MutableState<String>,
    private val streamLoading: MutableState<Boolean>,
    private val title: MutableState<String>
) : Callback<StreamingModel> {
    override fun onResponse(call: Call<StreamingModel>, response: Response<StreamingModel>) {
        if (response.isSuccessful) {
            Log.d("Main", "success!" + response.body())
        }
        // The test is on the body's own status field, not the HTTP code, so a null body or any
        // status but 200 goes to the else branch.
        if (response.body()?.status == 200) {
            // A missing url becomes an empty string, and the code still navigates.
            videoUrl.value = response.body()?.response?.url ?: ""
            streamLoading.value = false
            title.value = item.name ?: ""
            // Each value is one route segment, encoded, so a slash in the title stays in it.
            navController.navigate(Screens.GoToCustomContinueVideoPlayer.route + "/" + item.id.toString() + "/" + routeSegment(item.playback) + "/" + routeSegment(title.value))
        } else {
            streamLoading.value = false
        }
    }

    override fun onFailure(call: Call<StreamingModel>, t: Throwable) {
        Log.e("Main", "Failed mat" + t.message)
        streamLoading.value = false
    }

}

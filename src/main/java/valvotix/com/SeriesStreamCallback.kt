/*
 * Series counterpart of MovieStreamCallback. When the body's status is 200, it stores the stream
 * URL and title in the shared state, clears the loading flag and opens the continue-series player.
 * Any other reply, or a network failure, only clears the flag.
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

class SeriesStreamCallback(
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
        if (response.body()?.status == 200) {
            videoUrl.value = response.body()?.response?.url ?: ""
            streamLoading.value = false
            title.value = item.name ?: ""
            // The route carries id, season, episode, playback and title as path segments, in that
            // order. A null season or episode becomes 0, so item 7 with neither gives
            // ".../7/0/0/...". The title segment is the one set just above.
            navController.navigate(Screens.GoToCustomContinueSeriesPlayer.route + "/" + item.id.toString() + "/" + (item.season_id
                ?: 0) + "/" + (item.episode_id
                ?: 0) + "/" + item.playback + "/" + title.value)
        } else {
            streamLoading.value = false
        }
    }

    override fun onFailure(call: Call<StreamingModel>, t: Throwable) {
        Log.e("Main", "Failed mat" + t.message)
        streamLoading.value = false
    }

}

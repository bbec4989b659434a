/*
 * Handles the reply to a streaming request for the current movie. When the body's status is 200,
 * it stores the whole model and its video url, clears the loading flag, copies the movie name into
 * the title state and navigates to the player route built from these values. Any other status, or
 * a failure, only clears the loading flag and stays on the current screen.
 */
package valvotix.com

import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import valvotix.com.Models.ResponseMoviesModel
import valvotix.com.Models.Screens
import valvotix.com.Models.StreamingModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StreamingNavigateCallback(
    private val navController: NavController,
    private val playback: String,
    private val streamingModelState: MutableState<StreamingModel>,
    private val videoUrlState: MutableState<String>,
    private val streamLoadingState: MutableState<Boolean>,
    private val movieModelState: MutableState<ResponseMoviesModel>,
    private val titleState: MutableState<String>
) : Callback<StreamingModel> {
    override fun onResponse(
        call: Call<StreamingModel?>?,
        response: Response<StreamingModel?>
    ) {
        if (response.isSuccessful) {
            Log.d("Main", "success!" + response.body().toString())
        }
        if (response.body()?.status == 200) {
            streamingModelState.value = response.body() ?: StreamingModel()
            // The !! is reached only after the status check above found a non-null body.
            videoUrlState.value = response.body()!!.response?.url ?: ""
            streamLoadingState.value = false
            // The title is set before navigating because the route below reads titleState.
            titleState.value = movieModelState.value.name ?: ""
            // Each value is one route segment, encoded; a missing type or section is "M".
            navController.navigate("${Screens.GoToMoviePlayer.route}/${movieModelState.value.id}/${routeSegment(playback)}/${routeSegment(titleState.value)}/${routeSegment(movieModelState.value.type)}/${routeSegment(movieModelState.value.section)}")
        } else {
            streamLoadingState.value = false
        }
    }

    override fun onFailure(call: Call<StreamingModel?>?, t: Throwable) {
        Log.e("Main", "Failed mat" + t.message)
        streamLoadingState.value = false
    }
}

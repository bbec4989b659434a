package valvotix.com

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import valvotix.com.Models.EpisodesListResponseModel
import valvotix.com.Models.ResponseMoviesModel
import valvotix.com.Models.Screens
import valvotix.com.Models.StreamingModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles the stream lookup for an episode and opens the series player once a URL is known.
 */
class StreamLoadCallback internal constructor(
    val navController: NavController,
    val sId: String,
    val epId: String,
    val episode: EpisodesListResponseModel,
    val streamingModel: MutableState<StreamingModel>,
    val videoUrl: MutableState<String>,
    val streamLoading: MutableState<Boolean>,
    val seriesModel: MutableState<ResponseMoviesModel>,
    val title: MutableState<String>,
    val selectedEpisodeName: MutableState<String>
) : Callback<StreamingModel> {

    override fun onResponse(call: Call<StreamingModel>?, response: Response<StreamingModel>) {
        if (response.isSuccessful) {
            Log.d("Main", "success!" + response.body())
        }
        // Only a body status of 200 counts; another status clears loading and does not navigate.
        if (response.body()?.status != 200) setStreamLoading(this.streamLoading, false)
        if (response.body()?.status == 200) {
            setStreamingModel(this.streamingModel, response.body() ?: StreamingModel())
            setVideoUrl(this.videoUrl, response.body()?.response?.url ?: "")
            setStreamLoading(this.streamLoading, false)
            // The title must be set before building the route, which reads it back.
            setTitle(this.title, getSeriesModel(this.seriesModel).name ?: "")
            val navController = this.navController
            // Route segments are joined with "/", each through routeSegment; the title and episode
            // name are joined with no separator, and a null series id becomes the text "null".
            val route = Screens.GoToSeriesPlayer.route + "/" + getSeriesModel(this.seriesModel).id?.toString() + "/" + this.sId + "/" + this.epId + "/" + routeSegment(this.episode.playback_id) + "/" + routeSegment(getTitle(this.title) + getSelectedEpisodeName(this.selectedEpisodeName)) + "/" + routeSegment(getSeriesModel(this.seriesModel).type) + "/" + routeSegment(getSeriesModel(this.seriesModel).section)
            navController.navigate(route = route)
        }
    }

    /**
     * Failure is logged and clears the loading flag.
     */
    override fun onFailure(call: Call<StreamingModel>?, t: Throwable) {
        Log.e("Main", "Failed mat" + t.message)
        setStreamLoading(this.streamLoading, false)
    }
}

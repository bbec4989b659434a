/*
 * Handles the answer to a streaming request for one episode. On a body status of 200 it saves the
 * whole body and the stream URL, clears loading and sets the series name as title. It then
 * navigates to the series player, building the route from the series model, the ids captured by
 * the caller and the chosen episode's playback id. Any other status or a failure only clears the
 * loading flag.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavController
import valvotix.com.Models.EpisodesListResponseModel
import valvotix.com.Models.ResponseMoviesModel
import valvotix.com.Models.Screens
import valvotix.com.Models.StreamingModel
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SeriesStreamingNavigateCallback(
    private val navController: NavController,
    private val seasonId: String,
    private val episodeId: String,
    private val episodes: Ref.ObjectRef<SnapshotStateList<EpisodesListResponseModel>>,
    private val episodeIndex: Int,
    private val streamingModel: MutableState<StreamingModel>,
    private val videoUrl: MutableState<String>,
    private val streamLoading: MutableState<Boolean>,
    private val seriesModel: MutableState<ResponseMoviesModel>,
    private val title: MutableState<String>,
    private val selectedEpisodeName: MutableState<String>
) : Callback<StreamingModel> {
    override fun onResponse(call: Call<StreamingModel>?, response: Response<StreamingModel>) {
        if (response.isSuccessful) {
            // The response body contains the data you need.
            android.util.Log.d("Main", "success!" + response.body())
        }

        val success = response.body()?.status == 200

        // Loading is cleared on every answer and on failure.
        if (!success) setStreamLoading(streamLoading, false)
        if (success) {
            setStreamingModel(streamingModel, response.body() ?: StreamingModel())
            setVideoUrl(videoUrl, response.body()?.response?.url ?: "")
            setStreamLoading(streamLoading, false)

            // The title must be written before navigating, because the route reads it back through
            // getTitle.
            setTitle(title, getSeriesModel(seriesModel).name ?: "")

            // Route segments: series id, season, episode, playback id, title joined directly with
            // episode name, type, section, each encoded by routeSegment.
            navController.navigate(
                Screens.GoToSeriesPlayer.route + "/${getSeriesModel(seriesModel).id}/${seasonId}/" +
                        "${episodeId}/${routeSegment(episodes.element[episodeIndex].playback_id)}/" +
                        "${routeSegment(getTitle(title) + getSelectedEpisodeName(selectedEpisodeName))}/${
                            routeSegment(getSeriesModel(seriesModel).type)
                        }/${routeSegment(getSeriesModel(seriesModel).section)}"
            )
        }
    }

    override fun onFailure(call: Call<StreamingModel>?, t: Throwable) {
        android.util.Log.e("Main", "Failed mat" + t.message)
        setStreamLoading(streamLoading, false)
    }
}

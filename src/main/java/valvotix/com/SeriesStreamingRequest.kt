/*
 * Starts playback of one episode when invoked as a () -> Unit. It marks streaming as loading and
 * records the chosen episode's id and name. It then requests the stream for the series, the
 * selected season, the episode and the playback id, sending a cookie built from the access token
 * and the profile. The answer goes to SeriesStreamingNavigateCallback, which clears loading and
 * opens the player.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavController
import valvotix.com.Models.ApiService
import valvotix.com.Models.EpisodesListResponseModel
import valvotix.com.Models.ResponseMoviesModel
import valvotix.com.Models.StreamingModel
import kotlin.jvm.internal.Ref
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlin.text.substringAfter

class SeriesStreamingRequest(
    private val episodes: Ref.ObjectRef<SnapshotStateList<EpisodesListResponseModel>>,
    private val episodeIndex: Int,
    private val accessToken: State<String>,
    private val profile: State<String>,
    private val streamLoading: MutableState<Boolean>,
    private val selectedEpisodeId: MutableState<Int>,
    private val selectedEpisodeName: MutableState<String>,
    private val selectedSeasonId: MutableState<Int>,
    private val seriesModel: MutableState<ResponseMoviesModel>,
    private val navController: NavController,
    private val streamingModel: MutableState<StreamingModel>,
    private val videoUrl: MutableState<String>,
    private val title: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        setStreamLoading(streamLoading, true)
        // episodeIndex must be a valid index of episodes.element or this throws. A missing id
        // becomes 0 and a missing name becomes "".
        setSelectedEpisodeId(selectedEpisodeId, episodes.element[episodeIndex].id ?: 0)
        setSelectedEpisodeName(selectedEpisodeName, episodes.element[episodeIndex].name ?: "")

        // These are read back right after the writes above, so the strings hold the episode just
        // chosen: an id of 42 becomes "42". They are fixed here, so the callback builds its route
        // from these values even if the states change before the answer arrives.
        val selectedSeason = getSelectedSeasonId(selectedSeasonId).toString()
        val selectedEpisode = getSelectedEpisodeId(selectedEpisodeId).toString()

        val selectedWatchEpisode =
            getSeriesModel(seriesModel).watch?.substringAfter("playback=")

        // Create a Retrofit instance
        val retrofit = Retrofit.Builder()
            .baseUrl("https://www.streaming-app.example/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        // Create an instance of the API interface
        val apiService = retrofit.create(ApiService::class.java)

        // Make the API call
        val call = apiService.getStreamingForSeries(
            getSeriesModel(seriesModel).id.toString(),
            getSelectedSeasonId(selectedSeasonId).toString(),
            getSelectedEpisodeId(selectedEpisodeId).toString(),
            episodes.element[episodeIndex].playback_id ?: "",
            "_valvotix-access-token=${accessToken.value}; _valvotix-profile-id=${profile.value}"
        )

        // enqueue sends the request asynchronously. The callback gets the same episodes list and
        // index so it can read the playback id when it builds the route.
        call.enqueue(
            SeriesStreamingNavigateCallback(
                navController, selectedSeason, selectedEpisode, episodes,
                episodeIndex, streamingModel, videoUrl, streamLoading, seriesModel, title,
                selectedEpisodeName
            )
        )
    }
}

/*
 * Handles a tap on an episode's download button. It records the episode's id and name in shared
 * state and empties the download list. It then sends an asynchronous request for that episode's
 * download options, built from the series id, the selected season id, the just-stored episode id,
 * the playback id and the session cookie. DownloadEpisodeCallback handles the reply and refills
 * the list.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import valvotix.com.Models.ApiService
import valvotix.com.Models.DownloadStreamingModel
import valvotix.com.Models.EpisodesListResponseModel
import valvotix.com.Models.ResponseMoviesModel
import valvotix.com.Models.StreamingModel
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Click handler for one episode's download button; reads the episode at index from the shared
 * list, so the index must still be valid when it fires.
 */
internal class EpisodeDownloadAction(
    val episodes: Ref.ObjectRef<SnapshotStateList<EpisodesListResponseModel>>,
    val index: Int,
    val downloads: Ref.ObjectRef<SnapshotStateList<DownloadStreamingModel>>,
    val access_token: State<String>,
    val profile: State<String>,
    val selectedEpisodeDownloadId: MutableState<Int>,
    val selectedEpisodeName: MutableState<String>,
    val seriesModel: MutableState<ResponseMoviesModel>,
    val selectedSeasonId: MutableState<Int>,
    val showDownloadSheet: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // A null id is stored as 0, the same value the callback resets it to afterwards.
        setSelectedEpisodeDownloadId(this.selectedEpisodeDownloadId, this.episodes.element[this.index].id ?: 0)
        setSelectedEpisodeName(this.selectedEpisodeName, this.episodes.element[this.index].name ?: "")
        // The list is cleared before the request so it doesn't keep the options of the previously
        // chosen episode.
        this.downloads.element.clear()
        // A new Retrofit instance and service are built on every tap. The episode id argument is
        // read back from the state set at the top.
        val call: Call<StreamingModel> = (Retrofit.Builder()
            .baseUrl("https://api.streaming-app.example/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)).getDownloadForSeries(
            getSeriesModel(this.seriesModel).id.toString(),
            getSelectedSeasonId(this.selectedSeasonId).toString(),
            getSelectedEpisodeDownloadId(this.selectedEpisodeDownloadId).toString(),
            this.episodes.element[this.index].playback_id ?: "",
            // Session cookie header
            "_valvotix-access-token=" + this.access_token.value + "; _valvotix-profile-id=" + this.profile.value
        )

        // The callback fills downloads and resets the selected download id to 0 on every
        // outcome.
        call.enqueue(DownloadEpisodeCallback(this.downloads, this.showDownloadSheet, this.selectedEpisodeDownloadId))
    }
}

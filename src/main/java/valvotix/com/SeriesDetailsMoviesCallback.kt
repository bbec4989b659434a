/*
 * Handles the answer to a series-details request and fills the caller's Compose states from it.
 * When the body reports status 200, it stores the series and asks checkWishList about this series,
 * writing its reply into watchList. It then appends every season's episodes to the shared list,
 * selects the first season and passes the trailer to getTrailer to fill trailerId. Failures are
 * only logged.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import valvotix.com.Models.EpisodesListResponseModel
import valvotix.com.Models.MoviesModel
import valvotix.com.Models.ResponseMoviesModel
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SeriesDetailsMoviesCallback(
    private val accessToken: State<String>,
    private val profile: State<String>,
    private val seriesId: String,
    private val seriesModel: MutableState<ResponseMoviesModel>,
    private val watchList: MutableState<Boolean>,
    private val episodes: Ref.ObjectRef<SnapshotStateList<EpisodesListResponseModel>>,
    private val selectedSeasonId: MutableState<Int>,
    private val trailerId: MutableState<String>
) : Callback<MoviesModel> {
    override fun onResponse(call: Call<MoviesModel>?, response: Response<MoviesModel>) {
        if (response.isSuccessful) {
            // The response body contains the data you need.
            android.util.Log.d("Main", "success!" + response.body())
        }

        // Success is judged by the status field inside the body, not by the HTTP code. A null body
        // gives null, which is not 200, so nothing below runs.
        val success = response.body()?.status == 200

        if (success) {
            val data = response.body()?.response ?: ResponseMoviesModel()
            setSeriesModel(seriesModel, data)

            checkWishList(accessToken.value ?: "", profile.value ?: "", seriesId) {
                setWatchList(
                    watchList,
                    it
                )
            }

            // Episodes are appended to whatever the list already holds, season by season and then
            // episode by episode. Null seasons or null episode lists are skipped.
            getSeriesModel(seriesModel).seasons?.forEach { it ->
                it.episodes_list?.forEach {
                    episodes.element.add(it)
                }
            }

            // Falls back to 0 when there are no seasons or the first season has no id.
            setSelectedSeasonId(selectedSeasonId, getSeriesModel(seriesModel).seasons?.firstOrNull()?.id ?: 0)

            // The trailer is read from the raw body rather than from seriesModel. A missing
            // trailer passes an empty string.
            getTrailer(response.body()?.response?.trailer ?: "") { getId ->
                setTrailerId(trailerId, getId)
            }
        }
    }

    override fun onFailure(call: Call<MoviesModel>?, t: Throwable) {
        android.util.Log.e("Main", "Failed mat" + t.message)
    }
}

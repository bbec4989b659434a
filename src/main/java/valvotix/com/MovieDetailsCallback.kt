/*
 * Handles the reply to a movie-details request. When the body's status is 200, it stores the movie
 * in shared state and then starts two lookups: checkWishList for whether the movie is on the watch
 * list, and getTrailer for its trailer id. Each lookup gets a result object that writes into its
 * own state. Other statuses and failures change no state.
 */
package valvotix.com

import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import valvotix.com.Models.MoviesModel
import valvotix.com.Models.ResponseMoviesModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MovieDetailsCallback(
    private val accessToken: State<String?>,
    private val profile: State<String?>,
    private val movieId: String,
    private val movieModelState: MutableState<ResponseMoviesModel>,
    private val watchListState: MutableState<Boolean>,
    private val trailerIdState: MutableState<String>
) : Callback<MoviesModel> {
    override fun onResponse(
        call: Call<MoviesModel?>?,
        response: Response<MoviesModel?>
    ) {
        if (response.isSuccessful) {
            Log.d("Main", "success!" + response.body().toString())
        }
        if (response.body()?.status == 200) {
            movieModelState.value = response.body()!!.response ?: ResponseMoviesModel()
            // A missing token or profile is passed as an empty string.
            checkWishList(
                accessToken.value ?: "",
                profile.value ?: "",
                movieId,
                WatchListResult(
                    watchListState = watchListState,
                )
            )
            // A null response or trailer field reaches getTrailer as an empty string.
            getTrailer(
                response.body()!!.response?.trailer ?: "",
                value = TrailerIdResult(trailerIdState = trailerIdState)
            )
        }
    }

    override fun onFailure(call: Call<MoviesModel?>?, t: Throwable) {
        Log.e("Main", "Failed mat" + t.message)
    }
}

/*
 * Retrofit callback for a movies request that passes the body's response part to setMovieModel for
 * the held state, or a new ResponseMoviesModel when that part is null; failures are only logged.
 */
package valvotix.com

import android.util.Log
import androidx.compose.runtime.MutableState
import valvotix.com.Models.MoviesModel
import valvotix.com.Models.ResponseMoviesModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class CategoriesLayOutViewCallback(
    private val movieModel: MutableState<ResponseMoviesModel>
) : Callback<MoviesModel> {
    override fun onResponse(
        call: Call<MoviesModel>,
        response: Response<MoviesModel>
    ) {
        if (response.isSuccessful) {
            Log.d("Main", "success!" + response.body())
        }
        // This check is separate from the log above, and a null body compares as null, not 200, so
        // the state is left untouched.
        if (response.body()?.status == 200) {
            setMovieModel(
                movieModel, response.body()?.response ?: ResponseMoviesModel()
            )
        }
    }

    override fun onFailure(call: Call<MoviesModel>, t: Throwable) {
        Log.e("Main", "Failed mat" + t.message)
    }
}

/*
 * Sends a title's playback progress to the watch-history endpoint when invoked as a no-argument
 * function. Token, profile, position and remaining time are read from their states at call time. A
 * new Retrofit client is built on each call, and the reply goes to WatchHistoryCallback.
 */
package valvotix.com

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import valvotix.com.Models.ApiService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AddWatchHistoryAction(
    private val movieId: String,
    private val type: String,
    private val section: String,
    private val playback: String,
    private val accessToken: State<String>,
    private val profile: State<String>,
    private val per: MutableState<Int>,
    private val positionMillis: MutableState<Long>,
    private val remainingMillis: MutableState<Long>,
    private val activity: Activity,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        println("ROBIN:${per.value}")
        val action = "add"
        val retrofitClient = Retrofit.Builder()
            .baseUrl("https://www.streamsite.example/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)

        // Position and remaining time add up to the duration; an unknown duration gives 0 %.
        val duration = positionMillis.value + remainingMillis.value
        // The cookie carries the access token and profile id. Percent is integer division of
        // position by the summed duration: 30000 ms watched with 90000 ms left gives 3000000 /
        // 120000 = 25.
        val call = retrofitClient.addMovieToWatchHistory(
            cookie = "_valvotix-access-token=${accessToken.value}; _valvotix-profile-id=${profile.value}",
            action = action,
            title = movieId,
            type = type,
            section = section,
            playback = playback,
            position = positionMillis.value.toString(),
            percent = (if (duration > 0) positionMillis.value * 100 / duration else 0).toString()
        )

        // enqueue returns at once; the request runs asynchronously and WatchHistoryCallback
        // handles its outcome.
        call.enqueue(WatchHistoryCallback(activity, navController))
    }
}

/*
 * Reports the current episode to the watch-history endpoint. It works out how much was watched as
 * a percentage, builds a Retrofit client with Gson conversion, and enqueues an asynchronous add
 * request. WatchHistoryCallback handles the result and may pop the navigation back stack.
 */
package valvotix.com

import android.app.Activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController

import valvotix.com.Models.ApiService
import valvotix.com.Models.ResponseModel

import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class WatchHistoryAction(
    val seriesId: String,
    val type: String,
    val section: String,
    val selectedSeasonId: String,
    val selectedEpisodeId: String,
    val playback: String,
    val accessToken: State<String>,
    val profile: State<String>,
    val durationMillis2: MutableState<Long>,
    val durationMillis: MutableState<Long>,
    val activity: Activity,
    val navController: NavController
) : () -> Unit {
    override fun invoke() {
        // Watched share of the episode in percent
        val percentage: Long = (durationMillis2.value * 100 / durationMillis.value)
        val retrofit =
            Retrofit.Builder().baseUrl("https://www.streamsite.example/api/")
                .addConverterFactory(GsonConverterFactory.create()).build()
        val apiService = retrofit.create(ApiService::class.java)
        val watchHistoryCallback: Callback<ResponseModel> =
            WatchHistoryCallback(activity, navController)
        // Credentials go as a cookie-style string joining the access token and profile id. The
        // remaining arguments are the action, the identifiers, the playback value, the total
        // duration and the percentage.
        val call = apiService.addToWatchHistory(
            "_valvotix-access-token=" + accessToken.value + "; _valvotix-profile-id=" + profile.value,
            "add",
            seriesId.toString(),
            type.toString(),
            section.toString(),
            selectedSeasonId.toString(),
            selectedEpisodeId.toString(),
            playback.toString(),
            durationMillis.value.toString(),
            percentage.toString()
        )
        call.enqueue(watchHistoryCallback)
    }
}

/*
 * Click handler that starts playback of a continue-watching item. It raises the loading flag,
 * builds a Retrofit client with the Gson converter, and enqueues the movie or the series stream
 * request with a cookie string built from the current access token and profile id.
 * MovieStreamCallback or SeriesStreamCallback handles the reply; they share the same state
 * objects, clear the flag and navigate. invoke returns right after enqueueing, so the final toggle
 * runs before any reply arrives.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import valvotix.com.Models.ApiService
import valvotix.com.Models.ResponseContinueModel
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class StreamPlayClick(
    private val item: ResponseContinueModel,
    private val accessToken: State<String>,
    private val profile: State<String>,
    private val streamLoading: MutableState<Boolean>,
    private val navController: NavController,
    private val videoUrl: MutableState<String>,
    private val title: MutableState<String>,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        streamLoading.value = true
        // Only the exact type "movies" takes the movie path; any other value, null included, is
        // sent as a series.
        if (item.type == "movies") {
            val retrofit =
                Retrofit.Builder()
                    .baseUrl("https://www.stream-portal.example/api/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            val service =
                retrofit.create(ApiService::class.java)
            val call = service.getStreaming(
                item.id.toString(),
                item.playback.toString(),
                "_valvotix-access-token=" + accessToken.value + "; _valvotix-profile-id=" + profile.value
            )
            call.enqueue(
                MovieStreamCallback(
                    item,
                    navController,
                    videoUrl,
                    streamLoading,
                    title
                )
            )
        } else {
            val retrofit =
                Retrofit.Builder()
                    .baseUrl("https://www.stream-portal.example/api/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            val service =
                retrofit.create(ApiService::class.java)
            // A missing season or episode id is sent as "0", the same 0 that the series callback
            // puts in its route.
            val call = service.getStreamingForSeries(
                item.id.toString(),
                (item.season_id ?: 0).toString(),
                (item.episode_id ?: 0).toString(),
                item.playback.toString(),
                "_valvotix-access-token=" + accessToken.value + "; _valvotix-profile-id=" + profile.value
            )

            call.enqueue(
                SeriesStreamCallback(
                    item,
                    navController,
                    videoUrl,
                    streamLoading,
                    title
                )
            )
        }
        // This flips the flag rather than setting it, so the result depends on what expanded held
        // when the click fired.
        expanded.value = !expanded.value
    }

}

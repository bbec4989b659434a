/*
 * Checks the playback callbacks and the leave action on their own, without MainActivity. The first
 * test runs AddWatchHistoryAction over a Robolectric activity, then polls the watch history
 * through api() until an entry with the expected position appears, and compares its percent. The
 * others hand ready Response objects straight to the stream callbacks' onResponse or onFailure.
 * They do this against a NavHostController whose graph holds the player routes, then read back the
 * navigated arguments or the loading and url states the callbacks write.
 */
package valvotix.com

import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import retrofit2.Response
import valvotix.com.Models.EpisodesListResponseModel
import valvotix.com.Models.ResponseContinueModel
import valvotix.com.Models.ResponseStreamingModel
import valvotix.com.Models.ResponseMoviesModel
import valvotix.com.Models.Screens
import valvotix.com.Models.StreamingModel
import java.io.IOException
import kotlin.jvm.internal.Ref
import androidx.navigation.NavController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The movie player's leaving rule: its watch log carries the position and the watched percent;
 * the stream answers that open the players and their failures.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackRulesTest {
    @Test
    fun leavingLogsThePositionAndTheWatchedShareAndZeroWhenNothingIsKnown() {
        phone()
        val token = signIn()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Builds the action and calls it at once through the trailing invoke; position and
        // remaining are the only values that vary between calls.
        fun leave(position: Long, remaining: Long) = AddWatchHistoryAction(
            "103", "movies", "movies", "pb-103", mutableStateOf(token), mutableStateOf("p-sara"),
            mutableStateOf(0), mutableStateOf(position), mutableStateOf(remaining), activity, NavController(activity)
        )()
        // Polls the history up to 100 times, sleeping 100 ms only after a miss, so about 10 s in
        // all; the entry is matched by title and by its position string, and the final !! fails
        // the test if none appears.
        fun logged(position: String) = (1..100).firstNotNullOfOrNull {
            api().getWatchHistory(cookie(token, "p-sara")).execute().body()!!.response!!
                .firstOrNull { it.title_id == "103" && it.position == position } ?: run { Thread.sleep(100); null }
        }!!
        // 30 000 watched and 90 000 remaining make 120 000 in all, and 30 000 of that is the
        // expected 25.
        leave(30_000, 90_000)
        assertEquals("25", logged("30000").percent)
        // Leaving before the player reports anything: no duration, 0 %.
        leave(0, 0)
        assertEquals("0", logged("0").percent)
    }

    /**
     * Empty destinations whose patterns match the player routes, so the callbacks' navigate calls
     * resolve and each placeholder becomes an argument that arg() can read.
     */
    private fun playerRoutes(): NavHostController =
        NavHostController(ApplicationProvider.getApplicationContext()).apply {
            // The composable destinations are built through this navigator, so it must be added
            // before the graph is created.
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "start") {
                composable("start") {}
                composable(Screens.GoToMoviePlayer.route + "/{movieId}/{playback}/{title}/{type}/{section}") {}
                composable(Screens.GoToCustomContinueVideoPlayer.route + "/{movieId}/{playback}/{title}") {}
                composable(Screens.GoToSeriesPlayer.route + "/{seriesId}/{selectedSeasonId}/{selectedEpisodeId}/{playback}/{title}/{type}/{section}") {}
            }
        }

    private fun NavController.arg(name: String) = currentBackStackEntry?.arguments?.getString(name)

    /**
     * A Retrofit call that is never executed here, passed where a callback takes the call; nothing
     * is read from it.
     */
    private val streamCall = api().getStreaming("1", "pb", "")

    @Test
    fun aStreamAnswerOpensThePlayerWithTheWholeTitleAsOneValue() {
        val ok = Response.success(StreamingModel(ResponseStreamingModel(url = "https://x/v.mp4"), 200))
        val nav = playerRoutes()
        // The movie's section is null, and the expected section argument is "M".
        StreamingNavigateCallback(nav, "pb-1", mutableStateOf(StreamingModel()), mutableStateOf(""), mutableStateOf(true),
            mutableStateOf(ResponseMoviesModel(id = 1, name = "AC/DC", type = "movies", section = null)), mutableStateOf("")).onResponse(null, ok)
        assertEquals(listOf("AC/DC", "movies", "M"), listOf(nav.arg("title"), nav.arg("type"), nav.arg("section")))
        // The slash, # and ? would split a route or start its query or fragment unless the
        // callback encodes the title.
        MovieStreamCallback(ResponseContinueModel(id = 2, name = "50/50 #2?"), nav, mutableStateOf(""), mutableStateOf(true), mutableStateOf(""))
            .onResponse(streamCall, ok)
        assertEquals("50/50 #2?", nav.arg("title"))
        // The series callback takes its episodes through a Ref holder; index 0 below points at
        // episode 7 with playback pb-7.
        val episodes = Ref.ObjectRef<SnapshotStateList<EpisodesListResponseModel>>().apply {
            element = mutableStateListOf(EpisodesListResponseModel(id = 7, playback_id = "pb-7"))
        }
        SeriesStreamingNavigateCallback(nav, "3", "7", episodes, 0, mutableStateOf(StreamingModel()), mutableStateOf(""), mutableStateOf(true),
            mutableStateOf(ResponseMoviesModel(id = 3, name = "Who/Why ", type = "series", section = "s")), mutableStateOf(""), mutableStateOf("1"))
            .onResponse(null, ok)
        // The title is the name with the last state's "1" appended, and the playback comes from
        // the episode at index 0.
        assertEquals(listOf("Who/Why 1", "pb-7"), listOf(nav.arg("title"), nav.arg("playback")))
    }

    @Test
    fun aRefusedFailedOrEmptyStreamAnswerEndsTheLoading() {
        val loading = mutableStateOf(true)
        val episodes = Ref.ObjectRef<SnapshotStateList<EpisodesListResponseModel>>().apply { element = mutableStateListOf() }
        // An HTTP success whose body carries status 401 must still clear loading.
        SeriesStreamingNavigateCallback(playerRoutes(), "3", "7", episodes, 0, mutableStateOf(StreamingModel()), mutableStateOf(""), loading,
            mutableStateOf(ResponseMoviesModel()), mutableStateOf(""), mutableStateOf("")).onResponse(null, Response.success(StreamingModel(status = 401)))
        assertEquals(false, loading.value)
        loading.value = true
        StreamLoadCallback(playerRoutes(), "3", "7", EpisodesListResponseModel(), mutableStateOf(StreamingModel()), mutableStateOf(""), loading,
            mutableStateOf(ResponseMoviesModel()), mutableStateOf(""), mutableStateOf("")).onFailure(null, IOException("offline"))
        assertEquals(false, loading.value)
        // Status 200 with no download list: the stream's URL is taken, and no quality.
        val empty = Response.success(StreamingModel(ResponseStreamingModel(url = "https://x/v.mp4", download = null), 200))
        val url = mutableStateOf("")
        // Both callbacks write into the same url state, so the one assertion below holds if either
        // of them stores the URL.
        StreamingCallback(mutableStateOf(StreamingModel()), url, loading, mutableStateOf("q")).onResponse(streamCall, empty)
        StreamingModelCallback(mutableStateOf(StreamingModel()), url, loading, mutableStateOf("q")).onResponse(streamCall, empty)
        assertEquals("https://x/v.mp4", url.value)
    }
}

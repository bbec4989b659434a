package valvotix.com

import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J17's leaving rule: the movie player's watch log carries the position and the watched percent. */
@RunWith(RobolectricTestRunner::class)
class PlaybackRulesTest {
    @Test
    fun leavingLogsThePositionAndTheWatchedShareAndZeroWhenNothingIsKnown() {
        phone()
        val token = signIn()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        fun leave(position: Long, remaining: Long) = AddWatchHistoryAction(
            "103", "movies", "movies", "pb-103", mutableStateOf(token), mutableStateOf("p-sara"),
            mutableStateOf(0), mutableStateOf(position), mutableStateOf(remaining), activity, NavController(activity)
        )()
        fun logged(position: String) = (1..100).firstNotNullOfOrNull {
            api().getWatchHistory(cookie(token, "p-sara")).execute().body()!!.response!!
                .firstOrNull { it.title_id == "103" && it.position == position } ?: run { Thread.sleep(100); null }
        }!!
        leave(30_000, 90_000)
        assertEquals("25", logged("30000").percent)
        // Leaving before the player reports anything: no duration, 0 %.
        leave(0, 0)
        assertEquals("0", logged("0").percent)
    }
}

package valvotix.com

import android.os.Environment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollTo
import androidx.media3.common.Player
import androidx.test.core.app.ActivityScenario
import io.realm.kotlin.ext.query
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import valvotix.com.Models.DownloadItem
import java.io.File

/**  on a series' details: the bookmark, the season chips, an episode's player and its download. */
@RunWith(RobolectricTestRunner::class)
class SeriesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var token: String

    private val media = "https://www.media-host.example/media"

    @Before
    fun signedIn() {
        phone()
        token = signIn()
        // A watch logged by another test would put a continue-watching card of the same name first.
        api().deleteFromWatchHistory("delete", "202", "", cookie(token, "p-sara")).execute()
    }

    /** Opens "الموج العالي" (202) from its home row, as a user does; its first season shows. */
    private fun openSeries() {
        compose.waitForDescription("الموج العالي", SLOW)
        assumeRealmLoads()
        compose.onAllNodesWithContentDescription("الموج العالي")[0].performClick()
        compose.waitForText("صيادون يواجهون موسماً صعباً", SLOW)
        // Episode 1 must show before the clickable indices are used, since its buttons come last
        // in the order.
        compose.waitForText("الحلقة 1", SLOW)
    }

    /**
     * The screen's clickable nodes in their order. On the details: the back arrow, the bookmark,
     * more details, the two season chips, then each shown episode's play and download buttons. In
     * the player: the video, then the close button.
     */
    private fun clickable(index: Int) = compose.onAllNodes(hasClickAction())[index]

    @Test
    fun theBookmarkAddsTheSeriesToTheListAndRemovesIt() {
        // 200 means 202 is on the list; any other code means it is not.
        val listed = { api().checkWishList("202", cookie(token, "p-sara")).execute().code() == 200 }
        ActivityScenario.launch(MainActivity::class.java).use {
            openSeries()
            compose.waitForCalls()
            assertFalse(listed())
            // Index 1 is the bookmark.
            clickable(1).performClick()
            compose.waitUntil(SLOW) { listed() }
            compose.waitForCalls()
            clickable(1).performClick()
            compose.waitUntil(SLOW) { !listed() }
        }
    }

    @Test
    fun theSecondSeasonsChipShowsTheEpisodesThatPlay() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openSeries()
            // Index 5 is then the first episode of season 2, whose file is pb-20221.
            compose.onNodeWithText("الموسم 2").performScrollTo().performClick()
            clickable(5).performScrollTo().performClick()
            compose.waitUntil(SLOW) { scenario.playing() == "$media/pb-20221-1080p.mp4" }
        }
    }

    @Test
    fun anEpisodePlaysItsQualitySwitchRePreparesAndCloseTakesTheSeriesOffContinueWatching() {
        // True while any history entry for title 202 exists.
        val logged = { api().getWatchHistory(cookie(token, "p-sara")).execute().body()!!.response!!.any { it.title_id == "202" } }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openSeries()
            // Logged once the home row is left: its continue-watching card would come first there.
            api().addToWatchHistory(cookie(token, "p-sara"), "add", "202", "", "", "2021", "20211", "pb-20211-1080p", "60", "10").execute()
            // The log must exist before playing, so its absence at the end shows that closing
            // removed it.
            assertTrue(logged())
            // Index 5: back 0, bookmark 1, more details 2, chips 3 and 4, then the first episode's
            // play button.
            clickable(5).performScrollTo().performClick()
            compose.waitUntil(SLOW) { scenario.playing() == "$media/pb-20211-1080p.mp4" }
            // The stand-in's bytes are no video: the player stops with an error, which only a new
            // prepare clears.
            compose.waitUntil(SLOW) { var failed = false; scenario.onActivity { failed = it.shownPlayer()!!.playerError != null }; failed }
            // The controls hide every 3 s of the clock: it stands still while they are used.
            compose.mainClock.autoAdvance = false
            // Index 0 in the player is the video; the tap shows the controls.
            clickable(0).performClick()
            compose.mainClock.advanceTimeByFrame()
            compose.onNodeWithText("1080p").performClick()
            compose.mainClock.advanceTimeByFrame()
            // The menu is still growing into place: its entry is clicked through its action.
            compose.onNodeWithText("720p").performSemanticsAction(SemanticsActions.OnClick)
            // A new URI, a cleared error and the buffering state together show that the player was
            // prepared again.
            scenario.onActivity {
                val player = it.shownPlayer()!!
                assertEquals("$media/pb-20211-720p.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
                assertNull(player.playerError)
                assertEquals(Player.STATE_BUFFERING, player.playbackState)
            }
            compose.mainClock.advanceTimeByFrame()
            // Index 1 in the player is the close button.
            clickable(1).performClick()
            compose.mainClock.autoAdvance = true
            // The player never learnt the length (C.TIME_UNSET): past "95 %" of it, the series is removed.
            compose.waitUntil(SLOW) { !logged() }
            compose.waitForText("صيادون يواجهون موسماً صعباً", SLOW)
        }
    }

    @Test
    fun anEpisodesDownloadWritesTheFileAndACompleteSeriesRecord() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openSeries()
            downloadsRealm { writeBlocking { delete(query<DownloadItem>().find()) } }
            // Index 6 is the first episode's download button, right after its play button.
            clickable(6).performScrollTo().performClick()
            compose.waitForText("720p", SLOW)
            compose.onNodeWithText("720p").performClick()
            compose.waitForCompleteDownload()
            assertEquals(
                listOf("الموج العالي", "الحلقة 1", "720p", "Series", "/pb-20211-720p.mp4"),
                downloadsRealm {
                    query<DownloadItem>().find().single().let { listOf(it.movieTitle, it.episoidName, it.quality, it.type, it.filePath) }
                }
            )
            // 24_576 bytes is 24 × 1024, the whole file.
            assertEquals(24_576L, File(Environment.getExternalStorageDirectory(), "pb-20211-720p.mp4").length())
        }
    }
}

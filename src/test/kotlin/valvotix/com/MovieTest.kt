package valvotix.com

import android.os.Environment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import io.realm.kotlin.ext.query
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import valvotix.com.Models.DownloadItem
import java.io.File

/** A film's details: the bookmark, the title's data, the player and the download, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MovieTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var token: String

    @Before
    fun signedIn() {
        phone()
        token = signIn()
        // A watch logged by another test would put a continue-watching card of the same name first.
        api().deleteFromWatchHistory("delete", "101", "", cookie(token, "p-sara")).execute()
    }

    /** Opens "الطريق الطويل" (101) from its home row, as a user does. */
    private fun openFilm() {
        compose.waitForDescription("الطريق الطويل", SLOW)
        assumeRealmLoads()
        // The watch log of 101 was cleared in the @Before, so the first poster belongs to a home
        // row.
        compose.onAllNodesWithContentDescription("الطريق الطويل")[0].performClick()
        compose.waitForText("رحلة عائلة عبر الصحراء", SLOW)
    }

    /**
     * The screen's clickable nodes in their order: on the details the back arrow, then the bookmark;
     * in the player the video, then the close button.
     */
    private fun clickable(index: Int) = compose.onAllNodes(hasClickAction())[index]

    @Test
    fun detailsShowTheTitlesDataAndTheMoreDetailsSheet() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openFilm()
            // The year, then the runtime of GET title; the genre chips.
            listOf("الطريق الطويل", "2023 • 01:30:00", "أكشن", "دراما").forEach { compose.waitForText(it, SLOW) }
            compose.onNodeWithText("المزيد من التفاصيل", substring = true).performClick()
            compose.waitForText("فيلم الطريق الطويل", SLOW)
        }
    }

    @Test
    fun theBookmarkAddsTheFilmToTheListAndRemovesIt() {
        val listed = { api().checkWishList("101", cookie(token, "p-sara")).execute().code() == 200 }
        ActivityScenario.launch(MainActivity::class.java).use {
            openFilm()
            // Lets the screen's own requests finish before the list is checked, so the check and
            // the tap do not overlap them.
            compose.waitForCalls()
            // The film must start off the list; otherwise the first tap would remove it.
            assertFalse(listed())
            // Index 1 is the bookmark (back arrow 0, bookmark 1).
            clickable(1).performClick()
            compose.waitUntil(SLOW) { listed() }
            compose.waitForCalls()
            clickable(1).performClick()
            compose.waitUntil(SLOW) { !listed() }
        }
    }

    @Test
    fun watchPlaysTheFirstQualityAnotherQualitySwitchesAndCloseLogsTheWatch() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openFilm()
            compose.onNodeWithText("مشاهدة", substring = true).performClick()
            val media = "https://www.media-host.example/media/pb-101"
            // Watch starts on the first quality, 1080p.
            compose.waitUntil(SLOW) { scenario.playing() == "$media-1080p.mp4" }
            // The controls hide every 3 s of the clock: it stands still while they are used.
            compose.mainClock.autoAdvance = false
            // Index 0 in the player is the video; a tap on it shows the controls.
            clickable(0).performClick()
            compose.mainClock.advanceTimeByFrame()
            compose.onNodeWithText("1080p").performClick()
            compose.mainClock.advanceTimeByFrame()
            // The menu is still growing into place: its entry is clicked through its action.
            compose.onNodeWithText("720p").performSemanticsAction(SemanticsActions.OnClick)
            // The switch takes effect at once, so it is checked before the clock moves again.
            assertEquals("$media-720p.mp4", scenario.playing())
            compose.mainClock.advanceTimeByFrame()
            // Index 1 in the player is the close button. Closing is what logs the watch.
            clickable(1).performClick()
            // The clock runs again, so the network waits and the return to the details can go on.
            compose.mainClock.autoAdvance = true
            compose.waitUntil(SLOW) {
                api().getWatchHistory(cookie(token, "p-sara")).execute().body()!!.response!!
                    .any { it.title_id == "101" && it.playback_id == "pb-101" }
            }
            compose.waitForText("رحلة عائلة عبر الصحراء", SLOW)
        }
    }

    @Test
    fun aDownloadQualityWritesTheFileAndACompleteRecord() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openFilm()
            // Old records are removed first, so single() below finds exactly this download.
            downloadsRealm { writeBlocking { delete(query<DownloadItem>().find()) } }
            compose.onNodeWithText("تحميل", substring = true).performClick()
            compose.waitForText("720p", SLOW)
            compose.onNodeWithText("720p").performClick()
            compose.waitForCompleteDownload()
            assertEquals(
                listOf("الطريق الطويل", "720p", "Movies", "/pb-101-720p.mp4"),
                downloadsRealm { query<DownloadItem>().find().single().let { listOf(it.movieTitle, it.quality, it.type, it.filePath) } }
            )
            // 24_576 bytes is 24 × 1024, the whole file rather than a part of it.
            assertEquals(24_576L, File(Environment.getExternalStorageDirectory(), "pb-101-720p.mp4").length())
        }
    }
}

/*
 * Checks the home screen under Robolectric while signed in. It covers the poster rows, the
 * continue-watching card (resume into the player and remove) and the new-titles collection with
 * its paging. The continue-watching test seeds a history entry through the API first. It then
 * reads the shown player's media item and position from the activity and checks the server's
 * history after removal. Posters are found by content description. A title can appear in several
 * rows, so the tests pick the first match or count all matches.
 */
package valvotix.com

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home rows, continue watching and the new-titles collection, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var token: String

    @Before
    fun signedIn() {
        phone()
        token = signIn()
    }

    /**
     * Takes the first match because the same title can be in more than one row.
     */
    private fun poster(name: String) = compose.onAllNodesWithContentDescription(name)[0]

    /**
     * Waits for one poster per row and for the slider image before opening a poster's details.
     */
    @Test
    fun rowsFillFromTheirSlugsAndAPosterOpensDetails() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // One poster of each row: trending, new, Oscar films, Oscar titles, new versions, for you.
            listOf("الطريق الطويل", "المدار", "نجوم البحر", "الحارس الأخير", "ضحكة الصيف", "ظلال المدينة").forEach { name ->
                compose.waitForDescription(name, SLOW)
            }
            compose.waitUntil(SLOW) { compose.onAllNodesWithTag("SliderImage").fetchSemanticsNodes().isNotEmpty() }
            assumeRealmLoads()
            poster("الطريق الطويل").performClick()
            compose.waitForText("رحلة عائلة عبر الصحراء", SLOW)
        }
    }

    @Test
    fun continueWatchingResumesAtTheSavedPositionAndRemoves() {
        // Seeds a history entry for title 101 at position 5000, which the player must resume from.
        api().addMovieToWatchHistory(cookie(token, "p-sara"), "add", "101", "movies", "movies", "pb-101", "5000", "40").execute()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitForText("متابعة المشاهدة")
            compose.onAllNodesWithContentDescription("الطريق الطويل")[0].performScrollTo().performClick()
            compose.onNodeWithText("استئناف").performClick()
            // onActivity returns nothing, so the result is carried out through a local var and
            // checked each time the condition runs.
            compose.waitUntil(15_000) { var shown = false; scenario.onActivity { shown = it.shownPlayer() != null }; shown }
            scenario.onActivity {
                val player = it.shownPlayer()!!
                // Resuming plays the 1080p file of title 101 from the media host.
                assertEquals("https://www.media-host.example/media/pb-101-1080p.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
                // The position equals the seeded 5000, so resume started from the saved point.
                assertEquals(5000L, player.currentPosition)
                it.onBackPressedDispatcher.onBackPressed()
            }
            compose.waitForText("متابعة المشاهدة")
            val posters = { compose.onAllNodesWithContentDescription("الطريق الطويل").fetchSemanticsNodes().size }
            // Three posters of the title means the continue-watching card is back along with the
            // title's two other rows.
            compose.waitUntil(10_000) { posters() == 3 }
            compose.onAllNodesWithContentDescription("الطريق الطويل")[0].performScrollTo().performClick()
            compose.onNodeWithText("حذف").performClick()
            // The card goes; the film stays in its two other rows.
            compose.waitUntil(10_000) { posters() == 2 }
            // Removal also deletes the entry on the server, not just the card.
            assertTrue(api().getWatchHistory(cookie(token, "p-sara")).execute().body()!!.response!!.none { it.title_id == "101" })
        }
    }

    @Test
    fun moreOpensTheCollectionWhichPagesOnAndOpensDetails() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("المزيد", SLOW)
            compose.onNodeWithText("المزيد").performClick()
            compose.waitForText("الجديد علي فاصل", SLOW)
            val grid = compose.onNode(hasScrollToIndexAction())
            // The stand-in pages its nine titles by four: reaching the last cell asks for the next
            // page, until the ninth cell can be scrolled to.
            compose.waitUntil(SLOW) {
                (8 downTo 0).firstOrNull { runCatching { grid.performScrollToIndex(it) }.isSuccess } == 8
            }
            assumeRealmLoads()
            grid.performScrollToIndex(0)
            // The second unlabelled node is the cell whose details open next, with the title
            // checked below.
            compose.onAllNodesWithContentDescription("")[1].performClick()
            compose.waitForText("المدار", SLOW)
        }
    }
}

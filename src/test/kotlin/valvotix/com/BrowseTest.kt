/*
 * Covers search, the my-list tab and watch history under Robolectric while signed in, launching
 * MainActivity for each test. Search is checked through the grid's scroll-to-index action.
 * Scrolling fails past the last cell, so the highest index that scrolls gives the number of loaded
 * cells and shows whether paging added more. The list and history tests first seed the server
 * through the API with the p-sara cookie, then open the screen and the details of the seeded
 * title.
 */
package valvotix.com

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Search, my list and watch history, signed in against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Kept from sign-in so tests can seed the watch list and watch history before the activity
     * starts.
     */
    private lateinit var token: String

    @Before
    fun signedIn() {
        phone()
        token = signIn()
    }

    @Test
    fun searchListsMatchesAfterTheDebouncePagesOnAndFindsNothingForNoMatch() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.openTab(1)
            compose.waitForText("البحث", SLOW)
            val grid = compose.onNode(hasScrollToIndexAction())
            compose.onNode(hasSetTextAction()).performTextInput("zzz")
            compose.mainClock.advanceTimeBy(3_000)
            compose.waitForIdle()
            // Failing to scroll to index 0 means the grid has no cells, so a query with no match
            // lists nothing.
            assertTrue(runCatching { grid.performScrollToIndex(0) }.isFailure)
            compose.onNode(hasSetTextAction()).performTextClearance()
            // Nine titles hold "ال"; the stand-in answers four a page, and the end asks for more.
            compose.onNode(hasSetTextAction()).performTextInput("\u0627\u0644")
            // Tries indices from 8 down to 0 and takes the first one that scrolls, which is the
            // highest loaded index. It equals 8 only once all nine cells are there.
            compose.waitUntil(SLOW) {
                (8 downTo 0).firstOrNull { runCatching { grid.performScrollToIndex(it) }.isSuccess } == 8
            }
            // A new query pages on from its own first page: six original names hold an "a".
            compose.onNode(hasSetTextAction()).performTextClearance()
            compose.onNode(hasSetTextAction()).performTextInput("a")
            // Five as the highest index means exactly six cells. The new query's results replaced
            // the earlier nine instead of being added to them.
            compose.waitUntil(SLOW) {
                (8 downTo 0).firstOrNull { runCatching { grid.performScrollToIndex(it) }.isSuccess } == 5
            }
            assumeRealmLoads()
            grid.performScrollToIndex(0)
            compose.onNodeWithText("الطريق الطويل").performClick()
            compose.waitForText("رحلة عائلة عبر الصحراء", SLOW)
        }
    }

    @Test
    fun myListShowsTheProfilesWatchList() {
        // Puts title 102 on p-sara's watch list before launch, so tab 4 has an entry to show.
        api().addToWishList(cookie(token, "p-sara"), "add", "102", "movies", "movies").execute()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.openTab(4)
            compose.waitForText("ظلال المدينة", SLOW)
            assumeRealmLoads()
            compose.onNodeWithText("ظلال المدينة").performClick()
            compose.waitForText("محقق شاب", SLOW)
        }
    }

    @Test
    fun watchHistoryListsTheSignedInProfilesEntries() {
        // Seeds a history entry for title 105 under p-sara so the history screen lists it.
        api().addMovieToWatchHistory(cookie(token, "p-sara"), "add", "105", "movies", "movies", "pb-105", "1000", "10").execute()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForDescription("حسابي", SLOW)
            compose.onNodeWithContentDescription("حسابي").performClick()
            compose.waitForText("سجل المشاهدة", SLOW)
            // Uses the click semantics action rather than performClick, as in AccountTest's menu
            // helper.
            compose.onNodeWithText("سجل المشاهدة").performSemanticsAction(SemanticsActions.OnClick)
            compose.waitForText("ضحكة الصيف", SLOW)
            assumeRealmLoads()
            compose.onNodeWithText("ضحكة الصيف").performClick()
            compose.waitForText("عائلة تقضي صيفاً", SLOW)
        }
    }
}

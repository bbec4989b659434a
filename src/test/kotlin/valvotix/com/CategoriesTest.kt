/*
 * Tests the categories tab in two ways. An end-to-end test signs in, narrows the grid step by step
 * through the type, genre and year sheets, and opens a title's details. A unit test calls
 * CategoriesViewExploringCallback.onResponse directly with built responses to check how a page
 * merges into the list and when hasMore changes. After each sheet choice the UI test closes the
 * sheet with a back press before opening the next one.
 */
package valvotix.com

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import valvotix.com.Models.ExploringModel
import valvotix.com.Models.ExploringResponseModel
import kotlin.jvm.internal.Ref

/** The categories tab, its type, genre and year sheets, and the paging rule it rests on. */
@RunWith(RobolectricTestRunner::class)
class CategoriesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Clicks the sheet button and the option, then waits until the old title is gone. If shown is
     * not null, it also waits until the expected title appears. Passing null checks only the
     * removal.
     */
    private fun choose(button: String, option: String, shown: String?, gone: String) {
        compose.onNodeWithText(button).performClick()
        compose.waitForText(option, SLOW)
        compose.onNodeWithText(option).performClick()
        compose.waitUntil(SLOW) { compose.count(gone) == 0 && (shown == null || compose.count(shown) > 0) }
    }

    @Test
    fun theSheetsFilterTheGridAndACellOpensDetails() {
        phone()
        signIn()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.openTab(2)
            compose.waitForText("الطريق الطويل", SLOW)
            choose("الجميع", "مسلسلات", "بيت الجدة", "الطريق الطويل")
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            choose("التصنيف العمري", "أكشن", "الموج العالي", "بيت الجدة")
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // Year 2021 leaves no expected title, so only the removal is checked. The next step
            // finds the year button by the label "2021", so the button now shows the chosen year.
            choose("السنوات", "2021", null, "الموج العالي")
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            choose("2021", "2023", "الموج العالي", "بيت الجدة")
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            assumeRealmLoads()
            compose.onNodeWithText("الموج العالي").performClick()
            compose.waitForText("صيادون يواجهون", SLOW)
        }
    }

    @Test
    fun aPageAddsOnlyNewTitlesAndThePastTheLastPageClearsHasMore() {
        phone()
        val hasMore = mutableStateOf(false)
        // The list sits in a Ref so the callback can read the same instance the test checks.
        val movies = Ref.ObjectRef<SnapshotStateList<Int>>().apply { element = mutableStateListOf(101) }
        val callback = CategoriesViewExploringCallback(hasMore, movies)
        // The call object only fills onResponse's parameter and is never executed in this test.
        val call = api().getExploring("", "", "", "", 2)
        // The page carries 101 and 102. Since 101 is already in the list, only 102 is added,
        // giving [101, 102], and hasMore becomes true.
        callback.onResponse(call, Response.success(ExploringModel(ExploringResponseModel(arrayListOf(101, 102), 3), 200)))
        assertEquals(listOf(101, 102), movies.element.toList())
        assertTrue(hasMore.value)
        // A 404 error response clears hasMore and leaves the list as it was.
        callback.onResponse(call, Response.error(404, "".toResponseBody()))
        assertFalse(hasMore.value)
        assertEquals(listOf(101, 102), movies.element.toList())
    }
}

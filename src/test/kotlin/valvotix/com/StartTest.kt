/*
 * Launches MainActivity with the saved sign-in state set one way or the other and checks which
 * screen follows; the last test instead renders the demo tab bar in a bare activity.
 */
package valvotix.com

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.robolectric.Robolectric
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import valvotix.com.Models.DataStore
import valvotix.com.Models.SignInResponseModel

/** The app starts as MainActivity, shows the splash logo, then the main view. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val store = DataStore(ApplicationProvider.getApplicationContext())

    @Test
    fun signedOutStartShowsSplashThenSignIn() {
        phone()
        runBlocking { store.saveSignedIn(false) }
        // The clock is held before launch so the first frame, with the splash logo, can be checked
        // before time moves on.
        compose.mainClock.autoAdvance = false
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.mainClock.advanceTimeByFrame()
            compose.onNodeWithContentDescription("Logo").assertExists()
            compose.mainClock.autoAdvance = true
            // With the clock running again, the splash gives way to the sign-in screen.
            compose.waitUntil(10_000) { compose.count("مشاهدة ممتعة") > 0 }
            compose.onNodeWithText("نسيت كلمة المرور؟").assertExists()
        }
    }

    @Test
    fun signedInStartShowsTabBarAndHome() {
        phone()
        // Short made-up user values with the signed-in flag true, enough for MainView to choose
        // the tab bar and home.
        runBlocking { store.saveUserData(true, SignInResponseModel(userid = 1, access_token = "t", profile = "p")) }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(10_000) { compose.count("الأكثر رواجاً الآن") > 0 }
            compose.onNodeWithContentDescription("حسابي").assertExists()
            compose.onNodeWithText("مشاهدة ممتعة").assertDoesNotExist()
        }
    }

    @Test
    fun theDemoTabBarNavigatesInItsOwnGraph() {
        // No phone() here: the bare activity only hosts BottomBarWithFabDem, and the empty rule
        // finds its content.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { BottomBarWithFabDem() }
        compose.onNodeWithText(TabBarData.Categories.title).performClick()
        // There is no assertion: the test passes when the click and the recomposition it causes
        // throw nothing.
        compose.waitForIdle()
    }
}

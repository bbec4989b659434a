/*
 * Drives the sign-in screen that MainActivity shows once the saved signed-in flag is false. Each
 * test launches the activity itself, since the rule starts empty. It types into the Email and
 * Password fields and taps the sign-in button. Then it checks the next screen, a dialog or sheet,
 * and what DataStore holds.
 */
package valvotix.com

import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import valvotix.com.Models.DataStore

/** Signing in from the sign-in screen that MainView shows when signed out. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Built on the application context, so it reads what the app's own screens saved.
     */
    private val store = DataStore(ApplicationProvider.getApplicationContext())

    @Before
    fun signedOut() {
        phone()
        runBlocking { store.saveSignedIn(false) }
    }

    private fun signInWith(email: String, password: String) {
        compose.waitForText("نسيت كلمة المرور؟")
        // A blank argument skips typing, leaving that field empty.
        if (email.isNotEmpty()) compose.onNodeWithText("Email").performTextInput(email)
        if (password.isNotEmpty()) compose.onNodeWithText("Password").performTextInput(password)
        compose.onNodeWithText("تسحبل الدخول", substring = true).performClick()
    }

    @Test
    fun rightCredentialsSaveTheUserAndOpenTheProfiles() {
        ActivityScenario.launch(MainActivity::class.java).use {
            signInWith(SARA, SARA_PASSWORD)
            // Waits for the profiles screen, known by this text.
            compose.waitForText("الأطفال")
            compose.onNodeWithText("سارة").assertExists()
            runBlocking {
                assertEquals(true, store.getSignedIn.first())
                // The user id and profile id are the ones the backend's data gives this user.
                assertEquals("1", store.getUserid.first())
                assertEquals("p-sara", store.getProfileId.first())
                assertTrue(store.getAccess_token.first().isNotEmpty())
            }
        }
    }

    @Test
    fun aSecondTapWhileSigningInNavigatesOnce() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("نسيت كلمة المرور؟")
            compose.onNodeWithText("Email").performTextInput(SARA)
            compose.onNodeWithText("Password").performTextInput(SARA_PASSWORD)
            // Both clicks go in one touch injection back to back, with no wait between them.
            compose.onNodeWithText("تسحبل الدخول", substring = true).performTouchInput { click(); click() }
            compose.waitForText("الأطفال")
            // Lets any call the second tap started finish and its answer run before the back stack
            // is checked.
            compose.waitForCalls()
            // One profiles screen on the back stack: back leaves it.
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            // Had the second tap navigated too, back would show a second profiles screen and this
            // wait would time out.
            compose.waitUntil(10_000) { compose.count("الأطفال") == 0 }
        }
    }

    @Test
    fun forgotPasswordOpensItsSheet() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("نسيت كلمة المرور؟")
            // Before the tap the screen has a single root.
            assertEquals(1, compose.onAllNodes(isRoot()).fetchSemanticsNodes().size)
            compose.onNodeWithText("نسيت كلمة المرور؟").performClick()
            // The sheet is a window of its own over the screen.
            compose.waitUntil(10_000) { compose.onAllNodes(isRoot()).fetchSemanticsNodes().size == 2 }
        }
    }

    @Test
    fun wrongPasswordAndEmptyFieldsShowTheDialog() {
        ActivityScenario.launch(MainActivity::class.java).use {
            signInWith(SARA, "not-her-password")
            // The password field shows the typed password masked.
            assertEquals(0, compose.count("not-her-password"))
            compose.waitForText("بيانات غير صحيحه")
            compose.onNodeWithText("Done").performClick()
            // Done dismisses the dialog; the button is then tapped again without new typing, and
            // the dialog must come back.
            compose.waitUntil(5_000) { compose.count("بيانات غير صحيحه") == 0 }
            compose.onNodeWithText("تسحبل الدخول", substring = true).performClick()
            compose.waitForText("بيانات غير صحيحه")
            // The failed attempts leave the saved flag false.
            runBlocking { assertEquals(false, store.getSignedIn.first()) }
        }
    }
}

/*
 * Drives MainActivity under Robolectric through the account menu: choosing a profile, adding one,
 * editing one, watch history, sign-out, membership and the privacy policy. The @Before method
 * signs in and keeps the token. Each test then launches the activity, clicks nodes found by their
 * Arabic text or content description, and waits for each node before acting on it. Results are
 * checked in one of two places: the app's DataStore, read through a second DataStore instance, or
 * the profile list fetched from the server with the same token and the p-sara cookie. Some tests
 * change the p-sara profile on the server, and one of them writes it back when it ends.
 */
package valvotix.com

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import valvotix.com.Models.DataStore
import valvotix.com.Models.ProfileResponseModel

/** The profiles, the account menu and the screens it opens, signed in against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * The rule starts empty and attaches to whatever activity ActivityScenario.launch opens, so
     * each test launches its own activity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Built on the application context, so it reads the same stored values the app writes. That
     * lets a test check what a screen saved.
     */
    private val store = DataStore(ApplicationProvider.getApplicationContext())
    private lateinit var token: String

    /**
     * Runs before every test, so each one starts signed in and holds a token for direct server
     * calls.
     */
    @Before
    fun signedIn() {
        phone()
        token = signIn()
    }

    /**
     * The three steps wait, open the account tab, then wait for the entry, so neither click runs
     * before its node has been composed.
     */
    private fun openMenuEntry(entry: String) {
        compose.waitForDescription("حسابي")
        compose.onNodeWithContentDescription("حسابي").performClick()
        compose.waitForText(entry)
        // Lower entries sit behind the tab bar, as on a phone until the menu is scrolled up.
        compose.onNodeWithText(entry).performSemanticsAction(SemanticsActions.OnClick)
    }

    /** From the account menu: the profiles, then the add-profile screen. */
    private fun openAddProfile() {
        // Opens the profile list, clicks the profile by name, and only then waits for and clicks
        // the add entry.
        openMenuEntry("المستخدمين")
        compose.waitForText("سارة")
        compose.onNodeWithText("سارة").performClick()
        compose.waitForText("إضافة ملف شخص")
        compose.onNodeWithText("إضافة ملف شخص").performClick()
    }

    /**
     * The two !! operators throw if the response has no body or no profile list. Inside a
     * waitUntil condition, that exception fails the test instead of being retried.
     */
    private fun profiles(): List<ProfileResponseModel> =
        api().getProfiles(cookie(token, "p-sara")).execute().body()!!.response!!

    @Test
    fun chooseAProfileStoresItsUuidAvatarAndName() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openMenuEntry("المستخدمين")
            compose.waitForText("الأطفال")
            compose.onNodeWithText("الأطفال").performClick()
            compose.waitForText("حفظ التغير")
            compose.onNodeWithText("حفظ التغير").performClick()
            compose.waitUntil(10_000) { runBlocking { store.getFullName.first() } == "الأطفال" }
            runBlocking {
                assertEquals("p-sara-kids", store.getProfileId.first())
                assertEquals("/avatars/2.png", store.getAvatar.first())
            }
        }
    }

    @Test
    fun addAProfilePostsItAndTheProfilesListIt() {
        // The name gets a suffix from 0 to 9999 so runs against the same server rarely collide.
        // For example, a nanoTime of 123456789 gives "ضيف 6789".
        val name = "ضيف " + System.nanoTime() % 10_000
        ActivityScenario.launch(MainActivity::class.java).use {
            openAddProfile()
            // The back arrow, then one picture per avatar the stand-in lists.
            compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("").fetchSemanticsNodes().size >= 5 }
            compose.onAllNodesWithContentDescription("")[3].performClick()
            compose.onNode(hasSetTextAction()).performTextInput(name)
            compose.onNodeWithText("عرض جميع التصنيفات").performClick()
            compose.waitForText("اطفال فقط")
            compose.onNodeWithText("اطفال فقط").performClick()
            // The back press leaves the restriction choice so the continue button can be clicked
            // on the form itself.
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            compose.onNodeWithText("متابعة").performClick()
            // Waits first for the server to hold the profile and then for the UI to return to the
            // list, so both the post and the navigation are checked.
            compose.waitUntil(10_000) { profiles().any { p -> p.name == name } }
            // Back on the profiles screen, which now lists it.
            compose.waitUntil(10_000) { compose.count("اضافة الملف الشخصي") == 0 && compose.count(name) > 0 }
            // single throws if the name matches no profile or more than one, so a duplicate post
            // also fails here.
            val added = profiles().single { p -> p.name == name }
            assertEquals("/avatars/3.png", added.avatar)
            assertEquals("true", added.autoplay)
            assertEquals("true", added.trailer)
            assertEquals("1", added.restrictions)
        }
    }

    @Test
    fun addingAProfileTheServerRefusesKeepsTheScreenOpen() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openAddProfile()
            compose.waitForText("متابعة")
            // No name: the stand-in answers status 400.
            compose.onNodeWithText("متابعة").performClick()
            // Lets the pending request and its response handling finish, so a screen that closed
            // on the error would already be gone when the assertion runs.
            compose.waitForCalls()
            compose.onNodeWithText("اضافة الملف الشخصي").assertExists()
        }
    }

    @Test
    fun editingOnlyTheNameKeepsTheStoredSwitchesAndRestriction() {
        // Seeds p-sara with both switches off and a "kids" restriction. Kept values can then be
        // told apart from any defaults the edit screen might post.
        api().updateProfile(cookie(token, "p-sara"), "سارة", "/avatars/1.png", "false", "kids", "false").execute()
        ActivityScenario.launch(MainActivity::class.java).use {
            openMenuEntry("تعديل الحساب")
            compose.waitForText("تعديل الملف الشخصي")
            // Waits for the profile load to finish so the loaded data fills the form before the
            // name field is cleared and retyped.
            compose.waitForCalls()
            compose.onNode(hasSetTextAction()).performTextClearance()
            compose.onNode(hasSetTextAction()).performTextInput("سارة ن")
            compose.onNodeWithText("متابعة").performClick()
            compose.waitUntil(10_000) { profiles().first { p -> p.uuid == "p-sara" }.name == "سارة ن" }
            val edited = profiles().first { p -> p.uuid == "p-sara" }
            // Only the name changed. The two switches and the restriction must still be the seeded
            // "false", "false" and "kids".
            assertEquals(listOf("false", "false", "kids"), listOf(edited.autoplay, edited.trailer, edited.restrictions))
        }
        // As data.json has it, for the other tests.
        api().updateProfile(cookie(token, "p-sara"), "سارة", "/avatars/1.png", "1", "default", "1").execute()
    }

    @Test
    fun editTheProfilePostsNameRestrictionAndSwitches() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openMenuEntry("تعديل الحساب")
            compose.waitForText("تعديل الملف الشخصي")
            compose.onNode(hasSetTextAction()).performTextClearance()
            compose.onNode(hasSetTextAction()).performTextInput("سارة م")
            compose.onNodeWithText("عرض جميع التصنيفات").performClick()
            compose.waitForText("اطفال فقط")
            compose.onNodeWithText("اطفال فقط").performClick()
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            compose.onNodeWithText("متابعة").performClick()
            compose.waitUntil(10_000) { profiles().first { p -> p.uuid == "p-sara" }.name == "سارة م" }
            val edited = profiles().first { p -> p.uuid == "p-sara" }
            assertEquals("kids", edited.restrictions)
            assertEquals("true", edited.autoplay)
        }
    }

    @Test
    fun theMenuOpensWatchHistoryAndSignsOut() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openMenuEntry("سجل المشاهدة")
            compose.waitUntil(10_000) { compose.count("حسابي") == 0 }
            compose.onNodeWithText("سجل المشاهدة").assertExists()
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            openMenuEntry("تسجيل الخروج")
            compose.waitForText("نسيت كلمة المرور؟")
            runBlocking { assertEquals(false, store.getSignedIn.first()) }
        }
    }

    @Test
    fun membershipShowsThePlanAndExpiryDate() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openMenuEntry("تفاصيل العضوية")
            compose.waitForText("خطة ال 2 شهر")
            compose.onNodeWithText("الانتهاء:2030-06-30").assertExists()
        }
    }

    @Test
    fun privacyPolicyShowsThePolicyAndBackReturns() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openMenuEntry("سياسة الاستخدام والخصوصية")
            compose.waitForText("الخصوصية وسياسة الإستخدام")
            compose.onNodeWithText("كلمات المرور والوصول إلى الحساب", substring = true).assertExists()
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            compose.waitUntil(10_000) { compose.count("الخصوصية وسياسة الإستخدام") == 0 }
            compose.waitForText("الأكثر رواجاً الآن")
        }
    }
}

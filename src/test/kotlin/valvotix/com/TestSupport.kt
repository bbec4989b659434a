package valvotix.com

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.IdlingPolicies
import backend.Backend
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.ext.query
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import valvotix.com.Models.ApiService
import valvotix.com.Models.DataStore
import valvotix.com.Models.DownloadItem
import java.io.File
import java.util.concurrent.TimeUnit

/** How many nodes, merged or not, show [text] now. */
fun ComposeTestRule.count(text: String): Int =
    onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().size

/**
 * The waits of the screens that open a Realm: where the x86-64 JVM runs emulated on Arm every step
 * is tens of times slower; a wait returns as soon as its condition holds.
 */
const val SLOW = 900_000L

/** Waits until [text] shows. */
fun ComposeTestRule.waitForText(text: String, millis: Long = 15_000) = waitUntil(millis) { count(text) > 0 }

/**
 * Waits until a node, merged or not, carries [description].
 */
fun ComposeTestRule.waitForDescription(description: String, millis: Long = 15_000) = waitUntil(millis) {
    onAllNodesWithContentDescription(description, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
}

/** The tab bar's buttons, in the order MainView lays them out: home, search, categories, downloads, my list. */
fun ComposeTestRule.openTab(index: Int) {
    // Waits for the description the signed-in main view shows, so the tab bar exists before its
    // buttons are counted.
    waitForDescription("حسابي", SLOW)
    val tabs = onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
    // The five tabs are taken as the last five Button nodes, so index must be 0 to 4. For example,
    // with 8 buttons, openTab(2) clicks node 8 - 5 + 2 = 5.
    tabs[tabs.fetchSemanticsNodes().size - 5 + index].performClick()
}

/**
 * Waits until none of the app's HTTP calls is on its way (OkHttp names the thread of a running call
 * after its URL, and Retrofit hands the answer to the main thread before the call ends), then lets
 * the main thread run what they handed on.
 */
fun ComposeTestRule.waitForCalls(millis: Long = SLOW) {
    waitUntil(millis) { Thread.getAllStackTraces().keys.none { it.name.startsWith("OkHttp http") } }
    waitForIdle()
}

/**
 * The device the app runs on, as a phone is: its network is up (unless not [online]), Retrofit
 * hands its answers to the main thread (it does so where the VM is Dalvik), and the backend (the
 * stand-in) is reachable. Compose's wait for idle gets the room of [SLOW].
 */
fun phone(online: Boolean = true) {
    IdlingPolicies.setMasterPolicyTimeout(SLOW, TimeUnit.MILLISECONDS)
    val manager = ApplicationProvider.getApplicationContext<Context>()
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = ShadowNetworkCapabilities.newInstance()
    if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    // Capabilities without NET_CAPABILITY_INTERNET make the active network count as offline.
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    val vm = System.getProperty("java.vm.name")
    // Retrofit picks its platform once, when the class is first initialised, so this only works if
    // nothing has loaded retrofit2.Platform earlier in this JVM.
    System.setProperty("java.vm.name", "Dalvik")
    try {
        Class.forName("retrofit2.Platform")
    } finally {
        // The real VM name is restored in finally, so that code loaded later sees the true value
        // even if loading throws.
        System.setProperty("java.vm.name", vm)
    }
    // The property marks that the server is already bound in this JVM; binding port 443 a second
    // time would fail.
    if (System.getProperty("backend.port") == null) {
        Backend(File(System.getProperty("backend.data"))).serve(443, File(System.getProperty("backend.keystore")), "changeit")
        System.setProperty("backend.port", "443")
    }
}

/** The client of the tests' own calls, which wait as long as [SLOW] for an answer. */
private val patientClient = OkHttpClient.Builder().readTimeout(SLOW, TimeUnit.MILLISECONDS).build()

/** The stand-in's users, as data.json lists them. */
const val SARA = "sara@mail.example"
const val SARA_PASSWORD = "sara-pass-1"

/** Signs in through the app's own sign-in call and stores the user as the sign-in screen does. */
fun signIn(email: String = SARA, password: String = SARA_PASSWORD): String {
    val answer = Retrofit.Builder().baseUrl("https://api.streaming.example/api/").client(patientClient)
        .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)
        .signInApi(createJsonRequestBody("email" to email, "password" to password)).execute().body()!!
    // A failed sign-in has no body or response, so the !! throws here and fails the test at this
    // point.
    runBlocking { DataStore(ApplicationProvider.getApplicationContext()).saveUserData(true, answer.response!!) }
    return answer.response!!.access_token!!
}

/** The app's API as the stand-in answers it, for reading what it holds after a job. */
fun api(): ApiService = Retrofit.Builder().baseUrl("https://www.streamsite.example/api/").client(patientClient)
    .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)

/**
 * These are the two cookie names that carry the session token and the chosen profile.
 */
fun cookie(token: String, profile: String) = "_valvotix-access-token=$token; _valvotix-profile-id=$profile"

/**
 * Realm Kotlin ships its JVM native library for x86-64 Linux only: the screens that open a Realm
 * (film and series details, downloads) run where it loads, and their steps are skipped elsewhere.
 */
fun assumeRealmLoads() {
    val reason = "Realm's native library exists for x86-64 Linux only, not for ${System.getProperty("os.arch")}: the rest of this test is skipped"
    // The JVM reports x86-64 as "amd64" on Linux and as "x86_64" on some other systems.
    val loads = System.getProperty("os.arch") in setOf("amd64", "x86_64")
    // The reason is printed so it shows in the test output as well; assumeTrue throws and JUnit
    // marks the test skipped.
    if (!loads) println(reason)
    org.junit.Assume.assumeTrue(reason, loads)
}

/** Runs [block] on the Realm the app's screens open (its downloads), then closes it. */
fun <T> downloadsRealm(block: Realm.() -> T): T {
    // This opens default.realm at schema version 1; if the stored schema differs, the file is
    // deleted rather than migrated.
    val realm = Realm.open(
        RealmConfiguration.Builder(setOf(DownloadItem::class)).name("default.realm").schemaVersion(1)
            .deleteRealmIfMigrationNeeded().build()
    )
    return try { realm.block() } finally { realm.close() }
}

/**
 * Waits until the app's Realm holds one complete download; the main thread meanwhile runs what the
 * download's task hands it when done.
 */
fun ComposeTestRule.waitForCompleteDownload() = waitUntil(SLOW) {
    // Idling inside the condition lets the main thread run the download's hand-off on every poll.
    waitForIdle()
    // The count must be exactly one, so a second complete item keeps the wait going until it times
    // out.
    downloadsRealm { query<DownloadItem>("isComplete == true").count().find() } == 1L
}

/** The URI that the shown player plays, read on the main thread. */
fun ActivityScenario<MainActivity>.playing(): String? {
    var uri: String? = null
    // onActivity runs the block on the main thread before it returns, so uri is set when read
    // below.
    onActivity { uri = it.shownPlayer()?.currentMediaItem?.localConfiguration?.uri?.toString() }
    return uri
}

/** The player of the PlayerView the activity shows. */
fun android.app.Activity.shownPlayer(): androidx.media3.common.Player? {
    // The search is depth first in child order, and the first PlayerView found wins.
    fun find(view: android.view.View): androidx.media3.ui.PlayerView? = when (view) {
        is androidx.media3.ui.PlayerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    return find(window.decorView)?.player
}

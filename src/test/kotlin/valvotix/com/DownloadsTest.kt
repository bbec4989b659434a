/*
 * Tests downloads in several ways. Through the UI, it lists, plays and deletes a finished download
 * and shows the downloads at an offline start. Directly, it runs the two download-start actions,
 * image saving and connectivity observation. The UI tests rely on downloaded(), which empties the
 * app's Realm of DownloadItem records and writes one completed record, so each such test sees
 * exactly that one entry. The download-action test starts a movie and an episode download whose
 * URLs hold no slash. It waits for both tasks to finish and then checks what the Realm recorded.
 */
package valvotix.com

import android.content.Context
import android.net.ConnectivityManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import android.os.AsyncTask
import android.os.Environment
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import valvotix.com.Models.DownloadStreamingModel
import valvotix.com.Models.DownloadVideoTask
import valvotix.com.Models.ResponseMoviesModel
import java.io.File
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import io.realm.kotlin.ext.query
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import valvotix.com.Models.DownloadItem

/** Downloads and the offline start: the downloads the app's Realm holds, listed, played from their file and deleted. */
@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** A finished download of "الطريق الطويل" at 720p, as the film's download sheet records it. */
    private fun downloaded() {
        assumeRealmLoads()
        downloadsRealm {
            writeBlocking {
                delete(query<DownloadItem>().find())
                copyToRealm(DownloadItem("/pb-101-720p.mp4").apply {
                    movieTitle = "الطريق الطويل"; quality = "720p"; type = "Movies"; isComplete = true
                })
            }
        }
    }

    @Test
    fun theDownloadsTabListsAFinishedDownloadPlaysItFromItsFileAndDeletesIt() {
        phone()
        signIn()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitForDescription("حسابي", SLOW)
            // Written only after the home screen shows, so the record exists before the downloads
            // tab is opened.
            downloaded()
            compose.openTab(3)
            compose.waitForText("الطريق الطويل", SLOW)
            // The cell's clickable nodes: play, then delete.
            compose.onAllNodes(hasClickAction())[0].performClick()
            // The stored path starts with "/", so appending it gives one separator. For example, a
            // root of "/sdcard" yields "/sdcard/pb-101-720p.mp4".
            val file = Environment.getExternalStorageDirectory().toString() + "/pb-101-720p.mp4"
            compose.waitUntil(SLOW) { scenario.playing() == file }
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.waitForText("الطريق الطويل", SLOW)
            compose.onAllNodes(hasClickAction())[1].performClick()
            compose.waitUntil(SLOW) { compose.count("الطريق الطويل") == 0 }
            // Counting the Realm records shows that delete removed the record itself, not just its
            // cell.
            assertEquals(0L, downloadsRealm { query<DownloadItem>().count().find() })
        }
    }

    @Test
    fun aDownloadWhoseUrlHasNoSlashIsRecordedAndStaysIncompleteWhenItFails() {
        phone()
        assumeRealmLoads()
        downloadsRealm { writeBlocking { delete(query<DownloadItem>().find()) } }
        val context = ApplicationProvider.getApplicationContext<Context>()
        val movieTask = DownloadVideoTask()
        val episodeTask = DownloadVideoTask()
        downloadsRealm {
            StartDownloadAction(DownloadStreamingModel("720p", "film.mp4"), movieTask, this, context,
                mutableStateOf(ResponseMoviesModel(name = "فيلم")), mutableStateOf(true))()
            DownloadStartAction(DownloadStreamingModel("720p", "episode.mp4"), episodeTask, this, context,
                mutableStateOf(ResponseMoviesModel(name = "مسلسل")), mutableStateOf("الحلقة 1"), mutableStateOf(true))()
        }
        // waitForIdle runs inside the condition so main-thread work posted by the tasks can
        // complete between checks of their status.
        compose.waitUntil(SLOW) {
            compose.waitForIdle()
            listOf(movieTask, episodeTask).all { it.status == AsyncTask.Status.FINISHED }
        }
        compose.waitForIdle()
        val stored = downloadsRealm { query<DownloadItem>().find().map { it.filePath to it.isComplete } }
        // Both downloads are recorded under their URL as the file path and stay incomplete after
        // the failed transfer.
        assertEquals(setOf("film.mp4" to false, "episode.mp4" to false), stored.toSet())
    }

    @Test
    fun storeImageSavesTheImageOfALink() {
        phone()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // storeImage reports "SAVED" and writes a non-empty backgroundImage.gif into the app's
        // private imageDir.
        assertEquals("SAVED", storeImage("https://www.media-portal.example/avatars/1.png", context))
        assertTrue(File(context.getDir("imageDir", Context.MODE_PRIVATE), "backgroundImage.gif").length() > 0)
    }

    @Test
    fun losingOneNetworkWhileAnotherHasInternetStaysOnline() {
        phone()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val states = mutableListOf<ConnectionState>()
        // The Unconfined dispatcher starts collecting at once on this thread, so the first state
        // is recorded before the callbacks fire.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { context.observeConnectivityAsFlow().collect { states += it } }
        // A separate network is reported lost. The second Available shows the flow still reports
        // online while another network has internet.
        shadowOf(manager).networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(99)) }
        collecting.cancel()
        assertEquals(listOf(ConnectionState.Available, ConnectionState.Available), states)
    }

    @Test
    fun offlineTheStartShowsTheDownloads() {
        // The only setup difference from the other UI tests is the offline phone. The start then
        // shows the downloads screen with the seeded entry.
        phone(online = false)
        downloaded()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("التنزيلات", SLOW)
            compose.waitForText("الطريق الطويل", SLOW)
        }
    }
}

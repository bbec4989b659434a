package valvotix.com

import android.os.Environment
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

/** J23 and the offline start: the downloads the app's Realm holds, listed, played from their file and deleted. */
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
            downloaded()
            compose.openTab(3)
            compose.waitForText("الطريق الطويل", SLOW)
            // The cell's clickable nodes: play, then delete.
            compose.onAllNodes(hasClickAction())[0].performClick()
            val file = Environment.getExternalStorageDirectory().toString() + "/pb-101-720p.mp4"
            compose.waitUntil(SLOW) { scenario.playing() == file }
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.waitForText("الطريق الطويل", SLOW)
            compose.onAllNodes(hasClickAction())[1].performClick()
            compose.waitUntil(SLOW) { compose.count("الطريق الطويل") == 0 }
            assertEquals(0L, downloadsRealm { query<DownloadItem>().count().find() })
        }
    }

    @Test
    fun offlineTheStartShowsTheDownloads() {
        phone(online = false)
        downloaded()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("التنزيلات", SLOW)
            compose.waitForText("الطريق الطويل", SLOW)
        }
    }
}

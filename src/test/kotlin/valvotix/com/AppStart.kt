package valvotix.com

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (not part of the test run): starts the app as MainActivity, lets the
 * splash pass, and writes a PNG of what the screen then shows to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        phone()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.mainClock.advanceTimeBy(3_000)
            compose.waitForIdle()
            // The screen.png system property overrides the path; a relative path resolves against
            // the working directory.
            val file = File(System.getProperty("screen.png", "target/screen.png")).absoluteFile
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                // NATIVE graphics mode is what gives the decor view real pixels to draw at its own
                // size.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                // PNG is lossless, so the quality argument of 100 is ignored.
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("Screen written to $file")
        }
    }
}

/*
 * Compose effect cleanup: when the effect leaves composition, the activity is set back to portrait
 * and the ExoPlayer is released.
 */
package valvotix.com

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class OrientationDisposable(
    private val activity: Activity,
    private val moviePlayer: ExoPlayer
) : DisposableEffectResult {
    override fun dispose() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        moviePlayer.release()
    }
}

/*
 * On disposal, detaches the series listener, releases the player and forces portrait orientation
 * on the activity.
 */
package valvotix.com

import android.app.Activity
import android.content.pm.ActivityInfo

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

internal class PlayerDisposeEffect(
    val moviePlayer: ExoPlayer,
    val listener: SeriesPlayerListener,
    val activity: Activity
) : DisposableEffectResult {
    override fun dispose() {
        // The listener is removed before release so it stops writing state afterwards.
        moviePlayer.removeListener(listener)
        moviePlayer.release()
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}

/*
 * Cleans up when a disposable effect ends: it detaches the listener, releases the ExoPlayer, then
 * locks the activity to portrait.
 */
package valvotix.com

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

private class PlayerReleaseResult(
    private val moviePlayer: ExoPlayer,
    private val listener: Player.Listener,
    private val activity: Activity,
) : DisposableEffectResult {
    override fun dispose() {
        // The listener is detached before release, because a released player cannot be used again.
        moviePlayer.removeListener(listener)
        moviePlayer.release()
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}

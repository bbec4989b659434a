/*
 * Compose effect cleanup that detaches the given listener, releases the player and puts the
 * activity back in portrait orientation.
 */
package valvotix.com

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class PlayerDisposable(
    private val moviePlayer: ExoPlayer,
    private val listener: Player.Listener,
    private val activity: Activity
) : DisposableEffectResult {
    override fun dispose() {
        // The listener is removed before release, so it gets no callbacks from the player while it
        // is torn down.
        moviePlayer.removeListener(listener)
        moviePlayer.release()
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

}

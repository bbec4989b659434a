package valvotix.com

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class PlayerDisposable(private val moviePlayer: ExoPlayer, private val listener: PlayerListener, private val activity: Activity) : DisposableEffectResult {
    override fun dispose() {
        // The listener is removed before release, so no state updates arrive from a player being
        // torn down.
        moviePlayer.removeListener(listener)
        moviePlayer.release()
        // Orientation goes back to portrait once the player is gone.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

}

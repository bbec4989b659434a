/*
 * Effect cleanup that releases the given ExoPlayer when Compose disposes the effect.
 */
package valvotix.com

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class PlayerReleaseDisposable(
    private val exoPlayer: ExoPlayer
): DisposableEffectResult {
    override fun dispose() {
        exoPlayer.release()
    }
}

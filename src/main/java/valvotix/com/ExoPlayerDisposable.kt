/*
 * Compose effect cleanup that releases the wrapped ExoPlayer when the effect is disposed.
 */
package valvotix.com

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class ExoPlayerDisposable(private val moviePlayer: ExoPlayer) : DisposableEffectResult {
    override fun dispose() {
        moviePlayer.release()
    }
}

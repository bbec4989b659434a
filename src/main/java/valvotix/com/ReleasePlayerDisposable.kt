/*
 * Releases the held player when the Compose effect returning this object is disposed.
 */
package valvotix.com

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class ReleasePlayerDisposable(private val moviePlayer: ExoPlayer) : DisposableEffectResult {
    override fun dispose() {
        moviePlayer.release()
    }
}

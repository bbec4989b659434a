/*
 * Releases the given ExoPlayer when the Compose DisposableEffect using it is disposed.
 */
package valvotix.com

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class ExoPlayerDisposer(
    val exoPlayer: ExoPlayer
) : DisposableEffectResult {

    override fun dispose() {
        this.exoPlayer.release()
    }
}

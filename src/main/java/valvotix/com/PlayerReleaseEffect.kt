/*
 * Releases the player when the Compose effect is disposed; the player cannot be used afterwards.
 */
package valvotix.com

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

internal class PlayerReleaseEffect(
    val moviePlayer: ExoPlayer
) : DisposableEffectResult {
    override fun dispose() {
        moviePlayer.release()
    }
}

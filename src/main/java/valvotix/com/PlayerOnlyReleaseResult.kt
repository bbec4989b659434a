/*
 * Releases the ExoPlayer when the owning disposable effect is disposed, and touches nothing else.
 */
package valvotix.com

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

private class PlayerOnlyReleaseResult(
    private val moviePlayer: ExoPlayer,
) : DisposableEffectResult {
    override fun dispose() {
        moviePlayer.release()
    }
}

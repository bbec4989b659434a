/*
 * Compose effect cleanup that detaches the PlaybackStateListener first, then releases the
 * ExoPlayer.
 */
package valvotix.com

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class PlayerListenerDisposable(
    private val moviePlayer: ExoPlayer,
    private val listener: PlaybackStateListener
) : DisposableEffectResult {
    override fun dispose() {
        moviePlayer.removeListener(listener)
        moviePlayer.release()
    }
}

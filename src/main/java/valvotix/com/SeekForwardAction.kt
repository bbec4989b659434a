/*
 * A callback that seeks the player ten seconds past its current position.
 */
package valvotix.com

import androidx.media3.exoplayer.ExoPlayer

class SeekForwardAction(private val moviePlayer: ExoPlayer) : () -> Unit {
    override fun invoke() {
        moviePlayer.seekTo(moviePlayer.currentPosition + 10000) // +10s
    }

}

/*
 * A callback that seeks to a position given in milliseconds as a Float, dropping any fraction.
 */
package valvotix.com

import androidx.media3.exoplayer.ExoPlayer

class SeekToPositionAction(private val moviePlayer: ExoPlayer) : (Float) -> Unit {
    override fun invoke(position: Float) {
        moviePlayer.seekTo(position.toLong())
    }

}

/*
 * Seeks the player to a float position, truncated to whole milliseconds.
 */
package valvotix.com

import androidx.media3.exoplayer.ExoPlayer
import kotlin.Unit

class SeekToAction(private val moviePlayer: ExoPlayer) : (Float) -> Unit {
    override fun invoke(it: Float) {
        moviePlayer.seekTo(it.toLong())
    }
}

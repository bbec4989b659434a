package valvotix.com

import androidx.media3.exoplayer.ExoPlayer

// Seek to the specified position
class SeekToFloatAction(private val moviePlayer: ExoPlayer) : (Float) -> Unit {
    override fun invoke(position: Float) {
        // The position is taken as milliseconds, and toLong drops any fraction.
        moviePlayer.seekTo(position.toLong())
    }
}

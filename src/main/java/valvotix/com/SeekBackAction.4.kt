package valvotix.com

import androidx.media3.exoplayer.ExoPlayer

// Seek backward action
class SeekBackAction(private val moviePlayer: ExoPlayer) : () -> Unit {
    override fun invoke() {
        // Moves back 10,000 ms, ten seconds, from the current position.
        moviePlayer.seekTo(moviePlayer.currentPosition - 10_000)
    }
}

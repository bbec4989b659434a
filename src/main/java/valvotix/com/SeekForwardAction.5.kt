package valvotix.com

import androidx.media3.exoplayer.ExoPlayer

// Seek forward action
class SeekForwardAction(private val moviePlayer: ExoPlayer) : () -> Unit {
    override fun invoke() {
        // Moves 10,000 ms, ten seconds, past the current position.
        moviePlayer.seekTo(moviePlayer.currentPosition + 10_000)
    }
}

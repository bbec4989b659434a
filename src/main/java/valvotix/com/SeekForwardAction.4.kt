package valvotix.com

import androidx.media3.exoplayer.ExoPlayer

internal class SeekForwardAction(
    val moviePlayer: ExoPlayer
) : () -> Unit {
    override fun invoke() {
        // Jumps forward 10000 ms (10 s) from the current position.
        moviePlayer.seekTo(moviePlayer.currentPosition + 10000)
    }
}

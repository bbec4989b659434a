package valvotix.com

import androidx.media3.exoplayer.ExoPlayer

internal class SeekBackAction(
    val moviePlayer: ExoPlayer
) : () -> Unit {
    override fun invoke() {
        // Jumps back 10000 ms; near the start the target is below zero.
        moviePlayer.seekTo(moviePlayer.currentPosition - 10000)
    }
}

package valvotix.com

import androidx.media3.exoplayer.ExoPlayer

private class SeekForwardAction(
    private val moviePlayer: ExoPlayer,
) : () -> Unit {
    override fun invoke() {
        // Jumps ahead 10000 ms; for example, 5000 ms becomes 15000 ms.
        moviePlayer.seekTo(moviePlayer.currentPosition + 10000)
    }
}

package valvotix.com

import androidx.media3.exoplayer.ExoPlayer
import kotlin.Unit

class SeekForwardAction(private val moviePlayer: ExoPlayer) : () -> Unit {
    override fun invoke() {
        // Jumps 10 seconds ahead. For example, 42000 ms becomes 52000 ms.
        moviePlayer.seekTo(
            moviePlayer.currentPosition + 10000
        )
    }
}

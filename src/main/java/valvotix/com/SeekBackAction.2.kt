package valvotix.com

import androidx.media3.exoplayer.ExoPlayer
import kotlin.Unit

class SeekBackAction(private val moviePlayer: ExoPlayer) : () -> Unit {
    override fun invoke() {
        // Jumps 10 seconds back. For example, 42000 ms becomes 32000 ms.
        moviePlayer.seekTo(
            moviePlayer.currentPosition - 10000
        )
    }

}

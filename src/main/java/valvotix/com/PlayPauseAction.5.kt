package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

// Play/Pause action
class PlayPauseAction(private val moviePlayer: ExoPlayer, private val isPlaying: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // The flag is flipped first, so its new value decides whether to play or pause.
        isPlaying.value = !isPlaying.value
        if (isPlaying.value) {
            moviePlayer.play()
        } else {
            moviePlayer.pause()
        }
    }
}

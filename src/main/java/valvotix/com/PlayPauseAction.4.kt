package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

internal class PlayPauseAction(
    val moviePlayer: ExoPlayer,
    val isPlaying: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The flag is flipped first and then drives the player, so it must stay in step with the
        // real playback state.
        isPlaying.value = !isPlaying.value
        if (isPlaying.value) {
            moviePlayer.play()
        } else {
            moviePlayer.pause()
        }
    }
}

package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

private class PlayPauseAction(
    private val moviePlayer: ExoPlayer,
    private val isPlayingState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // State flips first and the player follows it, so the state decides play or pause.
        isPlayingState.value = !isPlayingState.value
        if (isPlayingState.value) moviePlayer.play() else moviePlayer.pause()
    }
}

/*
 * A no-argument callback that flips a shared Compose playing flag, then starts or pauses the
 * player to match.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

class PlayPauseAction(
    private val moviePlayer: ExoPlayer,
    private val isPlayingState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The flag is flipped first, so the branch acts on the new value; the flag must start in
        // step with the player.
        isPlayingState.value = !isPlayingState.value
        if (isPlayingState.value) {
            moviePlayer.play()
        } else {
            moviePlayer.pause()
        }
    }

}

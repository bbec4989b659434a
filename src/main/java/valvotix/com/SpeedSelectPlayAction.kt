/*
 * Applies a chosen playback speed to an ExoPlayer when run as a no-argument callback. It writes
 * the rate and name into Compose state, closes the speed menu and resumes playback.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import valvotix.com.Models.SpeedModel

internal class SpeedSelectPlayAction(
    private val model: SpeedModel,
    private val moviePlayer: ExoPlayer,
    private val selectedSpeed: MutableState<Float>,
    private val selectedSpeedName: MutableState<String>,
    private val speedExpanded: MutableState<Boolean>,
    private val isPlaying: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        this.update()
    }

    private fun update() {
        // A null rate becomes 0.0f, and the same value is passed to the player below.
        selectedSpeed.value = model.rate ?: 0.0f
        selectedSpeedName.value = model.name ?: ""
        moviePlayer.setPlaybackSpeed(model.rate ?: 0.0f)
        speedExpanded.value = false
        isPlaying.value = true
        moviePlayer.play()
    }
}

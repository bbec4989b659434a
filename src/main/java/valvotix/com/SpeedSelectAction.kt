/*
 * Applies a chosen playback speed. It stores the rate and name in shared Compose state, sets the
 * rate on the player, and closes the speed menu.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

import valvotix.com.Models.SpeedModel

internal class SpeedSelectAction(
    private val model: SpeedModel,
    private val moviePlayer: ExoPlayer,
    private val selectedSpeed: MutableState<Float>,
    private val selectedSpeedName: MutableState<String>,
    private val speedExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // A null rate falls back to 0f, both in state and on the player.
        selectedSpeed.value = model.rate ?: 0f
        selectedSpeedName.value = model.name ?: ""
        moviePlayer.setPlaybackSpeed(model.rate ?: 0f)
        speedExpanded.value = false
    }
}

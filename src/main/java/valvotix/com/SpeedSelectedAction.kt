/*
 * Applies a chosen playback speed by storing its rate and name in Compose state, setting the
 * player to that rate, and closing the speed menu.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import valvotix.com.Models.SpeedModel

internal class SpeedSelectedAction(
    private val model: SpeedModel,
    private val moviePlayer: ExoPlayer,
    private val selectedSpeed: MutableState<Float>,
    private val selectedSpeedName: MutableState<String>,
    private val speedExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // A null rate falls back to 0.0f both here and in the player call.
        setSelectedSpeed(selectedSpeed, model.rate ?: 0.0f)
        setSelectedSpeedName(selectedSpeedName, model.name ?: "")
        moviePlayer.setPlaybackSpeed(model.rate ?: 0.0f)
        setSpeedExpanded(speedExpanded, false)
    }
}

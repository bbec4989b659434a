/*
 * Applies a chosen speed entry by storing its rate and name in state, setting the same rate on the
 * player and clearing the speed-expanded flag.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

import valvotix.com.Models.SpeedModel

internal class ContinueSeriesSpeedSelect(
    val model: SpeedModel,
    val moviePlayer: ExoPlayer,
    val selectedSpeed: MutableState<Float>,
    val selectedSpeedName: MutableState<String>,
    val speedExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selectedSpeed.value = model.rate ?: 0.0f
        selectedSpeedName.value = model.name ?: ""
        // A null rate falls back to 0.0f here and in the stored value above.
        moviePlayer.setPlaybackSpeed(model.rate ?: 0.0f)
        speedExpanded.value = false
    }
}

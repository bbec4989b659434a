package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

import valvotix.com.Models.SpeedModel

/**
 * Click handler for one speed entry; it updates the shown speed and closes the menu.
 */
internal class SpeedSelectAction(
    private val index: SpeedModel,
    private val moviePlayer: ExoPlayer,
    private val selectedSpeedDelegate: MutableState<Float>,
    private val selectedSpeedNameDelegate: MutableState<String>,
    private val speedExpandedDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // A null rate becomes 0f, which is also handed to the player.
        selectedSpeedDelegate.value = index.rate ?: 0f
        selectedSpeedNameDelegate.value = index.name ?: ""
        moviePlayer.setPlaybackSpeed(index.rate ?: 0f)
        speedExpandedDelegate.value = false
    }
}

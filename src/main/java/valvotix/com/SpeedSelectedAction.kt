package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import valvotix.com.Models.SpeedModel

/**
 * Click handler for one speed option. It stores the choice for the UI and applies it to the
 * player.
 */
internal class SpeedSelectedAction(
    private val index: SpeedModel,
    private val moviePlayer: ExoPlayer,
    private val selectedSpeed: MutableState<Float>,
    private val selectedSpeedName: MutableState<String>,
    private val speedExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val rate = index.rate
        // A missing rate falls back to 0.0f and a missing name to an empty string.
        setSelectedSpeed(
            selectedSpeed,
            if (rate == null) {
                0.0f
            } else {
                rate
            },
        )
        val name = index.name
        setSelectedSpeedName(
            selectedSpeedName,
            if (name == null) {
                ""
            } else {
                name
            },
        )
        val rate1 = index.rate
        // Uses the same rate and fallback as the stored state, so the label and the player agree.
        moviePlayer.setPlaybackSpeed(
            if (rate1 == null) {
                0.0f
            } else {
                rate1
            },
        )
        setSpeedExpanded(speedExpanded, false)
    }
}

/*
 * Mirrors a Media3 player's duration, playback position and buffered percentage into Compose
 * states whenever the player reports events; nothing here polls.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player

class PlaybackProgressListener(
    private val totalDurationState: MutableState<Long>,
    private val currentTimeState: MutableState<Long>,
    private val bufferedPercentageState: MutableState<Int>,
) : Player.Listener {
    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
        // An unknown duration is negative, so it is clamped to 0.
        totalDurationState.value = player.duration.coerceAtLeast(0L)
        currentTimeState.value = player.currentPosition.coerceAtLeast(0L)
        bufferedPercentageState.value = player.bufferedPercentage
    }
}

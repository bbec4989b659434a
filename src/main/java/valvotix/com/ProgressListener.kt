/*
 * Pushes player duration, position and buffered percentage into Compose states after each event
 * batch, with the same logic as PlaybackProgressListener but private to this file.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player

private class ProgressListener(
    private val totalDurationState: MutableState<Long>,
    private val currentTimeState: MutableState<Long>,
    private val bufferedPercentageState: MutableState<Int>,
) : Player.Listener {
    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
        totalDurationState.value = player.duration.coerceAtLeast(0L)
        currentTimeState.value = player.currentPosition.coerceAtLeast(0L)
        bufferedPercentageState.value = player.bufferedPercentage
    }
}

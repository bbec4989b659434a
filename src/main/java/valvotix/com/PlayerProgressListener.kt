/*
 * A player listener that copies playback progress into Compose state. After each batch of player
 * events it writes the duration, current position and buffered percentage, so the UI can read
 * them.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class PlayerProgressListener(
    private val moviePlayer: ExoPlayer,
    private val totalDurationState: MutableState<Long>,
    private val currentTimeState: MutableState<Long>,
    private val bufferedPercentageState: MutableState<Int>
) : Player.Listener {
    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
        // Unknown (negative) duration and position are clamped to zero
        totalDurationState.value =
            player.duration.coerceAtLeast(0L)
        // Position is read from the held ExoPlayer, not from the callback's player argument, so
        // both must be the same instance.
        currentTimeState.value =
            moviePlayer.currentPosition.coerceAtLeast(0L)
        // Passed through unclamped, as a value from 0 to 100.
        bufferedPercentageState.value = player.bufferedPercentage
    }
}

/*
 * Copies an ExoPlayer's timing into Compose state on every batch of player events, so composables
 * reading these MutableStates recompose with the new values.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class MoviePlayerListener(
    private val moviePlayer: ExoPlayer,
    private val totalDuration: MutableState<Long>,
    private val currentTime: MutableState<Long>,
    private val bufferedPercentage: MutableState<Int>,
    private val durationMillis: MutableState<Long>,
    private val positionMillis: MutableState<Long>
) : Player.Listener {
    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
        // Duration and position can read negative while unknown, so these two are clamped to 0.
        // durationMillis and positionMillis below take the raw values.
        totalDuration.value = player.duration.coerceAtLeast(0L)
        currentTime.value = player.currentPosition.coerceAtLeast(0L)
        bufferedPercentage.value = player.bufferedPercentage
        durationMillis.value = moviePlayer.duration
        positionMillis.value = moviePlayer.currentPosition
    }
}

/*
 * Mirrors player progress into Compose state. On every batch of events it copies the duration,
 * position and buffered percentage, and when playback becomes ready it refreshes the two raw
 * millisecond values again.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

internal class SeriesPlayerListener(
    val moviePlayer: ExoPlayer,
    val totalDuration: MutableState<Long>,
    val currentTime: MutableState<Long>,
    val bufferedPercentage: MutableState<Int>,
    val durationMillis: MutableState<Long>,
    val durationMillis2: MutableState<Long>
) : Player.Listener {
    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
        // Clamped at zero because the player reports a negative duration or position while these
        // are unknown.
        totalDuration.value = player.duration.coerceAtLeast(0L)
        currentTime.value = player.currentPosition.coerceAtLeast(0L)
        bufferedPercentage.value = player.bufferedPercentage
        // Unlike totalDuration and currentTime, these copies are not clamped.
        durationMillis.value = moviePlayer.duration
        durationMillis2.value = moviePlayer.currentPosition
    }

    override fun onPlaybackStateChanged(state: Int) {
        super.onPlaybackStateChanged(state)
        if (state == Player.STATE_READY) {
            durationMillis.value = moviePlayer.duration
            durationMillis2.value = moviePlayer.currentPosition
        }
    }
}

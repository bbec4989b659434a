/*
 * Copies ExoPlayer playback progress into Compose state holders so the UI follows playback. Every
 * batch of player events refreshes duration, position and buffered percentage. Reaching the ready
 * state refreshes the raw duration and position pair again.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class PlayerListener(
    private val moviePlayer: ExoPlayer,
    private val totalDuration: MutableState<Long>,
    private val currentTime: MutableState<Long>,
    private val bufferedPercentage: MutableState<Int>,
    private val durationMillis: MutableState<Long>,
    private val positionMillis: MutableState<Long>
) : Player.Listener {
    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
        // Clamping to zero keeps a not-yet-known negative duration or position out of these two
        // states.
        totalDuration.value = player.duration.coerceAtLeast(0L)
        currentTime.value = player.currentPosition.coerceAtLeast(0L)
        bufferedPercentage.value = player.bufferedPercentage
        // These copies come from the held player unclamped, so they can be negative.
        durationMillis.value = moviePlayer.duration
        positionMillis.value = moviePlayer.currentPosition
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        if (playbackState == Player.STATE_READY) {
            durationMillis.value = moviePlayer.duration
            positionMillis.value = moviePlayer.currentPosition
        }
    }
}

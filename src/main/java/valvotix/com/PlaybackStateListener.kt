/*
 * Mirrors an ExoPlayer's timing into shared Compose state, as MoviePlayerListener does. It also
 * refreshes duration and position when playback becomes ready. PlayerListenerDisposable removes
 * this listener and releases the player.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class PlaybackStateListener(
    private val moviePlayer: ExoPlayer,
    private val totalDuration: MutableState<Long>,
    private val currentTime: MutableState<Long>,
    private val bufferedPercentage: MutableState<Int>,
    private val durationMillis: MutableState<Long>,
    private val positionMillis: MutableState<Long>
) : Player.Listener {
    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
        // An unknown duration or position reads negative, so the display values are clamped to 0.
        // The millisecond pair is copied unclamped.
        totalDuration.value = player.duration.coerceAtLeast(0L)
        currentTime.value = player.currentPosition.coerceAtLeast(0L)
        bufferedPercentage.value = player.bufferedPercentage
        durationMillis.value = moviePlayer.duration
        positionMillis.value = moviePlayer.currentPosition
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // Only STATE_READY updates the pair here; in other states they keep what onEvents last
        // set.
        if (playbackState == Player.STATE_READY) {
            durationMillis.value = moviePlayer.duration
            positionMillis.value = moviePlayer.currentPosition  // Update current position
        }
    }
}

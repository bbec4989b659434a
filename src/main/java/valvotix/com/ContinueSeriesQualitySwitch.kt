/*
 * Saves the playback position, swaps the selected quality label and stream URL into Compose state,
 * then seeks back to the saved position and resumes, so playback carries on from the same point
 * after a quality change. It also attaches a listener that mirrors duration, position and
 * buffering into state, and clears the expanded flag.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import valvotix.com.Models.DownloadStreamingModel

internal class ContinueSeriesQualitySwitch(
    val moviePlayer: ExoPlayer,
    val model: DownloadStreamingModel,
    val lastSelectedTimeWhenSwitchQ: MutableState<Int>,
    val selectedQuality: MutableState<String>,
    val videoUrl: MutableState<String>,
    val totalDuration: MutableState<Long>,
    val currentTime: MutableState<Long>,
    val bufferedPercentage: MutableState<Int>,
    val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The position is saved before the URL changes so the seek below can return to it; it is
        // truncated to Int milliseconds.
        lastSelectedTimeWhenSwitchQ.value =
            moviePlayer.currentPosition.toInt()
        moviePlayer.pause()
        selectedQuality.value = model.label ?: ""
        videoUrl.value = model.url ?: ""
        moviePlayer.seekTo(lastSelectedTimeWhenSwitchQ.value.toLong())
        moviePlayer.play()
        val sListener = object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                super.onEvents(player, events)
                totalDuration.value = player.duration.coerceAtLeast(0L)
                currentTime.value = player.currentPosition.coerceAtLeast(0L)
                bufferedPercentage.value = player.bufferedPercentage
            }
        }
        moviePlayer.addListener(sListener)
        expanded.value = false
    }
}

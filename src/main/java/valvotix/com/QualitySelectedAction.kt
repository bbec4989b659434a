/*
 * Switches playback to another quality option. It saves the current position, updates the quality
 * label and URL states, seeks back to the saved position and resumes, then adds a listener that
 * copies player progress into Compose state.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import valvotix.com.Models.DownloadStreamingModel

/**
 * Click handler for one quality option. It switches the stream to model.url and resumes at the
 * same position.
 */
internal class QualitySelectedAction(
    private val moviePlayer: ExoPlayer,
    private val model: DownloadStreamingModel,
    private val lastSelectedTimeWhenSwitchQ: MutableState<Int>,
    private val selectedQuality: MutableState<String>,
    private val videoUrl: MutableState<String>,
    private val totalDuration: MutableState<Long>,
    private val currentTime: MutableState<Long>,
    private val bufferedPercentage: MutableState<Int>,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The position is captured before pausing and changing the URL so the seek below returns
        // to it; milliseconds are stored as Int, e.g. 90500.
        setLastSelectedTime(lastSelectedTimeWhenSwitchQ, moviePlayer.currentPosition.toInt())
        moviePlayer.pause()
        // A null label or URL becomes an empty string instead of keeping the previous value.
        setSelectedQuality(selectedQuality, model.label ?: "")
        setVideoUrl(videoUrl, model.url ?: "")
        moviePlayer.seekTo(getLastSelectedTime(lastSelectedTimeWhenSwitchQ).toLong())
        moviePlayer.play()
        // Keeps the duration, position and buffer state in sync with the player.
        val listener =
            object : Player.Listener {
                override fun onEvents(
                    player: Player,
                    events: Player.Events,
                ) {
                    super.onEvents(player, events)
                    // Negative readings, such as an unknown duration, are clamped to 0 before
                    // reaching the UI state.
                    setTotalDuration(totalDuration, player.duration.coerceAtLeast(0L))
                    setCurrentTime(currentTime, player.currentPosition.coerceAtLeast(0L))
                    setBufferedPercentage(bufferedPercentage, player.bufferedPercentage)
                }
            }
        moviePlayer.addListener(listener)
        // The quality menu closes once the switch has started.
        setExpanded(expanded, false)
    }
}

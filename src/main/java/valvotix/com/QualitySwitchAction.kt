/*
 * Switches to another quality of the same video while keeping the playhead. It saves the position
 * in shared state, pauses, and writes the chosen label and URL into Compose state. It then seeks
 * back to the saved position, resumes, attaches a progress listener and closes the quality menu.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

import valvotix.com.Models.DownloadStreamingModel

internal class QualitySwitchAction(
    private val moviePlayer: ExoPlayer,
    private val model: DownloadStreamingModel,
    private val lastSelectedTimeWhenSwitchQ: MutableState<Int>,
    private val selectedQuality: MutableState<String>,
    private val videoUrl: MutableState<String>,
    private val totalDuration: MutableState<Long>,
    private val currentTime: MutableState<Long>,
    private val bufferedPercentage: MutableState<Int>,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        lastSelectedTimeWhenSwitchQ.value =  // Save current time
            moviePlayer.currentPosition.toInt()

        moviePlayer.pause()

        // A null label or URL is stored as an empty string.
        selectedQuality.value = model.label ?: ""
        // The URL only goes into state here; this method gives the player no new media item
        // itself.
        videoUrl.value = model.url ?: ""

        // Resume from saved time
        moviePlayer.seekTo(
            lastSelectedTimeWhenSwitchQ.value.toLong()
        )
        moviePlayer.play()

        // Re-attach progress tracking
        moviePlayer.addListener(
            PlaybackProgressListener(
                totalDurationState = totalDuration,
                currentTimeState = currentTime,
                bufferedPercentageState = bufferedPercentage
            )
        )
        expanded.value = false
    }
}

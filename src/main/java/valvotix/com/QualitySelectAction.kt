/*
 * Switches an ExoPlayer to another stream quality when run as a no-argument callback, sharing its
 * results through Compose state holders. It saves the playback position, pauses, publishes the
 * chosen label and URL, seeks back to the saved position and resumes. It then attaches a progress
 * listener that feeds duration, position and buffering into state, and collapses the quality menu.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import valvotix.com.Models.DownloadStreamingModel

internal class QualitySelectAction(
    private val moviePlayer: ExoPlayer,
    private val model: DownloadStreamingModel,
    private val lastSelectedTimeWhenSwitchQ: MutableState<Int>,
    private val selectedQuality: MutableState<String>,
    private val videoUrl: MutableState<String>,
    private val isPlaying: MutableState<Boolean>,
    private val totalDuration: MutableState<Long>,
    private val currentTime: MutableState<Long>,
    private val bufferedPercentage: MutableState<Int>,
    private val mExpanded: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        this.update()
    }

    private fun update() {
        // The player's position is a Long in milliseconds, but it is kept as an Int here.
        lastSelectedTimeWhenSwitchQ.value = this.moviePlayer.currentPosition.toInt()
        this.moviePlayer.pause()
        // A missing label or URL in the model is stored as an empty string.
        selectedQuality.value = this.model.label ?: ""
        videoUrl.value = this.model.url ?: ""
        // Resume from the position saved before switching quality
        this.moviePlayer.seekTo(lastSelectedTimeWhenSwitchQ.value.toLong())
        this.moviePlayer.play()
        isPlaying.value = true
        val listener: Player.Listener = PlaybackProgressListener(
            this.totalDuration,
            this.currentTime,
            this.bufferedPercentage,
        )
        this.moviePlayer.addListener(listener)
        this.mExpanded.value = false
    }
}

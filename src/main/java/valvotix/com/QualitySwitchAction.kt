package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

import valvotix.com.Models.DownloadStreamingModel

/**
 * Click handler for one quality entry in the menu; it also closes the menu when done.
 */
internal class QualitySwitchAction(
    private val moviePlayer: ExoPlayer,
    private val index: DownloadStreamingModel,
    private val lastSelectedTimeWhenSwitchQDelegate: MutableState<Int>,
    private val selectedQualityDelegate: MutableState<String>,
    private val videoURlDelegate: MutableState<String>,
    private val totalDuration2Delegate: MutableState<Long>,
    private val currentTimeDelegate: MutableState<Long>,
    private val bufferedPercentageDelegate: MutableState<Int>,
    private val mExpandedDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The position is read before the URL state changes, so the saved time belongs to the
        // quality being left; it is stored as Int milliseconds.
        lastSelectedTimeWhenSwitchQDelegate.value =  // Save current time
            moviePlayer.currentPosition.toInt()

        moviePlayer.pause()

        // A null label or URL becomes an empty string rather than keeping the previous value.
        selectedQualityDelegate.value = index.label ?: ""
        videoURlDelegate.value = index.url ?: ""

        // Resume from saved time
        moviePlayer.seekTo(
            lastSelectedTimeWhenSwitchQDelegate.value.toLong()
        )
        // Each switch adds another progress listener and never removes the earlier ones.
        moviePlayer.play()

        // Re-attach progress tracking
        moviePlayer.addListener(
            PlaybackProgressListener(
                totalDurationState = totalDuration2Delegate,
                currentTimeState = currentTimeDelegate,
                bufferedPercentageState = bufferedPercentageDelegate
            )
        )
        mExpandedDelegate.value = false
    }
}

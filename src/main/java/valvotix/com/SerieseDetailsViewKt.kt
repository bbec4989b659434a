/*
 * Each wrapper only reads or assigns value on the state holder it is handed, so the action and
 * callback classes share screen state solely through the holders passed to them. A write makes
 * Compose recompose whatever reads that holder. getFormattedDate moves a UTC time of day into the
 * device zone and returns its input on any error. formatBytesToSize picks the largest binary unit
 * that reaches 1.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import valvotix.com.Models.ResponseMoviesModel
import valvotix.com.Models.StreamingModel
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieCompositionResult
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * This holds an episode id while that episode's download request is in flight; it is set when a
 * download is picked and goes back to 0 when the request finishes.
 */
internal fun setSelectedEpisodeDownloadId(state: MutableState<Int>, value: Int) {
    state.value = value
}

internal fun getSelectedEpisodeDownloadId(state: MutableState<Int>): Int {
    return state.value
}

internal fun setSelectedEpisodeName(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun getSelectedEpisodeName(state: MutableState<String>): String {
    return state.value
}

internal fun getSeriesModel(state: MutableState<ResponseMoviesModel>): ResponseMoviesModel {
    return state.value
}

internal fun getSelectedSeasonId(state: MutableState<Int>): Int {
    return state.value
}

internal fun setWatchList(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun setStreamingModel(state: MutableState<StreamingModel>, value: StreamingModel) {
    state.value = value
}

internal fun setVideoUrl(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun setStreamLoading(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun setTitle(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun getTitle(state: MutableState<String>): String {
    return state.value
}

/**
 * Callers both force this value (false after a download is saved) and toggle it (after download
 * options arrive).
 */
internal fun setShowDownloadSheet(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun getShowDownloadSheet(state: MutableState<Boolean>): Boolean {
    return state.value
}

// State read and write helpers used by the series details screen, plus the
// helpers that format a timestamp and a byte count for display.

private fun isSearching(state: MutableState<Boolean>): Boolean = state.value

private fun setSearching(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun isPlaying(state: MutableState<Boolean>): Boolean = state.value

private fun setPlaying(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun isEpisodesPanelVisible(state: MutableState<Boolean>): Boolean = state.value

private fun setEpisodesPanelVisible(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun isEpisodesViewGrid(state: MutableState<Boolean>): Boolean = state.value

private fun setEpisodesViewGrid(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun sheetTitle(state: MutableState<String>): String = state.value

private fun setSheetTitle(state: MutableState<String>, value: String) { state.value = value }

private fun sheetLevel(state: MutableState<Int>): Int = state.value

private fun setSheetLevel(state: MutableState<Int>, value: Int) { state.value = value }

private fun sheetSeasonId(state: MutableState<String>): String = state.value

private fun setSheetSeasonId(state: MutableState<String>, value: String) { state.value = value }

private fun lastOpenedChange(state: MutableState<Int>): Int = state.value

private fun setLastOpenedChange(state: MutableState<Int>, value: Int) { state.value = value }

private fun streamUrl(state: MutableState<String>): String = state.value

private fun setStreamUrl(state: MutableState<String>, value: String) { state.value = value }

private fun currentEpisode(state: MutableState<ResponseMoviesModel>): ResponseMoviesModel = state.value

private fun setCurrentEpisode(state: MutableState<ResponseMoviesModel>, value: ResponseMoviesModel) { state.value = value }

private fun currentStream(state: MutableState<StreamingModel>): StreamingModel = state.value

private fun setCurrentStream(state: MutableState<StreamingModel>, value: StreamingModel) { state.value = value }

private fun nextEpisodeTitle(state: MutableState<String>): String = state.value

private fun setNextEpisodeTitle(state: MutableState<String>, value: String) { state.value = value }

private fun nextEpisodeId(state: MutableState<String>): String = state.value

private fun setNextEpisodeId(state: MutableState<String>, value: String) { state.value = value }

private fun primaryComposition(result: LottieCompositionResult): LottieComposition? = result.value

private fun secondaryComposition(result: LottieCompositionResult): LottieComposition? = result.value

/**
 * Example: "14:05:09.123Z" with a device zone at UTC+2 gives "16:05:09". The input has no date, so
 * the parser assumes the epoch day, and the offset applied is the zone's offset on that day rather
 * than today's.
 */
fun getFormattedDate(timestamp: String): String {
    val outputFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    // This zone is replaced by the device's zone before formatting, so only the parser's GMT zone
    // affects the result.
    outputFormat.timeZone = TimeZone.getTimeZone("GMT")

    // The trailing Z is a quoted literal, not a zone pattern, so the time is read as GMT only
    // because of the zone set below.
    val inputFormat = SimpleDateFormat("HH:mm:ss.SSS'Z'", Locale.getDefault())
    inputFormat.timeZone = TimeZone.getTimeZone("GMT")

    try {
        // Text after the Z is ignored. A stamp that doesn't match throws ParseException, which the
        // catch below handles.
        val date =  inputFormat.parse(timestamp)
        return if (date != null) {
            outputFormat.timeZone = TimeZone.getDefault()
            outputFormat.format(date)
        } else timestamp
    } catch (e: Exception) {
        e.printStackTrace()
        return timestamp
    }
}

/**
 * Uses base 1024 and String.format with the default locale, so the decimal separator follows the
 * device.
 */
fun formatBytesToSize(bytes: Long): String {
    // Zero and negative counts both return here. This is the only result given in bytes, because
    // positive counts always get KB or larger.
    if (bytes <= 0) return "0 B"
    val kb = bytes / 1024.0
    val mb = kb / 1024.0
    val gb = mb / 1024.0
    return when {
        gb >= 1 -> "%.2f GB".format(gb)
        // Examples: 1536 gives "1.50 KB", 500 gives "0.49 KB" and 5,242,880 gives "5.00 MB".
        mb >= 1 -> "%.2f MB".format(mb)
        else    -> "%.2f KB".format(kb)
    }
}

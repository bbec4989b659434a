package valvotix.com

import androidx.compose.runtime.MutableState
import valvotix.com.Models.ResponseMoviesModel
import valvotix.com.Models.StreamingModel

/**
 * These helpers read and write the Compose state objects passed in; each write triggers
 * recomposition of readers.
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

/**
 * Returns the current series; callers read it fresh each time, so later changes are seen.
 */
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

internal fun setShowDownloadSheet(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Used with the setter to toggle the download sheet.
 */
internal fun getShowDownloadSheet(state: MutableState<Boolean>): Boolean {
    return state.value
}

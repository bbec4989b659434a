/*
 * Wraps Compose MutableState holders in one-line setters and getters that take the holder as their
 * first argument, so the holder belongs to the caller and this file keeps no state of its own. No
 * function checks, clamps or converts its value: a setter stores exactly what it is given and a
 * getter returns the current value. Several settings are split into a value and a separately
 * stored display name, namely type, genres, years and speed. Each part lives in its own state and
 * changes only through its own setter.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import valvotix.com.Models.ResponseMoviesModel

// Read and write helpers for the Compose state that the action and callback classes hold; each
// write recomposes whatever reads the state.

internal fun setShowProfile(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/**
 * Changes only the type value. The shown name stays as it was unless setSelectedTypeName is also
 * called with the matching text.
 */
internal fun setSelectedType(state: MutableState<String>, value: String) { state.value = value }

internal fun getSelectedType(state: MutableState<String>): String = state.value

internal fun setSelectedTypeName(state: MutableState<String>, value: String) { state.value = value }

internal fun setSelectedGenres(state: MutableState<String>, value: String) { state.value = value }

internal fun getSelectedGenres(state: MutableState<String>): String = state.value

internal fun setSelectedGenresName(state: MutableState<String>, value: String) { state.value = value }

internal fun setSelectedYears(state: MutableState<String>, value: String) { state.value = value }

internal fun getSelectedYears(state: MutableState<String>): String = state.value

internal fun setSelectedYearsName(state: MutableState<String>, value: String) { state.value = value }

/**
 * Any Int is stored as given, including zero or a negative number. The paging logic that reads it
 * through getNextPage gets the value back unchanged.
 */
internal fun setNextPage(state: MutableState<Int>, value: Int) { state.value = value }

internal fun getNextPage(state: MutableState<Int>): Int = state.value

internal fun setHasMore(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/**
 * Replaces the whole model object rather than editing its fields. Readers of the state therefore
 * see a new value even when only one field differs.
 */
internal fun setMovieModel(state: MutableState<ResponseMoviesModel>, value: ResponseMoviesModel) { state.value = value }

internal fun setSeriesModel(state: MutableState<ResponseMoviesModel>, value: ResponseMoviesModel) { state.value = value }

internal fun setSelectedSeasonId(state: MutableState<Int>, value: Int) { state.value = value }

internal fun setSelectedEpisodeId(state: MutableState<Int>, value: Int) { state.value = value }

internal fun getSelectedEpisodeId(state: MutableState<Int>): Int = state.value

internal fun setTrailerId(state: MutableState<String>, value: String) { state.value = value }

/**
 * The last selected time is held as an Int, while the total duration and current time below are
 * Longs. A caller moving values between them must convert the type.
 */
internal fun setLastSelectedTime(state: MutableState<Int>, value: Int) { state.value = value }

internal fun getLastSelectedTime(state: MutableState<Int>): Int = state.value

internal fun setSelectedQuality(state: MutableState<String>, value: String) { state.value = value }

internal fun setTotalDuration(state: MutableState<Long>, value: Long) { state.value = value }

internal fun setCurrentTime(state: MutableState<Long>, value: Long) { state.value = value }

/**
 * The percentage is stored without bounds, so a value outside 0 to 100 reaches readers unchanged.
 */
internal fun setBufferedPercentage(state: MutableState<Int>, value: Int) { state.value = value }

internal fun setExpanded(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/**
 * The speed is a Float kept apart from its display name, which setSelectedSpeedName sets
 * independently.
 */
internal fun setSelectedSpeed(state: MutableState<Float>, value: Float) { state.value = value }

internal fun setSelectedSpeedName(state: MutableState<String>, value: String) { state.value = value }

internal fun setSpeedExpanded(state: MutableState<Boolean>, value: Boolean) { state.value = value }

internal fun setRestrictions(state: MutableState<String>, value: String) { state.value = value }

/**
 * Two readers of String state, each returning the current value of whichever holder it is given.
 */
internal fun restrictionsValue(state: MutableState<String>): String = state.value

internal fun setSelectedRestrictions(state: MutableState<Int>, value: Int) { state.value = value }

internal fun setRestrictionsId(state: MutableState<String>, value: String) { state.value = value }

internal fun nameValue(state: MutableState<String>): String = state.value

internal fun setFirstName(state: MutableState<String>, value: String) { state.value = value }

internal fun setLastName(state: MutableState<String>, value: String) { state.value = value }

internal fun setPassword(state: MutableState<String>, value: String) { state.value = value }

internal fun setPhone(state: MutableState<String>, value: String) { state.value = value }

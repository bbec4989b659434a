/*
 * Marks the movie as off the watch list, ignoring the result value it receives.
 */
package valvotix.com

import androidx.compose.runtime.MutableState

class WatchListRemoveResult(
    private val watchListState: MutableState<Boolean>
) : (Boolean) -> Unit {
    override operator fun invoke(result: Boolean) {
        watchListState.value = false
    }
}

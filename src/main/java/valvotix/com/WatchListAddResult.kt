/*
 * Marks the movie as on the watch list, whatever result value it receives.
 */
package valvotix.com

import androidx.compose.runtime.MutableState

class WatchListAddResult(
    private val watchListState: MutableState<Boolean>
) : (Boolean) -> Unit {
    override operator fun invoke(result: Boolean) {
        watchListState.value = true
    }
}

/*
 * Sets the watch-list state to the boolean it receives. MovieDetailsCallback passes it to
 * checkWishList.
 */
package valvotix.com

import androidx.compose.runtime.MutableState

class WatchListResult(
    private val watchListState: MutableState<Boolean>
) : (Boolean) -> Unit {
    override operator fun invoke(result: Boolean) {
        if (result) {
            watchListState.value = true
        } else {
            watchListState.value = false
        }
    }
}

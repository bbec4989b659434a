/*
 * Boolean callback that ignores its argument and always sets the watch-list state to false.
 */
package valvotix.com

import androidx.compose.runtime.MutableState

internal class WatchListFalseAction(
    val watchList: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        setWatchList(this.watchList, false)
    }
}

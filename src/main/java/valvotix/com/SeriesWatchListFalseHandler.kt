/*
 * Ignores the boolean it receives and always sets watchList to false.
 */
package valvotix.com

import androidx.compose.runtime.MutableState

class SeriesWatchListFalseHandler(private val watchList: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        setWatchList(watchList, false)
    }
}

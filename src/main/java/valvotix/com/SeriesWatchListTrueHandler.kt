/*
 * Ignores the boolean it receives and always sets watchList to true.
 */
package valvotix.com

import androidx.compose.runtime.MutableState

class SeriesWatchListTrueHandler(private val watchList: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        setWatchList(watchList, true)
    }
}

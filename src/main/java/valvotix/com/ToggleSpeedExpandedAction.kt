/*
 * Flips the held boolean state on each call, so true becomes false.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import kotlin.Unit

class ToggleSpeedExpandedAction(private val speedExpanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        speedExpanded.value = !speedExpanded.value
    }
}

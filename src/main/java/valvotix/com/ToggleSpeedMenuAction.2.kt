package valvotix.com

import androidx.compose.runtime.MutableState

class ToggleSpeedMenuAction(private val speedExpanded: MutableState<Boolean>) : () -> Unit {
    /**
     * Each call flips the speed menu between open and closed.
     */
    override fun invoke() {
        speedExpanded.value = !speedExpanded.value
    }
}

/*
 * A callback that flips the shared Compose speed-expanded flag each time it is called.
 */
package valvotix.com

import androidx.compose.runtime.MutableState

class ToggleSpeedMenuAction(
    private val speedExpandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        speedExpandedState.value = !speedExpandedState.value
    }
}

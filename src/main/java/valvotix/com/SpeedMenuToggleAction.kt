/*
 * Callable that inverts speedExpandedState, so consecutive calls alternate between true and false.
 */
package valvotix.com

import androidx.compose.runtime.MutableState

private class SpeedMenuToggleAction(
    private val speedExpandedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        speedExpandedState.value = !speedExpandedState.value
    }
}

/*
 * A callback that flips a shared Compose expanded flag each time it is called.
 */
package valvotix.com

import androidx.compose.runtime.MutableState

class ToggleExpandedAction(
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expandedState.value = !expandedState.value
    }
}

package valvotix.com

import androidx.compose.runtime.MutableState

internal class ToggleExpandedAction(
    val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Each call flips the current value, so two calls restore the original state.
        expanded.value = !expanded.value
    }
}

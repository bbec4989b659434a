package valvotix.com

import androidx.compose.runtime.MutableState

class ToggleExpandedAction(private val mExpanded: MutableState<Boolean>) : () -> Unit {
    /**
     * Each call flips the menu between expanded and collapsed.
     */
    override fun invoke() {
        mExpanded.value = !mExpanded.value
    }
}

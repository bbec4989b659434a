package valvotix.com

import androidx.compose.runtime.MutableState
import kotlin.Unit

/**
 * Flips the menu expansion flag each time this is invoked.
 */
class ToggleExpandedAction(private val mExpanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        mExpanded.value = !mExpanded.value
    }
}

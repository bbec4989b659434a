/*
 * Click handler that flips the shared showProfile flag on each call.
 */
package valvotix.com

import androidx.compose.runtime.MutableState

class ToggleShowProfile(private val showProfile: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showProfile.value = !showProfile.value
    }

}

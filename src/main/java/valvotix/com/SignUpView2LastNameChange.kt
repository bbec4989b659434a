/*
 * Wraps a MutableState as a change callback that hands each new value to setLastName.
 */
package valvotix.com

import androidx.compose.runtime.MutableState

class SignUpView2LastNameChange(private val lastNameDelegate: MutableState<String>) : Function1<String, Unit> {
    override operator fun invoke(value: String) {
        setLastName(
            lastNameDelegate,
            value
        )
    }
}

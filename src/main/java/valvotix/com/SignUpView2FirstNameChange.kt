/*
 * Wraps a MutableState as a change callback that hands each new value to setFirstName.
 */
package valvotix.com

import androidx.compose.runtime.MutableState

class SignUpView2FirstNameChange(private val firstNameDelegate: MutableState<String>) : Function1<String, Unit> {
    override operator fun invoke(value: String) {
        setFirstName(
            firstNameDelegate,
            value
        )
    }
}

/*
 * Function object that writes each string it receives into the held sign-up email state.
 */
package valvotix.com

import androidx.compose.runtime.MutableState

private class SignUpEmailUpdater
(
    private val emailState: MutableState<String>
) : (String) -> Unit {

    override fun invoke(value: String) {
        emailState.value = value
    }
}

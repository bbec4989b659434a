/*
 * Function object that writes each string it receives into the held sign-in email state.
 */
package valvotix.com

import androidx.compose.runtime.MutableState

private class SignInEmailUpdater(
    private val emailState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        emailState.value = value
    }
}

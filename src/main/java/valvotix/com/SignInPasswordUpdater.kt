/*
 * Function object that stores each string it receives as the current value of the held password
 * state.
 */
package valvotix.com

import androidx.compose.runtime.MutableState

private class SignInPasswordUpdater(
    private val passwordState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        passwordState.value = value
    }
}

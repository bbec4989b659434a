/*
 * Wraps a MutableState as a change callback that hands each new value to setPassword.
 */
package valvotix.com

import androidx.compose.runtime.MutableState

class SignUpView2PasswordChange(private val passwordDelegate: MutableState<String>) : Function1<String, Unit> {
    override operator fun invoke(value: String) {
        setPassword(
            passwordDelegate,
            value
        )
    }
}

/*
 * Wraps a MutableState as a change callback that hands each new value to setPhone.
 */
package valvotix.com

import androidx.compose.runtime.MutableState

class SignUpView2PhoneChange(private val phoneDelegate: MutableState<String>) : Function1<String, Unit> {
    override operator fun invoke(value: String) {
        setPhone(
            phoneDelegate,
            value
        )
    }
}

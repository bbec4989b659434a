/*
 * Holds a Compose-observed counter starting at zero, raised by one per increment call.
 */
package valvotix.com.Models

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class CounterViewModel : ViewModel() {
    var counter = mutableStateOf(0)

    fun increment() {
        counter.value += 1
    }

    fun counterValue(): Int {
        return counter.value
    }

}

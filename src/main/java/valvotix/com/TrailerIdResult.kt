/*
 * Function object that writes the trailer id it receives into the shared state.
 */
package valvotix.com

import androidx.compose.runtime.MutableState

class TrailerIdResult(
    private val trailerIdState: MutableState<String>
) : (String) -> Unit {
    override operator fun invoke(result: String) {
        trailerIdState.value = result
    }
}

/*
 * Sign-out action that hides the profile menu at once and then launches a coroutine that saves
 * signed-in as false. The call returns before that write finishes.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import valvotix.com.Models.DataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SignOutClick(
    private val scope: CoroutineScope,
    private val showProfileState: MutableState<Boolean>,
    private val dataStore: DataStore
) : () -> Unit {
    override fun invoke() {
        setShowProfile(showProfileState, value = false)
        scope.launch { dataStore.saveSignedIn(isSign = false) }
    }
}

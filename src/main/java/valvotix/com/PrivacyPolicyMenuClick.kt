/*
 * Menu action that first hides the profile menu through setShowProfile and then navigates to the
 * PrivacyPolicy route.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import valvotix.com.Models.Screens

internal class PrivacyPolicyMenuClick(
    private val navController: NavController,
    private val showProfileState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setShowProfile(showProfileState, value = false)
        navController.navigate(Screens.PrivacyPolicy.route)
    }
}

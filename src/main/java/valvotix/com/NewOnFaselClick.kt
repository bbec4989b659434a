/*
 * Click action that only navigates to the NewOnFasel route and leaves the profile menu state
 * untouched.
 */
package valvotix.com

import androidx.navigation.NavController
import valvotix.com.Models.Screens

internal class NewOnFaselClick(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate(Screens.NewOnFasel.route)
    }
}

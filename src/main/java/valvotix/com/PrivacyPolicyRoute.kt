/*
 * Navigation destination that shows PrivacyPolicy, passing along the NavHostController it was
 * built with.
 */
package valvotix.com

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

// PrivacyPolicy composable
internal class PrivacyPolicyRoute(private val navController: NavHostController) {
@Composable
operator fun invoke(animatedContentScope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
    // Reads no back-stack arguments; the controller is the only input.
    PrivacyPolicy(navController)
}
}

package valvotix.com

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

// Content of the main view's AnimatedVisibility: shows the sign-in screen.
internal class MainViewVisibilityContent(private val navController: NavController) {
    /**
     * The scope goes unused, so the sign-in screen is drawn the same way whatever
     * the animation state; navigation is handed through unchanged.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        SignInView3(navController)
    }
}

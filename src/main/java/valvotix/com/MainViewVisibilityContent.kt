package valvotix.com

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

// Content of the main view's AnimatedVisibility: shows the sign-in screen.
internal class MainViewVisibilityContent(private val navController: NavController) :
    Lambda<Unit>(3), Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    /**
     * The scope and changed flags go unused, so the sign-in screen is drawn the same way whatever
     * the animation state; navigation is handed through unchanged.
     */
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        SignInView3(navController);
    }
}

/*
 * Builds a 700 ms navigation exit transition in which the outgoing screen slides to the
 * ExitToRightOffset end point while fading to fully transparent.
 */
package valvotix.com

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object ExitToRight : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition{
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // The + runs both effects together over the same 700 ms; the scope argument is unused.
        return slideOutHorizontally(animationSpec = tween(
            700),
            targetOffsetX = ExitToRightOffset
        ) + fadeOut(
            targetAlpha = 0f,
            animationSpec = tween(
                700
            )
        )
    }
}

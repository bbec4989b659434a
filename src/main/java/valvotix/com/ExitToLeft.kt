/*
 * Builds a 700 ms navigation exit transition in which the outgoing screen slides horizontally to
 * the ExitToLeftOffset end point while fading to fully transparent.
 */
package valvotix.com

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object ExitToLeft : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition{
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // Slide and fade share one tween length, so both finish together; the scope is never read,
        // so every call gives the same result.
        return slideOutHorizontally(animationSpec = tween(
            700),
            targetOffsetX = ExitToLeftOffset
        ) + fadeOut(
            targetAlpha = 0f,
            animationSpec = tween(
                700
            )
        )
    }
}

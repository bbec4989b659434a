/*
 * Builds a 700 ms navigation exit transition in which the outgoing screen slides to the
 * ExitToRight2Offset end point while fading to fully transparent.
 */
package valvotix.com

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object ExitToRight2 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition{
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // Both parts share one 700 ms tween, so they end together; the scope argument is ignored.
        return slideOutHorizontally(animationSpec = tween(
            700),
            targetOffsetX = ExitToRight2Offset
        ) + fadeOut(
            targetAlpha = 0f,
            animationSpec = tween(
                700
            )
        )
    }
}

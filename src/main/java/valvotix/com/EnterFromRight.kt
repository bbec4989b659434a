/*
 * Builds a 700 ms navigation enter transition in which the incoming screen slides in from the
 * EnterFromRightOffset start point while fading in from fully transparent.
 */
package valvotix.com

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object EnterFromRight : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition{
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // Both parts use the same 700 ms tween, so slide and fade finish together; the scope
        // argument is ignored.
        return slideInHorizontally(animationSpec = tween(
            700),
            initialOffsetX = EnterFromRightOffset
        ) + fadeIn(
            initialAlpha = 0f,
            animationSpec = tween(
                700
            )
        )
    }
}

/*
 * Builds a 700 ms navigation enter transition in which the incoming screen slides in horizontally
 * from the EnterFromLeftOffset start point while fading in from fully transparent.
 */
package valvotix.com

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object EnterFromLeft : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition{
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // The + runs slide and fade at once, and the scope is never read, so every call yields the
        // same transition.
        return slideInHorizontally(animationSpec = tween(
            700),
            initialOffsetX = EnterFromLeftOffset
        ) + fadeIn(
            initialAlpha = 0f,
            animationSpec = tween(
                700
            )
        )
    }
}

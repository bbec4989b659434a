/*
 * Builds a 700 ms navigation enter transition in which the incoming screen slides in from the
 * EnterFromRight2Offset start point while fading in from fully transparent.
 */
package valvotix.com

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object EnterFromRight2 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition{
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // The + joins slide and fade into one transition that runs both at once; the scope
        // argument is not read.
        return slideInHorizontally(animationSpec = tween(
            700),
            initialOffsetX = EnterFromRight2Offset
        ) + fadeIn(
            initialAlpha = 0f,
            animationSpec = tween(
                700
            )
        )
    }
}

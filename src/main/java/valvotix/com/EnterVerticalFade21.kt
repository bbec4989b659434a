/*
 * Builds a navigation enter transition that slides content up from below while it fades in.
 */
package valvotix.com

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.navigation.NavBackStackEntry

internal object EnterVerticalFade21 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // The tween and start offset match EnterVerticalFade18's: 700 ms, no delay, starting 700
        // px below.
        return slideInVertically(tween(700, 0), initialOffsetY = EnterVerticalOffset21) + fadeIn(tween(700, 0))
    }
}

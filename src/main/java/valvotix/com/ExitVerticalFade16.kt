/*
 * Builds a navigation exit transition that slides content downward while it fades out.
 */
package valvotix.com

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutVertically
import androidx.navigation.NavBackStackEntry

internal object ExitVerticalFade16 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // Content moves 2500 px down over 700 ms with no delay, and the matching fade reaches zero
        // opacity at the same moment.
        return slideOutVertically(tween(700, 0), targetOffsetY = ExitVerticalOffset16) + fadeOut(tween(700, 0))
    }
}

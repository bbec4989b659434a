/*
 * Builds a navigation exit transition that slides content off to the left while it fades out.
 */
package valvotix.com

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

internal object ExitHorizontalFade25 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // The target offset of -1000 px applies at any width. On a screen wider than 1000 px, part
        // of the content is still on screen when the slide ends, and the 700 ms fade is what hides
        // it.
        return slideOutHorizontally(tween(700, 0), targetOffsetX = ExitHorizontalOffset25) + fadeOut(tween(700, 0))
    }
}

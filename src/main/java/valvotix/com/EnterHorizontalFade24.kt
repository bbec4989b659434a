/*
 * Builds a navigation enter transition that slides content in from the left while it fades in.
 */
package valvotix.com

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

internal object EnterHorizontalFade24 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // Slide and fade share a 700 ms tween with no delay, so they finish together. The start
        // offset is a fixed -500 px whatever the width: on a 1080 px screen, content begins 500 px
        // left of its final place.
        return slideInHorizontally(tween(700, 0), initialOffsetX = EnterHorizontalOffset24) + fadeIn(tween(700, 0))
    }
}

/*
 * Supplies the enter animation for navigation destinations: the new screen slides up from 700
 * pixels below while fading in, both over 700 ms and running together.
 */
package valvotix.com

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object NavigationEnterTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // The offset lambda ignores the full height it receives, so the start point stays fixed
        // whatever the screen size.
        return slideInVertically(
            animationSpec = tween(
                durationMillis = 700,
            ),
            initialOffsetY = {
                700
            },
        ) + fadeIn(
            animationSpec = tween(
                durationMillis = 700,
            ),
        )
    }
}

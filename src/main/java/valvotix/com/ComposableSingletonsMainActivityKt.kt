/*
 * Keeps the app's root content as two cached lambdas: one composes Navigation(), the other wraps
 * it so the whole tree beneath lays out right to left.
 */
package valvotix.com

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

@Suppress("ClassName", "UNUSED_PARAMETER")
object ComposableSingletonsMainActivityKt {
  internal val navigation: @Composable () -> Unit =
      composableLambdaInstance(
          -1328381372,
          false,
          @Composable {
            Navigation()
          },
      ) as @Composable () -> Unit

  internal val rightToLeftNavigation: @Composable () -> Unit =
      composableLambdaInstance(
          498359684,
          false,
          @Composable {
            // navigation is read when this lambda runs, not while the object initializes, so the
            // order of the two properties does not matter.
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Rtl,
                content = navigation,
            )
          },
      ) as @Composable () -> Unit
}

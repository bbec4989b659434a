/*
 * Holds two tab-bar lambdas: an untinted 35dp search image and a body that receives PaddingValues
 * but composes nothing.
 */
package valvotix.com

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Suppress("ClassName", "UNUSED_PARAMETER")
object ComposableSingletonsTabBarKt {
  internal val searchIcon: @Composable () -> Unit =
      composableLambdaInstance(
          367886535,
          false,
          @Composable {
            // Image, unlike Icon, applies no tint by default, so the drawable keeps its own
            // colors.
            Image(
                painter = painterResource(R.drawable.search2),
                contentDescription = "",
                modifier = Modifier.size(35.dp),
            )
          },
      ) as @Composable () -> Unit

  /**
   * Matches the (PaddingValues) -> Unit content shape that Scaffold expects, yet draws nothing and
   * ignores the padding.
   */
  internal val emptyBody: @Composable (PaddingValues) -> Unit =
      composableLambdaInstance(
          -1513693869,
          false,
          @Composable { _: PaddingValues ->
          },
      ) as @Composable (PaddingValues) -> Unit
}

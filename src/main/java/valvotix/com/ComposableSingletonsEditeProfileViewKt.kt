/*
 * Caches one composable lambda that draws the dim Arabic user-name placeholder at 10sp.
 */
package valvotix.com

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Suppress("ClassName", "UNUSED_PARAMETER")
object ComposableSingletonsEditeProfileViewKt {
  internal val userNameHint: @Composable () -> Unit =
      composableLambdaInstance(
          -2119523875,
          false,
          @Composable {
            // Text and faint color are fixed here, and the add-profile singleton carries its own
            // copy, so a change to one does not reach the other.
            Text(
                text = "اسم المستخدم",
                fontSize = 10.sp,
                color = Color.White.copy(alpha = 0.3f),
            )
          },
      ) as @Composable () -> Unit
}

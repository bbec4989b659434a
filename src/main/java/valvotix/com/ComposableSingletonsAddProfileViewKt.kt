/*
 * Keeps one composable lambda, built once when the object loads, that draws the dim Arabic
 * placeholder for a profile name field.
 */
package valvotix.com

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Suppress("ClassName", "UNUSED_PARAMETER")
object ComposableSingletonsAddProfileViewKt {
  internal val userNameHint: @Composable () -> Unit =
      composableLambdaInstance(
          1140079484,
          false,
          @Composable {
            // Alpha 0.3 on white: over a black background each channel blends to 0.3 × 255 ≈ 77.
            Text(
                text = "اسم المستخدم",
                fontSize = 10.sp,
                color = Color.White.copy(alpha = 0.3f),
            )
          },
      ) as @Composable () -> Unit
}

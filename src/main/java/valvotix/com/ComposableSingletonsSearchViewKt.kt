/*
 * Caches the two slot lambdas of a search text field: a dim Arabic placeholder and a leading
 * search glyph. Both use fixed white tints rather than theme colors, so a theme change does not
 * alter them.
 */
package valvotix.com

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Suppress("ClassName", "UNUSED_PARAMETER")
object ComposableSingletonsSearchViewKt {
  internal val searchHint: @Composable () -> Unit =
      composableLambdaInstance(
          -2038914373,
          false,
          @Composable {
            Text(
                text = "....بحث بإسم الفيلم او المسلسل",
                fontSize = 10.sp,
                color = Color.White.copy(alpha = 0.3f),
            )
          },
      ) as @Composable () -> Unit

  internal val searchIcon: @Composable () -> Unit =
      composableLambdaInstance(
          2024790204,
          false,
          @Composable {
            // Tinted to half-opacity white at 20dp; the tab bar draws the same drawable untinted
            // at 35dp, so changes here do not affect it.
            Icon(
                painter = painterResource(R.drawable.search2),
                contentDescription = "user",
                modifier = Modifier.size(20.dp),
                tint = Color.White.copy(alpha = 0.5f),
            )
          },
      ) as @Composable () -> Unit
}

/*
 * Caches the three slot lambdas of an email-only form: a dim placeholder, a tinted user icon, and
 * a continue label shaped for a button's RowScope content.
 */
package valvotix.com

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Suppress("ClassName", "UNUSED_PARAMETER")
object ComposableSingletonsSignUpViewKt {
  internal val emailHint: @Composable () -> Unit =
      composableLambdaInstance(
          -662699036,
          false,
          @Composable {
            // White at 0.3 alpha over a black field blends each channel to 0.3 × 255 ≈ 77, a dark
            // grey that reads as a placeholder.
            Text(
                text = "name@mail.example",
                fontSize = 10.sp,
                color = Color.White.copy(alpha = 0.3f),
            )
          },
      ) as @Composable () -> Unit

  internal val emailIcon: @Composable () -> Unit =
      composableLambdaInstance(
          479648549,
          false,
          @Composable {
            Icon(
                painter = painterResource(R.drawable.user),
                contentDescription = "user",
                modifier = Modifier.size(20.dp),
                tint = Color.White.copy(alpha = 0.5f),
            )
          },
      ) as @Composable () -> Unit

  /**
   * Same Arabic word as the HowWatchNow continue label, but 20sp here against 15sp there, both in
   * the bundled bold font.
   */
  internal val continueLabel: @Composable RowScope.() -> Unit =
      composableLambdaInstance(
          -1059288054,
          false,
          @Composable { _: RowScope ->
            Text(
                text = "متابعة",
                fontSize = 20.sp,
                fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold)),
            )
          },
      ) as @Composable RowScope.() -> Unit
}

/*
 * Caches the styled pieces of the sign-in form: placeholder and leading icon for the email field,
 * the same pair for the password field, and the sign-in button label. Hints and icons use fixed
 * white at 0.3 and 0.5 alpha rather than theme colors, and the label takes a RowScope receiver so
 * it can fill a button's content slot.
 */
package valvotix.com

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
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
object ComposableSingletonsSignInViewKt {
  internal val emailHint: @Composable () -> Unit =
      composableLambdaInstance(
          1922744710,
          false,
          @Composable {
            Text(
                text = "name@mail.example",
                fontSize = 10.sp,
                color = Color.White.copy(alpha = 0.3f),
            )
          },
      ) as @Composable () -> Unit

  internal val emailIcon: @Composable () -> Unit =
      composableLambdaInstance(
          -1319185819,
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

  internal val passwordHint: @Composable () -> Unit =
      composableLambdaInstance(
          888340797,
          false,
          @Composable {
            // Unlike the email hint it is 13sp, not 10sp, and padded 10dp from the top, which
            // shifts the masked characters lower inside the field.
            Text(
                text = "********",
                fontSize = 13.sp,
                modifier = Modifier.padding(top = 10.dp),
                color = Color.White.copy(alpha = 0.3f),
            )
          },
      ) as @Composable () -> Unit

  internal val passwordIcon: @Composable () -> Unit =
      composableLambdaInstance(
          -755607972,
          false,
          @Composable {
            // Same 20dp size and 0.5 white tint as emailIcon, so the two fields' leading icons
            // match; only the drawable differs.
            Icon(
                painter = painterResource(R.drawable.key),
                contentDescription = "user",
                modifier = Modifier.size(20.dp),
                tint = Color.White.copy(alpha = 0.5f),
            )
          },
      ) as @Composable () -> Unit

  /**
   * No color is given, so the label follows the content color of whatever container hosts it, in
   * the bundled bold font at 20sp.
   */
  internal val signInLabel: @Composable RowScope.() -> Unit =
      composableLambdaInstance(
          816636321,
          false,
          @Composable { _: RowScope ->
            Text(
                text = "تسجيل الدخول",
                fontSize = 20.sp,
                fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold)),
            )
          },
      ) as @Composable RowScope.() -> Unit
}

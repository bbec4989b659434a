/*
 * Caches the slot lambdas for a registration form with first name, last name, email and password
 * fields, plus the create-account button label. Every hint is 10sp text in white at 0.3 alpha and
 * every icon a 20dp image tinted white at 0.5 alpha, so the fields look alike and only the hint
 * text differs.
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
object ComposableSingletonsSignUpView2Kt {
  /**
   * The first-name and last-name hints differ only in their text; neither field gets an icon in
   * this object.
   */
  internal val firstNameHint: @Composable () -> Unit =
      composableLambdaInstance(
          1537411027,
          false,
          @Composable {
            Text(
                text = "الاسم الاول",
                fontSize = 10.sp,
                color = Color.White.copy(alpha = 0.3f),
            )
          },
      ) as @Composable () -> Unit

  internal val lastNameHint: @Composable () -> Unit =
      composableLambdaInstance(
          -876127158,
          false,
          @Composable {
            Text(
                text = "الاسم الاخير",
                fontSize = 10.sp,
                color = Color.White.copy(alpha = 0.3f),
            )
          },
      ) as @Composable () -> Unit

  /**
   * Same text and style as the email hint in the sign-in singletons, but a separate instance, so
   * editing one leaves the others as they were.
   */
  internal val emailHint: @Composable () -> Unit =
      composableLambdaInstance(
          2067637689,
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
          65326360,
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
          279570416,
          false,
          @Composable {
            // A longer run of asterisks at 10sp, where the sign-in password hint uses a shorter
            // run at 13sp with top padding.
            Text(
                text = "****************",
                fontSize = 10.sp,
                color = Color.White.copy(alpha = 0.3f),
            )
          },
      ) as @Composable () -> Unit

  internal val passwordIcon: @Composable () -> Unit =
      composableLambdaInstance(
          127893294,
          false,
          @Composable {
            // Draws the same user drawable as emailIcon here, not the key drawable the sign-in
            // password icon uses.
            Icon(
                painter = painterResource(R.drawable.user),
                contentDescription = "user",
                modifier = Modifier.size(20.dp),
                tint = Color.White.copy(alpha = 0.5f),
            )
          },
      ) as @Composable () -> Unit

  /**
   * Takes a RowScope receiver it ignores and no color, so it inherits the surrounding content
   * color at 20sp in the bold font.
   */
  internal val signUpLabel: @Composable RowScope.() -> Unit =
      composableLambdaInstance(
          1285863763,
          false,
          @Composable { _: RowScope ->
            Text(
                text = "إنشاء حساب جديد",
                fontSize = 20.sp,
                fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold)),
            )
          },
      ) as @Composable RowScope.() -> Unit
}

/*
 * Provides two cached button-content lambdas that take a RowScope receiver, so they fit row-shaped
 * slots such as a Button's content. Each draws one Arabic label in the bundled bold font and
 * ignores the receiver.
 */
package valvotix.com

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

@Suppress("ClassName", "UNUSED_PARAMETER")
object ComposableSingletonsHowWatchNowViewKt {
  /**
   * Takes no color, so the label uses whatever content color is in effect where it is placed.
   */
  internal val continueLabel: @Composable RowScope.() -> Unit =
      composableLambdaInstance(
          1788106695,
          false,
          @Composable { _: RowScope ->
            Text(
                text = "متابعة",
                fontSize = 15.sp,
                fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold)),
            )
          },
      ) as @Composable RowScope.() -> Unit

  /**
   * Smaller than continueLabel (13sp against 15sp) and forced to white, so it ignores the
   * surrounding content color.
   */
  internal val manageProfilesLabel: @Composable RowScope.() -> Unit =
      composableLambdaInstance(
          -1194679888,
          false,
          @Composable { _: RowScope ->
            Text(
                text = "إدارة الملفات الشخصية",
                fontSize = 13.sp,
                fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold)),
                color = Color.White,
            )
          },
      ) as @Composable RowScope.() -> Unit
}

/*
 * Gathers the sign-in screen's small pieces: a done label, a heading and message pair, unstyled
 * email and password labels, and an embedded web page. Plain lambdas are cached with
 * composableLambdaInstance, while the two with a RowScope or ColumnScope receiver go through
 * withReceiver, which only recasts the lambda to the property's type.
 */
package valvotix.com

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

@Suppress("ClassName", "UNUSED_PARAMETER")
object ComposableSingletonsSignInView2Kt {
  /**
   * Hands a composable lambda on as a lambda with a receiver. Wrapping it in
   * composableLambdaInstance, or a plain `as` cast, fails at run time: Kotlin's cast checks the
   * arity of a function type, and a wrapped composable lambda reports 2.
   */
  @Suppress("UNCHECKED_CAST")
  private fun <T> withReceiver(lambda: Any): T = lambda as T

  internal val doneLabel: @Composable RowScope.() -> Unit =
      withReceiver(
          @Composable { _: RowScope ->
            Text(
                text = "Done",
                color = MaterialTheme.colors.background,
            )
          },
      )

  /**
   * Paired with wrongDataText: 20sp SemiBold here against 15sp ExtraLight there gives heading and
   * body of one message, both in onBackground.
   */
  internal val wrongDataTitle: @Composable () -> Unit =
      composableLambdaInstance(
          -24797294,
          false,
          @Composable {
            Text(
                text = "بيانات غير صحيحه",
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colors.onBackground,
            )
          },
      ) as @Composable () -> Unit

  internal val wrongDataText: @Composable () -> Unit =
      composableLambdaInstance(
          1469115155,
          false,
          @Composable {
            Text(
                text = "برجاء اعاده ادخال البيانات",
                fontSize = 15.sp,
                fontWeight = FontWeight.ExtraLight,
                color = MaterialTheme.colors.onBackground,
            )
          },
      ) as @Composable () -> Unit

  internal val emailLabel: @Composable () -> Unit =
      composableLambdaInstance(
          2103969396,
          false,
          @Composable {
            // No size, weight or color is given, so Text falls back to the ambient text style and
            // content color wherever the label is placed.
            Text(
                text = "البريد الالكتروني",
            )
          },
      ) as @Composable () -> Unit

  internal val passwordLabel: @Composable () -> Unit =
      composableLambdaInstance(
          -1123555555,
          false,
          @Composable {
            Text(
                text = "كلمة المرور",
            )
          },
      ) as @Composable () -> Unit

  internal val forgotPasswordPage: @Composable ColumnScope.() -> Unit =
      withReceiver(
          @Composable { _: ColumnScope ->
            val modifier = Modifier.fillMaxWidth().fillMaxHeight(0.85f)
            // factory creates and configures the WebView; update, which AndroidView runs after
            // creation, is where the page load is issued.
            AndroidView(
                factory = { context ->
                  WebView(context).apply {
                      settings.javaScriptEnabled = true
                      // A plain WebViewClient keeps link navigation inside this WebView instead of
                      // handing it to an external browser.
                      webViewClient = WebViewClient()
                      // With useWideViewPort, the page lays out at its declared viewport width,
                      // and overview mode then zooms out so that full width fits the view.
                      settings.loadWithOverviewMode = true
                      settings.useWideViewPort = true
                      settings.setSupportZoom(true)
                  }
              },
                modifier = modifier,
                update = { webView ->
                    val urlToRender = "https://www.site.example/forget-password"
                    webView?.loadUrl(urlToRender);
                },
            )
          },
      )
}

/*
 * Shows a black full-screen splash with the logo centred, grows the logo with an overshooting
 * scale animation, then waits half a second and swaps the splash for the main view.
 */
package valvotix.com

import android.view.animation.OvershootInterpolator
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController
import valvotix.com.Models.Screens
import kotlinx.coroutines.delay

@Composable
fun SplashScreen(navController: NavController) {
    // Scale starts at 0 so the logo is invisible until the animation runs; remember keeps the same
    // Animatable across recompositions.
    val scaleAnim = remember { Animatable(0f) }

    // The constant key starts the effect once on entering composition, so recomposition does not
    // restart it; the overshoot easing pushes the scale past 0.7 before it settles there.
    LaunchedEffect(key1 = true) {
        // حركة تكبير مع ارتداد
        scaleAnim.animateTo(
            targetValue = 0.7f,
            animationSpec = tween(
                durationMillis = 800,
                easing = { OvershootInterpolator(4f).getInterpolation(it) }
            )
        )
        delay(500) // تأخير بسيط
        // Popping first removes the splash, so pressing back on the main view does not show it
        // again.
        navController.popBackStack()
        navController.navigate(Screens.MainView.route)    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
         // The half-size fill sets the image bounds, and the animated scale shrinks or grows the
         // drawing within them.
         Image(
             painter = painterResource(id = R.drawable.icon_faselplud),
             contentDescription = "Logo",
             modifier = Modifier
                 .fillMaxSize(.5f)
                 .fillMaxHeight(.5f)
                 .scale(scaleAnim.value)
         )

    }
}

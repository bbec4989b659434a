package valvotix.com

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun CustomLinearProgressIndicator(
    modifier: Modifier = Modifier,
    progress: Float,
    progressColor: Color = Color(android.graphics.Color.parseColor("#FFD13C")),
    backgroundColor: Color = Color.Gray.copy(alpha = 0.6f),
    clipShape: Shape = RoundedCornerShape(16.dp),
) {
    // Clipping before setting the height rounds both the track and the filled part with the same
    // shape.
    Box(
        modifier = modifier
            .clip(clipShape)
            .height(4.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // This track is always plain gray, and the backgroundColor parameter is not applied to it.
        Box(
            modifier = Modifier
                .background(Color.Gray)
                .fillMaxHeight()
                .fillMaxWidth(),
        )
        // The progress fraction is passed straight to fillMaxWidth, so 0.25 fills a quarter of the
        // track width.
        Box(
            modifier = Modifier
                .background(progressColor)
                .fillMaxHeight()
                .fillMaxWidth(progress),
        )
    }
}

@Composable
fun ComponentRectangleLineLong() {

    Box(
        modifier =
            Modifier
                .clip(RoundedCornerShape(24.dp))
                .background(Color.LightGray)
                .size(width = 160.dp, height = 190.dp)
                .shimmerLoadingAnimation(),
    )
}

@Composable
fun ComponentRectangle2() {

    Box(
        modifier =
            Modifier
                .clip(RoundedCornerShape(24.dp))
                .background(Color.LightGray)
                .size(width = 130.dp, height = 180.dp)
                .shimmerLoadingAnimation(),
    )
}

fun Modifier.shimmerLoadingAnimation(): Modifier = composed {
    val transition =
        rememberInfiniteTransition(
            label = "shimmer radial transtion",
        )

    // The gradient end runs from the origin to (800, 800) in 800 ms and then jumps back, so the
    // highlight sweeps diagonally and restarts rather than reversing.
    val translateAnim by transition.animateFloat(
        initialValue = 0f,
        targetValue = 800f,
        animationSpec = infiniteRepeatable(
            tween(800, easing = FastOutSlowInEasing),
            RepeatMode.Restart,
        ),
        label = "Shimmer radial alpha Animation",
    )

    // The brighter middle stop between two fainter ones forms the moving highlight band.
    val shimmerColors =
        listOf(
            Color.LightGray.copy(0.4f),
            Color.LightGray.copy(0.7f),
            Color.LightGray.copy(0.4f),
        )
    // This background is applied after clip and size in the callers, so the shimmer is drawn
    // inside the rounded clip over the light gray base.
    background(
        brush =
            Brush.linearGradient(
                colors = shimmerColors,
                start = Offset.Zero,
                end = Offset(x = translateAnim, y = translateAnim),
            ),
    )
}

@Composable
fun OnLifecycleEvent(onEvent: (owner: LifecycleOwner, event: Lifecycle.Event) -> Unit) {
    // Holding the callback in updated state lets the observer always call the latest lambda
    // without re-registering on every recomposition.
    val eventHandler = rememberUpdatedState(onEvent)
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    // Keying the effect on the owner makes it remove the observer from the old lifecycle and
    // attach to the new one whenever the composition's lifecycle owner changes.
    DisposableEffect(lifecycleOwner.value) {
        val lifecycle = lifecycleOwner.value.lifecycle
        val observer = LifecycleEventObserver { owner, event -> eventHandler.value(owner, event) }
        lifecycle.addObserver(observer)
        // Removing the observer on dispose stops events reaching a composable that has left the
        // composition.
        onDispose { lifecycle.removeObserver(observer) }
    }
}

fun getContStream() {}

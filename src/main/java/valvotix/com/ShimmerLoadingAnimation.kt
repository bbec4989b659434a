/*
 * Composable modifier extension that paints a static white diagonal gradient behind content as a
 * loading placeholder.
 */
package valvotix.com

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Alpha runs 0.3, 0.5, 1.0, 0.5, 0.3, which puts the brightest band mid-gradient. The start
 * (100,0) and end (400,270) are fixed offsets, so they do not scale with the component's size.
 */
internal val shimmerLoadingAnimation: @Composable Modifier.() -> Modifier = {

    val shimmerColors = listOf(
        Color.White.copy(alpha = 0.3f),
        Color.White.copy(alpha = 0.5f),
        Color.White.copy(alpha = 1.0f),
        Color.White.copy(alpha = 0.5f),
        Color.White.copy(alpha = 0.3f)
    )
    background(
        brush = Brush.linearGradient(
            colors = shimmerColors,
            start = Offset(100f, 0f),
            end = Offset(400f, 270f)
        )
    )
}

// Stand-in for eu.wewox.modalsheet (not served by the registry): a small modal bottom sheet built from Compose's own pieces.
package eu.wewox.modalsheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

/**
 * Shows [content] in a sheet of [shape] at the bottom of the window over a scrim of [scrimColor]
 * while [visible]; a tap on the scrim or the back key asks [onVisibleChange] to hide it.
 */
@Composable
fun ModalSheet(
    visible: Boolean,
    onVisibleChange: (Boolean) -> Unit,
    shape: Shape,
    scrimColor: Color,
    content: @Composable ColumnScope.() -> Unit,
) {
    // In this stub the sheet appears and disappears at once and cannot be dragged down to close,
    // unlike the library's sheet, which slides and can be swiped away.
    if (!visible) return
    Popup(
        onDismissRequest = { onVisibleChange(false) },
        properties = PopupProperties(focusable = true),
    ) {
        BackHandler { onVisibleChange(false) }
        Box(
            Modifier
                .fillMaxSize()
                .background(scrimColor)
                .clickable(remember { MutableInteractionSource() }, null) { onVisibleChange(false) },
        ) {
            Surface(
                shape = shape,
                color = Color(0xFF1C1C1C),
                contentColor = Color.White,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .clickable(remember { MutableInteractionSource() }, null) {},
            ) {
                Column(content = content)
            }
        }
    }
}

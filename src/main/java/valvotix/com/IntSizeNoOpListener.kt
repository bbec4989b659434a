/*
 * Size-change listener that takes two IntSize values, ignores both and does nothing.
 */
package valvotix.com

import androidx.compose.ui.unit.IntSize

internal object IntSizeNoOpListener : (IntSize, IntSize) -> Unit {
    override fun invoke(
        p1: IntSize,
        p2: IntSize
    ) {
    }
}

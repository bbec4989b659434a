/*
 * A composable with an empty body, so calling it emits no UI.
 */
package valvotix.com

import androidx.compose.runtime.Composable

@Composable
fun CustomTabBar() {
}

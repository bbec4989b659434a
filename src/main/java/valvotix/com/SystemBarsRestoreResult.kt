/*
 * When its Compose effect is disposed, makes the status bar, navigation bar and combined system
 * bars visible again through the Accompanist controller.
 */
package valvotix.com

import androidx.compose.runtime.DisposableEffectResult
import com.google.accompanist.systemuicontroller.SystemUiController

private class SystemBarsRestoreResult(
    private val systemUiController: SystemUiController,
) : DisposableEffectResult {
    override fun dispose() {
        systemUiController.isStatusBarVisible = true
        systemUiController.isSystemBarsVisible = true
        systemUiController.isNavigationBarVisible = true
    }
}

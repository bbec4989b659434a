/*
 * Compose effect cleanup that makes the status bar, the navigation bar and all system bars visible
 * again.
 */
package valvotix.com

import androidx.compose.runtime.DisposableEffectResult
import com.google.accompanist.systemuicontroller.SystemUiController

/**
 * DisposableEffect result for system UI visibility (restore bars)
 */
class SystemUiDisposable(private val systemUiController: SystemUiController) : DisposableEffectResult {
    override fun dispose() {
        // The bars are always set visible, whatever state they had before the effect ran.
        systemUiController.isStatusBarVisible = true
        systemUiController.isSystemBarsVisible = true
        systemUiController.isNavigationBarVisible = true
    }
}

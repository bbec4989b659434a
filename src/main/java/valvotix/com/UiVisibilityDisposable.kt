/*
 * Compose effect cleanup that makes the status bar, navigation bar and all system bars visible
 * again when the effect leaves composition.
 */
package valvotix.com

import androidx.compose.runtime.DisposableEffectResult
import com.google.accompanist.systemuicontroller.SystemUiController

class UiVisibilityDisposable(private val systemUiController: SystemUiController) : DisposableEffectResult {
    override fun dispose() {
        systemUiController.isStatusBarVisible = true
        systemUiController.isSystemBarsVisible = true
        systemUiController.isNavigationBarVisible = true
    }
}

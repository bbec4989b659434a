/*
 * Sets the status bar, system bars and navigation bar back to visible when the effect is disposed,
 * so they show again after the effect leaves composition.
 */
package valvotix.com

import androidx.compose.runtime.DisposableEffectResult

import com.google.accompanist.systemuicontroller.SystemUiController

internal class SystemUiDisposeEffect(
    val systemUiController: SystemUiController
) : DisposableEffectResult {
    override fun dispose() {
        systemUiController.isStatusBarVisible = true
        systemUiController.isSystemBarsVisible = true
        systemUiController.isNavigationBarVisible = true
    }
}

package valvotix.com

import androidx.compose.runtime.DisposableEffectResult
import com.google.accompanist.systemuicontroller.SystemUiController

/**
 * When it leaves the composition, this shows the status, navigation and system bars again.
 */
class SystemUiDisposable(private val systemUiController: SystemUiController) : DisposableEffectResult {
    override fun dispose() {
        systemUiController.isStatusBarVisible = true
        systemUiController . isSystemBarsVisible = true
        systemUiController.isNavigationBarVisible = true
    }

}

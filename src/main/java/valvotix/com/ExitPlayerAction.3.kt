package valvotix.com

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.navigation.NavController
import kotlin.Unit

class ExitPlayerAction(private val activity: Activity, private val navController: NavController) :
    () -> Unit {
    /**
     * Orientation is reset to portrait before popping, so the previous screen is not shown in
     * landscape.
     */
    override fun invoke() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        navController.popBackStack()
    }
}

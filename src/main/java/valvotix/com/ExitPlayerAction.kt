/*
 * A no-argument callback that leaves the player: it forces portrait orientation on the activity,
 * then pops the navigation back stack.
 */
package valvotix.com

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.navigation.NavController

class ExitPlayerAction(
    private val activity: Activity,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        navController.popBackStack()
    }

}

package valvotix.com

import android.app.Activity
import android.content.pm.ActivityInfo
import android.util.Log
import androidx.navigation.NavController
import valvotix.com.Models.ResponseModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WatchHistoryCallback(
    private val activity: Activity,
    private val navController: NavController
) : Callback<ResponseModel> {

    override fun onResponse(call: Call<ResponseModel>, response: Response<ResponseModel>) {
        if (response.isSuccessful) {
            Log.d("Main", "success!" + response.body())
        }
        // Only a body status of 200 restores portrait and pops the back stack. Otherwise the user
        // stays on the current screen, and failures are only logged.
        if (response.body()?.status == 200) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            navController.popBackStack()
        }
    }

    override fun onFailure(call: Call<ResponseModel>, t: Throwable) {
        Log.e("Main", "Failed mat" + t.message)
    }
}

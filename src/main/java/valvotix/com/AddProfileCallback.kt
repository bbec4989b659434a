/*
 * Handles an add-profile request's result: logs the body or failure message, and goes back to the
 * previous screen when the body reports status 200.
 */
package valvotix.com

import android.util.Log
import androidx.navigation.NavController
import valvotix.com.Models.ResponseModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddProfileCallback(private val navController: NavController) : Callback<ResponseModel> {
    override fun onResponse(call: Call<ResponseModel>, response: Response<ResponseModel>) {
        if (response.isSuccessful) {
            Log.d("Main", "success!" + response.body())
        }
        // Checked apart from the HTTP success flag; a null body skips navigation.
        if(response.body()?.status == 200){

            navController.popBackStack()

        }
    }

    override fun onFailure(call: Call<ResponseModel>, t: Throwable) {
        Log.e("Main", "Failed mat" + t.message)
    }
}

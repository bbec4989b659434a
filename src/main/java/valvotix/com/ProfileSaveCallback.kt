/*
 * Handles the reply to a profile save request made through Retrofit. When the response body
 * reports status 200, it saves the name held in the shared nameState in a coroutine and pops the
 * navigation back stack. Any other reply or a failed call only logs and leaves the screen open.
 */
package valvotix.com

import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import valvotix.com.Models.DataStore
import valvotix.com.Models.ResponseModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileSaveCallback(
    private val scope: CoroutineScope,
    private val navController: NavController,
    private val dataStore: DataStore,
    private val nameState: MutableState<String>
) : Callback<ResponseModel> {

    override fun onResponse(call: Call<ResponseModel>, response: Response<ResponseModel>) {
        if (response.isSuccessful) Log.d("Main", "success!" + response.body())
        // A null body, from an error reply or an empty one, counts as not ok, so an HTTP success
        // alone does not close the screen.
        val ok = response.body()?.status == 200
        if (ok) {
            // Persist the new name locally once the server has accepted it
            scope.launch { dataStore.saveProfileName(nameValue(nameState)) }
            // launch returns at once, so the screen is popped before the save has finished.
            navController.popBackStack()
        }
    }

    override fun onFailure(call: Call<ResponseModel>, t: Throwable) {
        // Nothing is retried and no state changes, so the user stays on the same screen.
        Log.e("Main", "Failed mat" + t.message)
    }
}

/*
 * Reply handler for removing a continue-watching entry. If the body's status is 200, it drops the
 * item from the shared snapshot list held in the Ref; any other reply, or a failure, only logs.
 */
package valvotix.com

import android.util.Log
import androidx.compose.runtime.snapshots.SnapshotStateList
import valvotix.com.Models.ResponseContinueModel
import valvotix.com.Models.ResponseModel
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RemoveContinueWatchCallback(
    private val continueWatch: Ref.ObjectRef<SnapshotStateList<ResponseContinueModel>>,
    private val item: ResponseContinueModel
) : Callback<ResponseModel> {
    override fun onResponse(call: Call<ResponseModel>, response: Response<ResponseModel>) {
        if (response.isSuccessful) {
            Log.d("Main", "success!" + response.body())
        }
        if (response.body()?.status == 200) {
            // remove drops only the first element equal to item and does nothing if no element
            // matches.
            continueWatch.element.remove(item)
        }
    }

    override fun onFailure(call: Call<ResponseModel>, t: Throwable) {
        Log.e("Main", "Failed mat" + t.message)
    }

}

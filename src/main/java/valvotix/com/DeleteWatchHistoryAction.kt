/*
 * Sends a watch-history delete request for one continue-watching item whenever it is invoked as a
 * no-argument callback. Each call builds its own Retrofit client. It reads the token and profile
 * states at that moment and enqueues the request asynchronously. The callback receives the shared
 * list reference and the item.
 */
package valvotix.com

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import valvotix.com.Models.ApiService
import valvotix.com.Models.ResponseContinueModel
import valvotix.com.Models.ResponseModel
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class DeleteWatchHistoryAction(
    private val item: ResponseContinueModel,
    private val accessToken: State<String>,
    private val profile: State<String>,
    private val continueWatch: Ref.ObjectRef<SnapshotStateList<ResponseContinueModel>>
) : () -> Unit {
    override fun invoke() {
        val retrofit =
            Retrofit.Builder().baseUrl("https://www.streaming-service.example/api/")
                .addConverterFactory(GsonConverterFactory.create()).build()
        val service = retrofit.create(ApiService::class.java)


        // A null id or playback becomes an empty string, so the request is still sent. The token
        // and profile are joined into one cookie-style string.
        val id = item.id?.toString() ?: ""
        val playback = item.playback
        val call: Call<ResponseModel> = service.deleteFromWatchHistory(
            "delete",
            id,
            playback ?: "",
            "_valvotix-access-token=${accessToken.value}; _valvotix-profile-id=${profile.value}"
        )
        call.enqueue(RemoveContinueWatchCallback(continueWatch, item))

    }

}

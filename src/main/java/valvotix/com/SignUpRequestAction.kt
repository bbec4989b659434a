/*
 * A no-argument action that sends a fixed email and password to the sign-in endpoint as a JSON
 * body and handles the reply asynchronously. When the reply body reports status 200, it saves the
 * user through the data store in a coroutine and navigates to the profiles route. Failures are
 * only logged.
 */
package valvotix.com

import android.util.Log

import androidx.navigation.NavController

import valvotix.com.Models.ApiService
import valvotix.com.Models.DataStore
import valvotix.com.Models.Screens
import valvotix.com.Models.SignInModel
import valvotix.com.Models.SignInResponseModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

private class SignUpRequestAction(
    private val scope: CoroutineScope,
    private val navController: NavController,
    private val dataStore: DataStore
) : () -> Unit {
    override fun invoke() {
        // Each call builds a new Retrofit client and ApiService. enqueue returns at once, and the
        // callbacks run later.
        Retrofit.Builder()
            .baseUrl("https://www.service.example/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
            .signInApi(
                createJsonRequestBody(
                    "email" to "user@mail.example",
                    "password" to "<password>"
                )
            ).enqueue(object : Callback<SignInModel> {
                override fun onResponse(
                    call: Call<SignInModel>,
                    response: Response<SignInModel>
                ) {
                    if (response.isSuccessful)
                        Log.d("Main", "success!" + response.body())
                    // The status is read from the body, not from the HTTP code. A null body, such
                    // as Retrofit gives for non-2xx replies, skips both saving and navigation.
                    if (response.body()?.status == 200) {
                        // Persist the signed-in user before moving on to the profiles screen
                        scope.launch {
                            dataStore.saveUserData(
                                true,
                                response.body()?.response ?: SignInResponseModel()
                            )
                        }
                        navController.navigate(Screens.Profiles.route)
                    }
                }

                override fun onFailure(call: Call<SignInModel>, t: Throwable) {
                    Log.e("Main", "Failed mat" + t.message)
                }
            })
    }
}

/*
 * Draws a full-screen sign-in form over a darkened background image and sends the entered email
 * and password to a remote API through Retrofit. The form text, the error dialog flag, the loading
 * flag and the sheet flag live in remembered state, so any change from a keystroke, a tap or a
 * callback recomposes the screen. Tapping the bottom button sets the loading flag, enqueues the
 * request, and waits for one of two callbacks. A reply whose body status is 200 stores the user
 * data and profile name, then moves to the profiles route; any other reply, or a network failure,
 * opens the error dialog. Both paths clear the loading flag, which lets the button send again.
 */
package valvotix.com

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import eu.wewox.modalsheet.ModalSheet
import valvotix.com.Models.ApiService
import valvotix.com.Models.DataStore
import valvotix.com.Models.Screens
import valvotix.com.Models.SignInModel
import valvotix.com.Models.SignInResponseModel
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Takes the NavController only to leave for the profiles route after a successful sign-in; all
 * other state is local to this composable.
 */
@Composable
fun SignInView3(navController: NavController) {

    // The two field values are read only when the button is tapped, and nothing checks them first,
    // so empty strings are sent as they are.
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    // Set to true by either request callback; cleared by dismissing the dialog or pressing its
    // button.
    var openDialog by remember { mutableStateOf(false) }
    // Guards the button against overlapping requests and switches its content from the label to
    // the animation.
    var loading by remember { mutableStateOf(false) }
    // The looping animation is loaded from a raw resource, and its current value is read each time
    // the button shows the loading state.
    val result = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading))
    // Toggled by the forgot-password link; the sheet writes back through onVisibleChange when it
    // is dismissed.
    var showWebView by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Supplies the coroutine scope in which the success callback runs the two storage calls.
    val coroutineScope = rememberCoroutineScope()
    // Built from the current context to persist the signed-in user and the profile name.
    val dataStore = DataStore(context)

    if (openDialog){
        // The dialog takes half the screen height. Its title, text and button label come from
        // prebuilt composable lambdas, and both dismissing and confirming only clear the flag.
        AlertDialog(onDismissRequest = { openDialog=false }, backgroundColor = MaterialTheme.colors.background, shape = RoundedCornerShape(30.dp), modifier = Modifier
            .padding(horizontal = 10.dp) .fillMaxHeight(0.5f),title = ComposableSingletonsSignInView2Kt.wrongDataTitle,text = ComposableSingletonsSignInView2Kt.wrongDataText,confirmButton = {Button(modifier = Modifier.padding(horizontal = 10.dp),shape = RoundedCornerShape(20.dp),colors = ButtonDefaults.buttonColors(backgroundColor =MaterialTheme.colors.onBackground ), onClick = {
            openDialog=false
        }, content = ComposableSingletonsSignInView2Kt.doneLabel)})
    }
    // Children stack in order: background image, a 70% black overlay, the header and form column,
    // then the bottom column with the button and footer. Later children draw on top of earlier
    // ones.
    Box (
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.onPrimary)) {
        Image(painter = painterResource(id = R.drawable.splach_screen_backgeound), contentDescription = "", Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.7f)),)
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Pushes the greeting down by a tenth of the screen height, before the row adds its
            // own 30 dp of top padding.
            Spacer(modifier = Modifier.fillMaxHeight(0.1f))
            Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(top = 30.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Text(
                    text = "اهلا بك في سينما الواحة",
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Start
                )
            }
            Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(top = 5.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Text(
                    text = "مشاهدة ممتعة",
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 18.sp,
                    textAlign = TextAlign.Start
                )
            }

            // Fields take 88% of the width and are centred, with 20 dp between children.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each keystroke replaces email, and the recomposed field shows the new value. The
                // focused label colour is transparent, so while focused only the yellow indicator
                // line marks the field.
                TextField(
                    value = email,
                    onValueChange = {
                        email = it

                    },
                    modifier = Modifier
                        .fillMaxWidth(.88f)
                        .background(Color.Transparent),
                    singleLine = true,
                    label = {
                        Text(
                            text = "Email",
                            color = Color.White,
                            textAlign = TextAlign.Start
                        )
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = Color.White,
                         backgroundColor = Color.Transparent,
                        cursorColor = Color(android.graphics.Color.parseColor("#FFD13C")),

                        focusedIndicatorColor = Color(android.graphics.Color.parseColor("#FFD13C")),

                        unfocusedIndicatorColor = MaterialTheme.colors.onBackground.copy(alpha = 0.5f),

                        focusedLabelColor = Color.Transparent,

                        disabledLabelColor = Color.Transparent,

                        )
                )

                // The password field masks the entered text.
                TextField(
                    value = password,
                    onValueChange = {
                        password = it

                    },
                    modifier = Modifier
                        .fillMaxWidth(.88f)
                        .background(Color.Transparent),
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    label = {
                        Text(
                            text = "Password",
                            color = Color.White,
                            textAlign = TextAlign.Start
                        )
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = Color.White,
                        backgroundColor = Color.Transparent,
                        cursorColor = Color(android.graphics.Color.parseColor("#FFD13C")),

                        focusedIndicatorColor = Color(android.graphics.Color.parseColor("#FFD13C")),

                        unfocusedIndicatorColor = MaterialTheme.colors.onBackground.copy(alpha = 0.5f),

                        focusedLabelColor = MaterialTheme.colors.onBackground,

                        disabledLabelColor = MaterialTheme.colors.onBackground,

                        )
                )

                Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(top = 10.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // Each tap flips showWebView, which opens the sheet declared after the Box; a
                    // second tap while it is open would close it.
                    Text(
                        text = "نسيت كلمة المرور؟",
                        modifier = Modifier.noRippleClickable { showWebView = !showWebView },
                        color = Color.White,
                        fontSize = 15.sp,
                        textAlign = TextAlign.Start
                    )
                }


            }

        }

        // Fills the whole Box but places its children at the bottom, 40 dp above the edge, so it
        // overlays the form column without moving it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 40.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // On each accepted tap, a new Retrofit service is built with the Gson converter. The
            // body is made from the two field values under the keys email and password, and
            // enqueue sends it asynchronously and returns at once.
            Button(modifier = Modifier
                .fillMaxWidth(0.98f)
                .height(55.dp)
                ,shape = RoundedCornerShape(15.dp),colors = ButtonDefaults.buttonColors(backgroundColor = Color(android.graphics.Color.parseColor("#FFD13C"))),
                onClick = {

                    if (loading) return@Button
                    loading = true
                    // create retrofit builder
                    val retrofitBuilder = Retrofit.Builder()
                        .baseUrl("https://api.streaming.example/api/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(ApiService::class.java)

                    // create the sign-in call

                    val retrofitData = retrofitBuilder.signInApi(createJsonRequestBody(
                        "email" to email,
                        "password" to password
                    ))



                    retrofitData!!.enqueue(object : retrofit2.Callback<SignInModel?> {
                        // On Android, Retrofit delivers this callback on the main thread by
                        // default, so the state writes and navigation below run there.
                        override fun onResponse(
                            call: Call<SignInModel?>,
                            response: Response<SignInModel?>,
                        ) {

                            // HTTP success here only logs the body; the branch below decides by
                            // the status field inside the body, not by the HTTP code.
                            if(response.isSuccessful){
                                Log.d("Main","success!${response.body()}")
                            }

                            // A null body, as on an HTTP error reply, makes status null, so the
                            // comparison fails and the else branch runs.
                            if (response.body()?.status == 200){
                                coroutineScope.launch {
                                    // If the body carries no response object, a default
                                    // SignInResponseModel is stored instead, so saveUserData
                                    // receives a non-null model here.
                                    val responseBody = response.body()?.response ?: SignInResponseModel()
                                    dataStore.saveUserData(true,responseBody)
                      val firstName = response.body()?.response?.firstname
                        val lastName = response.body()?.response?.lastname
                            // The name joins both parts with one space, so firstname A and
                            // lastname B give A B. A missing part is written as the text null,
                            // since Kotlin templates render null that way.
                            val name = "$firstName $lastName"
                        dataStore.saveProfileName(name)

                                }
                                // Navigation runs right after the coroutine is launched and does
                                // not wait for the two saves to finish.
                                navController.navigate(Screens.Profiles.route)
                                loading = false
                            }
                            else{
                                // Any non-200 status, including an unsuccessful HTTP reply, ends
                                // here and shows the invalid-credentials dialog.
                                openDialog = true
                                loading = false
                            }


                        }


                        // Called when no usable HTTP reply arrives, such as on a network error; it
                        // shows the same dialog as a reply with the wrong status.
                        override fun onFailure(call: Call<SignInModel?>, t: Throwable) {

                            // Only the throwable's message is logged, so a throwable without a
                            // message appends the text null.
                            Log.e("Main","Failed mat" + t.message)
                            openDialog = true
                            loading = false

                        }

                    })




                }) {
                // While a request is in flight the label is replaced by the looping animation, and
                // further taps start no more requests.
                if (loading){
                    // Shrinks the animation to 20 dp inside the button and loops it until a
                    // callback clears loading.
                    LottieAnimation(composition = result.value, modifier = Modifier.size(20.dp), iterations = LottieConstants.IterateForever)
                }else{
                    Row(horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = " تسحبل الدخول",
                            color =Color.Black,
                            fontSize = 17.sp, fontFamily = FontFamily(
                                Font(R.font.bahij_thesansarabic_bold)
                            )
                        )
                    }

                }
            }

            // Sits below the button in the bottom-aligned column, so it stays at the foot of the
            // screen whatever height the form above takes.
            Text(
                text = "©2022 كافة الحقوق محفوظة. سينما الواحة.",
                color =Color.White.copy(alpha = 0.5f),
                fontSize = 13.sp
            )
        }

    }

    // bottom sheet opened by the forgot-password link
    ModalSheet(
        visible = showWebView, onVisibleChange = { showWebView = it },
        shape = RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp),
        scrimColor = Color.Black.copy(alpha = 0.5f),
        content = ComposableSingletonsSignInView2Kt.forgotPasswordPage
    )


}

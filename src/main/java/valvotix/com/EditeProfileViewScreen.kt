/*
 * Shows a form for editing a profile: the user changes the display name, picks one of two
 * age-restriction labels from a bottom sheet, and turns autoplay of next episodes and of trailers
 * on or off, then saves with one request. Every form value lives in remembered Compose state. The
 * name is seeded from the stored full name, and the switches and restriction are seeded from the
 * matching entry that getProfiles puts into a shared list. The restriction label, its index and
 * the id sent to the server are three states handed together to RestrictionChoice, both by the
 * loading effect and by the sheet's rows, so they change as one. Saving reads the current states,
 * sends them with the stored token and profile id, and passes the outcome to ProfileSaveCallback.
 */
package valvotix.com

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import eu.wewox.modalsheet.ModalSheet
import valvotix.com.Models.ApiService
import valvotix.com.Models.DataStore
import valvotix.com.Models.ResponseModel
import valvotix.com.Models.ProfileResponseModel
import androidx.compose.runtime.mutableStateListOf
import kotlinx.coroutines.flow.Flow
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Stored session and profile values are read from DataStore flows as Compose state. Each one first
 * shows its initial value (empty string, false or zero), and the screen recomposes when the flow
 * emits.
 */
@Composable
fun EditeProfileView(navController: NavController) {

    var searchQuery by remember {
        mutableStateOf("")
    }
    // The name is kept as a MutableState object as well as a delegate, because the save callback
    // is handed nameState itself rather than a copy of the current string.
    val nameState = remember {
        mutableStateOf("")
    }
    var name by nameState
    // The label, its index in restrictionsArray and the server id start as the first option, index
    // 0 and "default", which agree with each other. They are held as state objects so
    // RestrictionChoice and the sheet rows can write all three.
    val restrictionsState = remember {
        mutableStateOf("عرض جميع التصنيفات")
    }
    var restrictions by restrictionsState
    var showSheet by remember {
        mutableStateOf(false)
    }
    val selectedRestrictionsState = remember {
        mutableStateOf(0)
    }
    var selectedRestrictions by selectedRestrictionsState
    val restrictionsIdState = remember {
        mutableStateOf("default")
    }
    var restrictionsId by restrictionsIdState

    // Both switches start on. These defaults show until a stored profile is matched below, and
    // they are what gets sent if no profile matches.
    var selectedTralier by remember {
        mutableStateOf(true)
    }

    var selectedAutoPlay by remember {
        mutableStateOf(true)
    }

    var loading by remember{ mutableStateOf(false) }

    // The animation is loaded once from the raw resource. It is only drawn inside the save button
    // while loading is true.
    val lottie by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading))

    // Order matters: index 0 is all ratings and index 1 is kids only, and the profile-loading
    // effect below picks a label by this index.
    val restrictionsArray = listOf("عرض جميع التصنيفات" , "اطفال فقط")


    val context = LocalContext.current

    val coroutineScope = rememberCoroutineScope()

    // The getters on this store are flows. Each one is turned into state below, so reads during
    // composition see the latest emitted value.
    val store = DataStore(context)

    val isUserLoggedInFlow: Flow<Boolean> = store.getSignedIn
    val isUserLoggedInFlowState = isUserLoggedInFlow.collectAsState(initial = false)


    val userId: Flow<String> = store.getUserid
    val userIdState = userId.collectAsState(initial = 0)


    val username: Flow<String> = store.getUsername
    val usernameState = username.collectAsState(initial = "")

    val firstname: Flow<String> = store.getFirstname
    val firstnameState = firstname.collectAsState(initial = "")

    val lastname: Flow<String> = store.getLastname
    val lastnameState = lastname.collectAsState(initial = "")

    val premium_status: Flow<Boolean> = store.getPremium_status
    val premium_statusState = premium_status.collectAsState(initial = false)

    val premium_expiration: Flow<Int> = store.getPremium_expiration
    val premium_expirationState = premium_expiration.collectAsState(initial = 0)

    val store_account: Flow<Boolean> = store.getStore_account
    val store_accountState = store_account.collectAsState(initial = false)


    val access_token: Flow<String> = store.getAccess_token
    // The token and the profile id are used twice: as keys of the profile fetch, and joined into
    // the cookie string sent on save.
    val access_tokenState = access_token.collectAsState(initial = "")

    val profile_idFlow: Flow<String> = store.getProfileId
    val profile_idFlowState = profile_idFlow.collectAsState(initial = "")

    val avatar: Flow<String> = store.getAvatar
    val avatarState = avatar.collectAsState(initial = "")

    val fullname: Flow<String> = store.getFullName
    val fullnameState = fullname.collectAsState(initial = "")


    // Copy the stored full name into 'name' whenever it is loaded or changes
    LaunchedEffect(fullnameState.value){
        name = fullnameState.value ?: ""
    }

    // The profile's stored switches and restriction, so that saving only a new name keeps them.
    val storedProfiles = remember { mutableStateListOf<ProfileResponseModel>() }
    // Keyed on the token and the profile id, so it runs once with the initial empty strings and
    // again whenever either stored value arrives or changes. Each run hands the same list to
    // getProfiles.
    LaunchedEffect(access_tokenState.value, profile_idFlowState.value) {
        getProfiles(storedProfiles, access_tokenState.value ?: "", profile_idFlowState.value ?: "")
    }
    // Keyed on the list size, so it reruns when entries are added or removed but not when an entry
    // is replaced in place. Only the entry whose uuid equals the stored profile id is used. A
    // value of "1" or "true" turns a switch on, and anything else, such as "0" or "false", turns
    // it off.
    LaunchedEffect(storedProfiles.size) {
        storedProfiles.firstOrNull { it.uuid == profile_idFlowState.value }?.let { profile ->
            selectedAutoPlay = profile.autoplay == "1" || profile.autoplay == "true"
            selectedTralier = profile.trailer == "1" || profile.trailer == "true"
            val kids = profile.restrictions == "kids" || profile.restrictions == "1"
            // A restriction of "kids" or "1" selects index 1 (kids only), and any other value
            // selects index 0. Going through select sets the label, index and id in the same way a
            // tap on a sheet row does.
            RestrictionChoice(restrictionsArray[if (kids) 1 else 0], restrictionsState, selectedRestrictionsState, restrictionsIdState).select()
        }
    }

    // Both families load the same bold font file. medumFont declares it without a weight, so
    // Compose registers it under the default normal weight.
    val boldFont = FontFamily(
        Font(R.font.bahij_thesansarabic_bold,  weight = FontWeight.Bold)
    )

    val medumFont = FontFamily(
        Font(R.font.bahij_thesansarabic_bold)
    )


    // The Box stacks two full-size columns: the form hanging from the top, and the save button
    // pinned to the bottom.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Black), contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(top = 50.dp), content = {
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // This icon is drawn as an image only, tinted white; no click handler is attached
                // to it here.
                Image(painter = painterResource(id = R.drawable.next),
                    contentDescription = "", modifier = Modifier.size(30.dp),
                    contentScale = ContentScale.Crop, colorFilter = ColorFilter.tint(Color.White))
            }


            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Text(text = "تعديل الملف الشخصي", color = Color.White, fontSize = 20.sp, fontFamily = boldFont)
            }

            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 15.dp)
                .padding(horizontal = 15.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Text(text = "اسم المستخدم", color = Color.White, fontSize = 16.sp, fontFamily = boldFont)
            }

            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                // Bound to name, so typing edits the same state that the full-name effect fills.
                // If the stored full name changes later, that effect overwrites whatever was
                // typed.
                TextField(value = name, onValueChange = {
                    name = it
                }, modifier = Modifier
                    .fillMaxWidth(0.98f)
                    .height(55.dp)
                    .background(
                        Color.Transparent
                    ), placeholder = {
                    ComposableSingletonsEditeProfileViewKt.userNameHint()
                }, shape = RoundedCornerShape(15.dp), colors = TextFieldDefaults.textFieldColors(
                    textColor = Color.White,
                    disabledTextColor = Color.White,
                    backgroundColor = Color(android.graphics.Color.parseColor("#121212")),
                    cursorColor = Color(android.graphics.Color.parseColor("#FFD13C")),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    focusedLabelColor = Color.Transparent,
                    unfocusedLabelColor = Color.Transparent
                ))
            }

            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 15.dp)
                .padding(horizontal = 15.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Text(text = "اعدادات النضج العمري", color = Color.White, fontSize = 16.sp, fontFamily = boldFont)
            }


            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                Box(modifier = Modifier
                    .fillMaxWidth(0.99f)
                    .height(55.dp)
                    .clip(RoundedCornerShape(15.dp))
                    .background(
                        Color(android.graphics.Color.parseColor("#121212"))
                    )
                    .noRippleClickable {
                        // Each tap inverts showSheet, which opens the sheet. Dismissing the sheet
                        // writes false back through onVisibleChange.
                        showSheet = !showSheet
                    }, contentAlignment = Alignment.CenterStart, content = {
                    Text(text = "${restrictions}", modifier = Modifier.padding(15.dp), color = Color.White, fontSize = 13.sp)
                })
            }

            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 15.dp)
                .padding(horizontal = 15.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Text(text = "ضبط العرض التلقائي", color = Color.White, fontSize = 14.sp, fontFamily = medumFont)
            }


            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 15.dp)
                .padding(horizontal = 15.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {

                Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {

                    // A hand-drawn checkbox: accent fill when selectedAutoPlay is true,
                    // transparent with a grey border when false. Each tap inverts the value, which
                    // is sent on save as "true" or "false".
                    Box(modifier = Modifier
                        .size(30.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(
                            if (selectedAutoPlay)
                                Color(android.graphics.Color.parseColor("#FFD13C"))
                            else
                                Color.Transparent
                        )
                        .border(1.dp, Color.Gray, RoundedCornerShape(10.dp))
                        .noRippleClickable {
                            selectedAutoPlay = !selectedAutoPlay

                        }, contentAlignment = Alignment.TopStart, content = {

                    })
                    Text(text = "العرض التلقائي للحلقات التالية", color = Color.White, fontSize = 14.sp, fontFamily = medumFont)

                }

            }


            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 15.dp)
                .padding(horizontal = 15.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {

                Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {

                    // The same hand-drawn box, bound to selectedTralier instead. It is filled when
                    // the trailer setting is on, and each tap flips it.
                    Box(modifier = Modifier
                        .size(30.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(
                            if (selectedTralier)
                                Color(android.graphics.Color.parseColor("#FFD13C"))
                            else
                                Color.Transparent
                        )
                        .border(1.dp, Color.Gray, RoundedCornerShape(10.dp))
                        .noRippleClickable {
                            selectedTralier = !selectedTralier

                        }, contentAlignment = Alignment.TopStart, content = {

                    })
                    Text(text = "العرض التلقائي للاعلان الدعائي", color = Color.White, fontSize = 14.sp, fontFamily = medumFont)

                }

            }



        })
        // Drawn after the form, so it sits above it. The column handles no pointer input itself,
        // so where the two overlap only the button takes taps. Each tap builds a new Retrofit
        // client and sends the name, the avatar, both switches as "true" or "false", and
        // restrictionsId. The token and profile id go together in one string of the form
        // "_valvotix-access-token=<token>; _valvotix-profile-id=<id>;". A switch that is on goes
        // out as "true", which the loading effect reads back as on.
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 40.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Bottom) {
            // The request is built and sent on every tap, with no guard on an earlier call still
            // in flight; loading is never set to true here, so the Lottie spinner only shows if
            // something else changes it. The result is handled by ProfileSaveCallback, which
            // is given the scope, navigator, store and the name's state.
            Button(onClick = {

                val retrofit = Retrofit.Builder()
                    .baseUrl("https://www.streamsite.example/api/")
                    .addConverterFactory(GsonConverterFactory.create()).build()

                // below line is to create an instance for our retrofit api class.
                val retrofitAPI = retrofit.create(ApiService::class.java)

                val call: Call<ResponseModel> = retrofitAPI.updateProfile("_valvotix-access-token=${access_tokenState.value ?: ""}; _valvotix-profile-id=${profile_idFlowState.value ?: ""};", name,avatarState.value ?: "",selectedAutoPlay.toString(),restrictionsId,selectedTralier.toString())

                call.enqueue(ProfileSaveCallback(coroutineScope,navController,store,nameState))
            }, modifier = Modifier
                .fillMaxWidth(0.98f)
                .height(55.dp),
                shape = RoundedCornerShape(15.dp), colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(android.graphics.Color.parseColor("#FFD13C"))
                ), content = {


                    if (loading){
                        // Iterations of Int.MAX_VALUE keep the animation looping for as long as
                        // loading stays true.
                        LottieAnimation(composition = lottie, iterations = Int.MAX_VALUE,
                            modifier = Modifier
                                .size(20.dp))
                    }else{
                        // Shown whenever loading is false, which is the state the screen starts
                        // in.
                        Row(horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.CenterVertically) {



                            Text(text = "متابعة", color = Color.Black, fontSize = 17.sp, fontFamily = medumFont)


                        }
                    }

                })



        }
    }

    // Visibility follows showSheet, and any dismissal by the sheet writes the new value back, so
    // the field's toggle and the sheet stay in agreement.
    ModalSheet(visible = showSheet, onVisibleChange = {
        showSheet = it
    }, shape = RoundedCornerShape(30.dp, 30.dp, 0.dp, 0.dp), scrimColor = Color.Black.copy(alpha = 0.5f)) {
        // The sheet's rows are laid out right-to-left to suit the Arabic labels. The main form
        // keeps whatever layout direction it inherits.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            // RestrictionChoice keeps the label, the selection and the id in step; the id follows
            // the label ("default" for all ratings, "kids" otherwise).
            EditeProfileViewSheetContent(restrictionsArray, restrictionsState, selectedRestrictionsState, restrictionsIdState)
        }
    }




}

/**
 * The restriction sheet's rows: one per option, the chosen one in the accent colour; a tap applies
 * it through RestrictionChoice. The sheet stays open until it is dismissed.
 */
@Composable
fun EditeProfileViewSheetContent(
    options: List<String>,
    restrictions: MutableState<String>,
    selectedRestrictions: MutableState<Int>,
    restrictionsId: MutableState<String>
) {
    // One row per entry in options, in list order. Each row gets its own RestrictionChoice, built
    // from that option and the three shared states.
    options.forEach { option ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp)
                .noRippleClickable(RestrictionChoice(option, restrictions, selectedRestrictions, restrictionsId))
        ) {
            // The highlight compares label text with restrictions.value, not the index, so the row
            // whose label matches is drawn in the accent colour. Other rows use Color.Unspecified,
            // which leaves the Text to use its default colour.
            Text(
                option,
                color = if (restrictions.value == option) Color(android.graphics.Color.parseColor("#FFD13C")) else Color.Unspecified
            )
        }
    }
}

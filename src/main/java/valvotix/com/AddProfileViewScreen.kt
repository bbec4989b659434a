/*
 * Builds a screen for creating a profile: it loads selectable picture URLs from the server, lets
 * the user pick one, enter a username, choose an age setting in a bottom sheet and toggle two
 * autoplay flags. It then posts all of these values with Retrofit. All form values live in
 * remembered Compose state inside AddProfileView, so any change recomposes the screen.
 * getProfileImage appends URLs into the screen's snapshot list from its Retrofit callback, and
 * that append redraws the picture row. Both requests send the session as a cookie header built
 * from the DataStore access token and profile id.
 */
package valvotix.com

import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import eu.wewox.modalsheet.ModalSheet
import valvotix.com.Models.ApiService
import valvotix.com.Models.DataStore
import valvotix.com.Models.ProfilesImagesModel
import valvotix.com.Models.ResponseModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState

/**
 * Composable entry for the screen. The NavController is used only to pop this screen after the
 * server accepts the new profile.
 */
@Composable
fun AddProfileView(navController: NavController) {
    var profile_name by remember { mutableStateOf("") }
    // Bound to the username TextField and sent unchanged, untrimmed and unvalidated, as the
    // username argument of addProfile.
    var profile_username by remember { mutableStateOf("") }
    // Label shown in the age field. It starts equal to the first entry of ageRestrictionOptions,
    // so the field shows that option before anything is picked.
    var profile_age_restrections by remember { mutableStateOf("عرض جميع التصنيفات") }
    // Drives the ModalSheet's visibility. Tapping the age field flips it, and the sheet writes it
    // back through onVisibleChange.
    var isClickedAge by remember { mutableStateOf(false) }
    var selectedAgeIndex by remember { mutableStateOf(0) }
    // Full URL of the tapped picture, or empty while nothing is picked. It is compared by string
    // equality against each list entry to draw the highlight.
    var profile_image by remember { mutableStateOf("") }
    // Stays "default" until a sheet row is tapped, then holds that row's index as text ("0" or
    // "1"). It is posted as-is.
    var restrictionsId by remember { mutableStateOf("default") }
    // Both autoplay flags start true and are posted as the strings "true" or "false" via toString.
    var profile_autoplay_trailer by remember { mutableStateOf(true) }
    var profile_autoplay by remember { mutableStateOf(true) }
    // A snapshot list, so entries added later from the network callback recompose the picture row
    // without any other state change.
    val profile_images = remember { mutableStateListOf<String>() }
    // Selects the button content: while false the button shows its text label, while true it shows
    // the looping Lottie animation.
    var isLoading by remember { mutableStateOf(false) }
    // Loaded asynchronously from the raw resource. The delegated value stays null until parsing
    // finishes.
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.loading))
    // Position in this list becomes restrictionsId, so reordering the entries changes what the
    // server receives.
    val ageRestrictionOptions = listOf("عرض جميع التصنيفات", "اطفال فقط")

    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val dataStore = DataStore(context)
    // Each collectAsState returns its initial value on the first frame and the stored value once
    // the DataStore flow emits. Until then the cookie fields are empty strings.
    val is_Signed_in =
        dataStore.getSignedIn.collectAsState(initial = false)
    val user_id = dataStore.getUserid.collectAsState(initial = 0)
    val username = dataStore.getUsername.collectAsState(initial = "")
    val firstname = dataStore.getFirstname.collectAsState(initial = "")
    val lastName = dataStore.getLastname.collectAsState(initial = "")
    val premiumStatus =
        dataStore.getPremium_status.collectAsState(initial = false)
    val premiumExpiration =
        dataStore.getPremium_expiration.collectAsState(initial = 0)
    val storeAccount =
        dataStore.getStore_account.collectAsState(initial = false)
    val accessToken = dataStore.getAccess_token.collectAsState(initial = "")
    val profileId = dataStore.getProfileId.collectAsState(initial = "")
    val avatar = dataStore.getAvatar.collectAsState(initial = "")

    // Keyed on the token, so the pictures are fetched again once DataStore delivers it after the
    // first frame; a fetch without it adds nothing.
    LaunchedEffect(accessToken.value) {
        // A null token or profile id is sent as an empty string rather than the text "null".
        getProfileImage(profile_images, accessToken.value ?: "", profileId.value ?: "")
    }

    // Stacks two full-size columns: the form, and a bottom-aligned button column drawn over it.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Black)) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 50.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp, end = 15.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                // Header icon, tinted white and cropped to 30dp.
                Image(
                    painter = painterResource(id = R.drawable.next),
                    contentDescription = "",
                    modifier = Modifier
                        .size(30.dp),
                    colorFilter = ColorFilter.tint(Color.White),
                    contentScale = ContentScale.Crop)
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp, end = 15.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    "اضافة الملف الشخصي",
                    fontSize = 20.sp,
                    color = Color.White,
                    fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, weight = FontWeight.Bold))
                )
            }


            // Horizontally scrolling row with one 100dp circle per URL in profile_images. An empty
            // list leaves the row with no height.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(start = 15.dp, end = 15.dp),
                horizontalArrangement = Arrangement.spacedBy(15.dp)
            ) {
                for(img in profile_images){
                    Box(
                        contentAlignment = Alignment.Center
                    ) {
                        // Border stays transparent unless this URL is the selected one. Duplicate
                        // URLs in the list would all appear selected together.
                        var color: Color = Color.Transparent
                        if(profile_image == img){
                            color = Color(android.graphics.Color.parseColor("#FFD13C"))
                        }
                        // A 50dp corner radius on a 100dp box makes a circle. Tapping it makes
                        // this URL the selection, replacing any earlier one.
                        Box(
                            modifier = Modifier
                                .size(100.dp)
                                .clip(RoundedCornerShape(50.dp))
                                .border(
                                    width = 1.dp,
                                    color = color,
                                    shape = RoundedCornerShape(20.dp)
                                )
                                .noRippleClickable{
                                    profile_image = img
                                }
                        ) {
                            // Coil loads the URL asynchronously, so the circle stays blank until
                            // the image arrives or the load fails.
                            Image(
                                painter = rememberAsyncImagePainter(img),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(100.dp)
                                    .clip(RoundedCornerShape(50.dp)),
                                contentScale = ContentScale.Crop)

                            // Marks the selected picture with a 30% alpha accent-colored overlay
                            // laid on top of the image.
                            if(profile_image == img){
                                Box(modifier = Modifier
                                    .size(100.dp)
                                    .clip(RoundedCornerShape(50.dp))
                                    .background(
                                        Color(
                                            android.graphics.Color.parseColor("#FFD13C")
                                        ).copy(alpha = .3f)
                                    )
                                ) {}
                            }
                        }
                    }
                }
            }


            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 15.dp)
                    .padding(start = 15.dp, end = 15.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    "اسم المستخدم",
                    fontSize = 16.sp,
                    color = Color.White,
                    fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, weight = FontWeight.Bold))
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The field is 98% of the row width with no visible indicator lines. Only the text
                // and cursor colors show focus.
                TextField(
                    value = profile_username,
                    onValueChange = {profile_username = it},
                    modifier = Modifier
                        .fillMaxWidth(.98f)
                        .height(55.dp)
                        .background(Color.Transparent),
                    placeholder = {
                        Text("اسم المستخدم")
                    },
                    shape = RoundedCornerShape(15.dp),
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = Color.White,
                        disabledTextColor = Color.White,
                        backgroundColor = Color(android.graphics.Color.parseColor("#121212")),
                        cursorColor = Color(android.graphics.Color.parseColor("#FFD13C")),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        focusedLabelColor = Color.Transparent,
                        unfocusedLabelColor = Color.Transparent
                    )
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 15.dp)
                    .padding(start = 15.dp, end = 15.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    "اعدادات النضج العمري",
                    fontSize = 16.sp,
                    color = Color.White,
                    fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, weight = FontWeight.Bold))
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                // Tapping anywhere on this box toggles the sheet open or closed. The text shows
                // the currently chosen option label.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(.99f)
                        .height(55.dp)
                        .clip(RoundedCornerShape(15.dp))
                        .background(Color(android.graphics.Color.parseColor("#121212")))
                        .noRippleClickable {
                            isClickedAge = !isClickedAge
                        },
                    contentAlignment = Alignment.CenterStart
                ) {
                    Text(profile_age_restrections.toString(),
                        modifier = Modifier.padding(15.dp),
                        color = Color.White,
                        fontSize = 13.sp)
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 15.dp)
                    .padding(start = 15.dp, end = 15.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    "ضبط العرض التلقائي",
                    fontSize = 14.sp,
                    color = Color.White,
                    fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold))
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 15.dp)
                    .padding(start = 15.dp, end = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Acts as a checkbox: accent-filled when profile_autoplay is true, transparent
                    // with a gray border when false. Each tap inverts the flag.
                    Box(modifier = Modifier
                        .size(30.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(
                            if (profile_autoplay) Color(
                                android.graphics.Color.parseColor(
                                    "#FFD13C"
                                )
                            ) else Color.Transparent
                        )
                        .border(
                            width = 1.dp,
                            color = Color.Gray,
                            shape = RoundedCornerShape(10.dp)
                        )
                        .noRippleClickable {
                            profile_autoplay = !profile_autoplay
                        }) {}
                    Text(
                        text = "العرض التلقائي للحلقات التالية",
                        fontSize = 14.sp,
                        color = Color.White,
                        fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold))
                    )
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 15.dp)
                    .padding(start = 15.dp, end = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Same checkbox pattern as above, bound to profile_autoplay_trailer instead.
                    Box(modifier = Modifier
                        .size(30.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(
                            if (profile_autoplay_trailer) Color(
                                android.graphics.Color.parseColor(
                                    "#FFD13C"
                                )
                            ) else Color.Transparent
                        )
                        .border(
                            width = 1.dp,
                            color = Color.Gray,
                            shape = RoundedCornerShape(10.dp)
                        )
                        .noRippleClickable {
                            profile_autoplay_trailer = !profile_autoplay_trailer
                        }) {}
                    Text(
                        text = "العرض التلقائي للاعلان الدعائي",
                        fontSize = 14.sp,
                        color = Color.White,
                        fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold))
                    )
                }
            }
        }


        // Fills the screen but arranges its child at the bottom, 40dp above the edge, so the
        // button sits over the form.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Bottom
        ) {
            Button(
                onClick = {
                    // Only the image path after the host is sent to the server
                    val url = profile_image.substringAfter(".com")
                    val apiService = Retrofit.Builder()
                        .baseUrl("https://www.service.example/api/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(ApiService::class.java)
                    val addProfiles =
                        apiService.addProfile(
                            "_valvotix-access-token=${accessToken.value ?: ""}; _valvotix-profile-id=${profileId.value ?: ""};",
                            profile_username,
                            url,
                            profile_autoplay.toString(),
                            restrictionsId.toString(),
                            profile_autoplay_trailer.toString()
                        )
                    addProfiles!!.enqueue(object : Callback<ResponseModel> {
                        // Retrofit calls onResponse for any HTTP reply, including error statuses.
                        // The screen leaves the back stack only when the body's status is 200;
                        // otherwise it stays open and shows the server's answer.
                        override fun onResponse(
                            call: Call<ResponseModel>,
                            response: Response<ResponseModel>
                        ) {
                            // Retrofit leaves body() null for non-2xx replies. In that case the
                            // status check fails and the toast falls back to the HTTP reason
                            // phrase from response.message().
                            if (response.body()?.status == 200) navController.popBackStack()
                            else Toast.makeText(context, response.body()?.response ?: response.message(), Toast.LENGTH_SHORT).show()
                        }

                        // A transport failure, such as no connection or a parse error, is only
                        // logged. The screen stays open with no message to the user.
                        override fun onFailure(call: Call<ResponseModel>, t: Throwable) {
                            Log.e("Main", "Failed mat" + t.message)
                        }
                    })
                },
                modifier = Modifier
                    .fillMaxWidth(.98f)
                    .height(55.dp),
                shape = RoundedCornerShape(15.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(android.graphics.Color.parseColor("#FFD13C"))
                )
            ) {
                // isLoading picks the button content: the 20dp looping Lottie animation or the
                // text label.
                if(isLoading){
                    LottieAnimation(
                        composition = composition,
                        modifier = Modifier.size(20.dp),
                        iterations = LottieConstants.IterateForever
                    )
                }else{
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(5.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "متابعة",
                            fontSize = 17.sp,
                            color = Color.Black,
                            fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold))
                        )
                    }
                }
            }
        }
    }



    // Declared after the Box, so the sheet and its scrim draw above the whole screen.
    // onVisibleChange keeps isClickedAge in step when the sheet reports it was dismissed.
    ModalSheet(
        visible = isClickedAge,
        onVisibleChange = {
            isClickedAge = it
        },
        shape = RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp),
        scrimColor = Color.Black.copy(alpha = .5f),
        content = {
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                // The rows are laid out right-to-left through the provided LayoutDirection.
                // Tapping a row updates state but does not change isClickedAge, so the sheet stays
                // open until dismissed.
                ageRestrictionOptions.forEachIndexed { index, ageRestrictionSheet ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 10.dp, end = 10.dp)
                            .noRippleClickable {
                                selectedAgeIndex = index
                                profile_age_restrections = ageRestrictionSheet
                                // For example, tapping the second option sets restrictionsId to
                                // "1" and the label to that option's text.
                                restrictionsId = index.toString()
                            }
                    ) {
                        Text(ageRestrictionSheet)
                    }
                }
            }
        }
    )

}

/**
 * Fetches the picture URLs and appends each one to the given list when the reply arrives. It never
 * clears the list first, so every call adds its results after the existing entries.
 */
fun getProfileImage(images: SnapshotStateList<String>, access_token: String, profileId: String){

    val apiService = Retrofit.Builder()
        .baseUrl("https://www.service.example/api/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)


    // The session is sent as a cookie string in the form "_valvotix-access-token=<token>;
    // _valvotix-profile-id=<id>". Empty values still produce both keys.
    val data = apiService.getImages("_valvotix-access-token=$access_token; _valvotix-profile-id=$profileId")
    // The !! throws a NullPointerException if getImages returns null instead of a Call.
    data!!.enqueue(object : Callback<ProfilesImagesModel> {
        override fun onResponse(
            call: Call<ProfilesImagesModel>,
            response: Response<ProfilesImagesModel>
        ) {
            // Only logs the body. This HTTP success check does not decide whether entries are
            // added.
            if(response.isSuccessful){
                Log.d("Main","success!" + response.body().toString())
            }
            // Success is judged by the status field inside the body, not the HTTP code. A null
            // body, such as on a non-2xx reply, counts as failure and adds nothing.
            val isSuccessful = response.body()?.status == 200
            if(isSuccessful){
                // A null response list adds nothing. Otherwise each URL is appended in server
                // order, and each add recomposes readers of the list.
                response.body()?.response?.let {
                    for (item in it) {
                        images.add(item)
                    }
                }
            }

        }

        // On a network or parse failure the error is logged and the list is left unchanged, so the
        // picture row shows no new entries.
        override fun onFailure(call: Call<ProfilesImagesModel>, t: Throwable) {
            Log.e("Main","Failed mat" + t.message)
        }

    })


}

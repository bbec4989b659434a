/*
 * Shows a right-to-left "who is watching" profile picker. On entry, and whenever the stored access
 * token changes, getProfiles clears the shared profiles list and refills it asynchronously from
 * the profiles endpoint, and the grid recomposes as entries arrive. Tapping a card copies that
 * profile's uuid, avatar path and name into three remembered state values. Those values drive the
 * highlight and reveal the action buttons. Saving writes the three values to DataStore and pops
 * back, while the second button opens the add-profile screen.
 */
package valvotix.com

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import valvotix.com.Models.ApiService
import valvotix.com.Models.DataStore
import valvotix.com.Models.ProfileResponseModel
import valvotix.com.Models.ProfilesModel
import valvotix.com.Models.Screens
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Composable
fun HowWatchNowView (navController: NavController) {
    val items = (1..4).map { it.toString() }
    // Remembered so the list survives recomposition; getProfiles mutates this same instance in
    // place, and every add or clear triggers a recomposition of the grid.
    val profiles = remember { mutableStateListOf<ProfileResponseModel>() }

    // The three selection values are always written together by a card tap and read together by
    // the save button; selectedProfileId alone decides the highlight and button visibility.
    var selectedProfileId by remember { mutableStateOf("") }
    var selectedProfileImage by remember { mutableStateOf("") }
    var selectedProfileName by remember { mutableStateOf("") }

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val dataStore = DataStore(context)
    // collectAsState shows the given initial value until DataStore emits, so the first frame sees
    // an empty token and profile id.
    val savedSignedIn = dataStore.getSignedIn.collectAsState(initial = false)
    var savedUserid = dataStore.getUserid.collectAsState(initial = 0)
    var savedUsername = dataStore.getUsername.collectAsState(initial = "")
    var savedFirstname = dataStore.getFirstname.collectAsState(initial = "")
    var savedLastname = dataStore.getLastname.collectAsState(initial = "")
    var savedPremiumStatus = dataStore.getPremium_status.collectAsState(initial = false)
    var savedPremiumExpiration = dataStore.getPremium_expiration.collectAsState(initial = 0)
    var savedStoreAccount = dataStore.getStore_account.collectAsState(initial = false)
    var access_token = dataStore.getAccess_token.collectAsState(initial = "")
    // The profile id already stored in DataStore, not the on-screen selection, is what gets sent
    // with the profiles request.
    var profileId = dataStore.getProfileId.collectAsState(initial = "")
    var savedAvatar = dataStore.getAvatar.collectAsState(initial = "")

    LaunchedEffect(access_token.value) {
        // Keyed on the token, so a token that DataStore delivers after the first frame (as right
        // after signing in) fetches the list again; a fetch without it adds nothing.
        getProfiles(profiles, access_token.value ?: "", profileId.value ?: "")
    }

    // Under Rtl, Arrangement.Start and Alignment.Start resolve to the right edge, so the title and
    // the buttons hug the right side and the grid fills its columns from the right.
    CompositionLocalProvider(
        LocalLayoutDirection provides  LayoutDirection.Rtl
    ) {
        Box (
            modifier = Modifier.fillMaxSize().background(Color.Black)
        ) {
            Column (
                modifier = Modifier.fillMaxSize().padding(
                    top = 50.dp
                )
            ) {
                Row (
                    modifier = Modifier.fillMaxWidth().padding(
                        horizontal = 20.dp
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        "من يشاهد الان؟",
                        fontSize = 25.sp,
                        fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold)),
                        color = Color.White
                    )
                }
                // Column count comes from the available width. For example, a 360dp screen minus
                // 24dp horizontal padding leaves 336dp: two columns need 2×158+15=331dp and fit,
                // three need 504dp and do not, so each column is (336−15)/2=160.5dp.
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(minSize = 158.dp),
                    verticalArrangement   = Arrangement.spacedBy(15.dp),
                    horizontalArrangement = Arrangement.spacedBy(15.dp),
                    contentPadding = PaddingValues(12.dp, 16.dp, 12.dp, 16.dp),
                    modifier = Modifier.fillMaxWidth().padding(
                        top = 40.dp
                    )
                ) {
                    // Items are addressed by index into the live list; the count is read during
                    // composition, so a fetch that adds entries just produces more cells on the
                    // next recomposition.
                    items(profiles.size) { index: Int ->
                        val id = profiles[index].uuid ?: ""
                        // The card has a fixed 150×190dp size inside a cell at least 158dp wide.
                        // Background and border follow clip, so both are drawn with the same
                        // rounded corners.
                        Box(
                            modifier = Modifier.size(150.dp, 190.dp)
                                .clip(RoundedCornerShape(20.dp))
                                .noRippleClickable {
                                    selectedProfileId = profiles[index].uuid ?: ""
                                    selectedProfileImage = profiles[index].avatar ?: ""
                                    selectedProfileName = profiles[index].name ?: ""
                                }
                                .background(Color(android.graphics.Color.parseColor("#121212")))
                                .border(
                                    width = 1.dp,
                                    color = if (selectedProfileId == id) {
                                        Color(android.graphics.Color.parseColor("#FFD13C"))
                                    }else {
                                        Color.Transparent
                                    },
                                    shape = RoundedCornerShape(20.dp)
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // Box draws its children in order, so this overlay sits beneath the
                            // avatar column rather than covering it.
                            if (selectedProfileId == (profiles[index].uuid ?: "")) {
                                // tinted overlay marking the selected profile
                                Box(
                                    modifier = Modifier.height(190.dp)
                                        .fillMaxWidth()
                                        .clip(RoundedCornerShape(20.dp))
                                        .background(Color(android.graphics.Color.parseColor("#FFD13C")).copy(alpha = 0.1f)),
                                    contentAlignment = Alignment.Center
                                ) {

                                }
                            }
                            Column (
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Box(
                                    modifier = Modifier.size(100.dp)
                                        .clip(RoundedCornerShape(50.dp))
                                        .background(Color(android.graphics.Color.parseColor("#FFF5D4"))),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The avatar field is used as a path appended to the site's
                                    // fixed base address; a null avatar makes the painter request
                                    // that base address alone.
                                    val painter = rememberAsyncImagePainter("https://www.media-portal.example${profiles[index].avatar ?: ""}")

                                    // A 35dp corner radius on a 70dp image gives a circle, cropped
                                    // to fill it, centred inside the 100dp circular backdrop.
                                    Image(
                                        painter           = painter,
                                        contentDescription = "",
                                        modifier           = Modifier.size(70.dp).clip(RoundedCornerShape(35.dp)),
                                        contentScale       = ContentScale.Crop
                                    )
                                }
                                Text(
                                    profiles[index].name ?: "",
                                    modifier = Modifier.padding(
                                        top = 10.dp
                                    ),
                                    fontSize = 15.sp,
                                    color = Color.White,
                                    fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold))
                                )
                            }
                        }
                    }
                }
            }
            // Declared after the main column inside the outer Box, so the buttons are drawn over
            // the grid; they show only once a profile with a non-empty uuid has been tapped.
            AnimatedVisibility(visible = selectedProfileId.isNotEmpty()) {
                // Full-size with bottom arrangement and 30dp bottom padding, so the buttons stack
                // at the bottom of the screen regardless of how many profiles are shown.
                Column(
                    modifier = Modifier.fillMaxSize().padding(
                        bottom = 30.dp
                    ),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(15.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The save button persists the current selection and returns to the
                        // previous screen.
                        Button(
                            onClick = {
                                scope.launch {
                                    // Writes the id, then the image, then the name, each a
                                    // separate DataStore save inside one coroutine on the
                                    // composition's scope.
                                    dataStore.saveProfileId(selectedProfileId)
                                    dataStore.saveProfileImage(selectedProfileImage)
                                    dataStore.saveProfileName(selectedProfileName)
                                }
                                navController.popBackStack()
                            },
                            modifier = Modifier.fillMaxWidth(0.97f).height(55.dp),
                            shape = RoundedCornerShape(20.dp),
                            colors = ButtonDefaults.buttonColors(backgroundColor = Color(android.graphics.Color.parseColor("#FFD13C")))
                        ) {
                            Text(
                                "حفظ التغير",
                                fontSize = 16.sp,
                                color = Color.Black,
                                fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold))
                            )
                        }
                        // This screen stays on the back stack. Its remembered state is rebuilt
                        // when it is shown again, so the effect reruns and the list is fetched
                        // anew.
                        Button(
                            onClick = {
                                navController.navigate(Screens.AddNewProfile.route)
                            },
                            modifier = Modifier.fillMaxWidth(0.97f).height(55.dp).border(
                                width = 1.dp,
                                color = Color.White.copy(alpha = 0.3f),
                                shape = RoundedCornerShape(20.dp)),
                            shape = RoundedCornerShape(20.dp),
                            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Black)
                        ) {
                            Text(
                                "إضافة ملف شخص",
                                fontSize = 16.sp,
                                color = Color.White,
                                fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold))
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Replaces the contents of profiles with the server's list for the given token and profile id. The
 * function returns at once; the list is filled later from Retrofit's callback, or left empty if
 * the request fails or reports a non-200 status.
 */
fun getProfiles(profiles: SnapshotStateList<ProfileResponseModel>, access_token: String, profileId: String) {
    // Cleared before the request so a refetch replaces rather than appends; until the response
    // arrives the grid shows no cards.
    profiles.clear()
    // A new Retrofit client and ApiService proxy are built on every call; Retrofit requires the
    // base URL to end with a slash, which this one does.
    val retrofitBuilder = Retrofit.Builder()
        .baseUrl("https://www.media-portal.example/api/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)

    // Token and profile id are packed into one cookie-style string of two name=value pairs
    // separated by "; ", passed as the single argument to ApiService.getProfiles.
    val retrofitData = retrofitBuilder.getProfiles("_valvotix-access-token=${access_token}; _valvotix-profile-id=${profileId}")
    // enqueue runs the call off the main thread, and Retrofit on Android delivers the callbacks on
    // the main thread, so the snapshot list is mutated on the UI thread.
    retrofitData.enqueue(object : Callback<ProfilesModel> {
        override fun onResponse(call: Call<ProfilesModel>, response: Response<ProfilesModel>) {
            // This check only logs; it does not decide whether profiles are added.
            if (response.isSuccessful) {
                Log.d("Main", "success!" + response.body())
            }
            // Success is judged by the status field inside the body, not the HTTP code. An HTTP
            // error yields a null body, so status is null and nothing is added; an HTTP 200 whose
            // body says 401 is also rejected.
            var success = false
            if (response.body()?.status != null) {
                if (response.body()?.status == 200) {
                    success = true
                }
            }
            if (success) {
                // A null response list adds nothing, leaving profiles empty after the earlier
                // clear.
                response.body()?.response?.forEach {
                    profiles.add(it)
                }
            }
        }

        // Network or parsing failures are only logged; the list stays as cleared and no retry is
        // made.
        override fun onFailure(call: Call<ProfilesModel>, t: Throwable) {
            Log.e("Main", "Failed mat" + t.message)
        }
    })
}

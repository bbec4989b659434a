/*
 * Shows a membership screen: a back arrow, a title, and a card with the user's plan length and
 * expiry date. Stored session values are read from DataStore as Compose state. A LaunchedEffect
 * uses the access token and profile id to build a cookie header and sends a Retrofit request in
 * the background. The response callback writes the subscription into a remembered state holder,
 * which the card reads, so the card redraws when the reply arrives.
 */
package valvotix.com

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import valvotix.com.Models.ApiService
import valvotix.com.Models.DataStore
import valvotix.com.Models.MemberShipModel
import valvotix.com.Models.SubscriptionResponseMembershipModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Composable
fun MemberShipView(navController: NavController){

    // Holds the subscription the card displays. It starts as a default instance, so the card shows
    // that model's default plan and expire_date until a response arrives. Only the Retrofit
    // callback below assigns it.
    val subscription_model = remember { mutableStateOf(SubscriptionResponseMembershipModel()) }

    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Each get flow below is collected as Compose state. The given initial value is used until the
    // flow's first emission, so the first frame sees false, 0 or empty strings.
    val dataStore = DataStore(context)
    val getsignin = dataStore.getSignedIn.collectAsState(initial = false)
    val getuserid = dataStore.getUserid.collectAsState(initial = 0)
    val getusername = dataStore.getUsername.collectAsState(initial = "")
    val getfirstname = dataStore.getFirstname.collectAsState(initial = "")
    val getlastname = dataStore.getLastname.collectAsState(initial = "")
    val getpremium = dataStore.getPremium_status.collectAsState(initial = false)
    val getpremium_expiration = dataStore.getPremium_expiration.collectAsState(initial = 0)
    val getstore_account = dataStore.getStore_account.collectAsState(initial = false)
    val getaccess_token = dataStore.getAccess_token.collectAsState(initial = "")
    val getprofileId = dataStore.getProfileId.collectAsState(initial = "")
    val getavatar = dataStore.getAvatar.collectAsState(initial = "")


    // Keyed on the token, so the fetch runs again once DataStore delivers it after the first frame.
    LaunchedEffect(getaccess_token.value){
        // The Retrofit client and ApiService are built anew on every run of the effect, meaning
        // once per distinct token value.
        val retrofit = Retrofit.Builder()
            .baseUrl("https://www.videoportal.example/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val apiService = retrofit.create(ApiService::class.java)
        // The cookie header is built from the access token and profile id as they stand at launch;
        // collectAsState starts at "", so a first run may send empty values and be refused.
        val call: Call<MemberShipModel> = apiService.getMemberShip("_valvotix-access-token="+(getaccess_token.value ?: "")+"; _valvotix-profile-id=${getprofileId.value ?: ""}")!!

        // enqueue returns at once and the result arrives later on a callback. The effect body ends
        // right after queuing, so a change of key does not cancel a request already in flight, and
        // an older reply can still write the state.
        call.enqueue(object : Callback<MemberShipModel> {
            override fun onResponse(call: Call<MemberShipModel>, response: Response<MemberShipModel>) {

                // A successful HTTP status only produces a log line here. Whether the state
                // changes is decided separately below.
                if (response.isSuccessful) {
                    Log.d("Main", "success!" + response.body())
                }

                // The model is replaced only when a body was parsed and its own status field is
                // 200. For example, HTTP 200 with a body status of 401, an HTTP error, or a
                // missing body all leave the previous subscription on screen.
                if (response.body() != null && response.body()?.status == 200) {

                    val responsebody = response.body()
                    // If the body has no response or no subscription, the state is reset to a
                    // fresh default rather than kept, so an earlier plan disappears from the card.
                    val subscription = responsebody?.response?.subscription ?: SubscriptionResponseMembershipModel()
                    // Default instance if null
                    subscription_model.value = subscription

                }

            }

            // Network and parsing failures are only logged. The card keeps whatever it last
            // showed.
            override fun onFailure(call: Call<MemberShipModel>, t: Throwable) {
                Log.e("Main", "Failed mat" + t.message)
            }

        })

    }

    // Full-screen black background. The children are stacked from the top-start corner, with 50dp
    // of top padding in the column.
    Box(modifier = Modifier.fillMaxSize().background(Color.Black),contentAlignment = Alignment.TopStart)
    {

        Column(modifier = Modifier.fillMaxSize().padding(top = 50.dp),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start)
        {

            Row(verticalAlignment = Alignment.Top,modifier = Modifier.fillMaxWidth().padding( horizontal = 15.dp),
                horizontalArrangement = Arrangement.Start)
            {
                // Tapping this icon pops the current destination off the NavController back stack.
                Image(painter = painterResource(id = R.drawable.next),
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter.tint(Color.White),
                    modifier = Modifier
                        .size(30.dp)
                        .noRippleClickable {
                            navController.popBackStack()
                        }
                )
            }



            Row(verticalAlignment = Alignment.Top,modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp),
                horizontalArrangement = Arrangement.Start)
            {


                // The font family is built from a single bundled bold font resource and is used
                // only for the screen title.
                val font = FontFamily(        Font(R.font.bahij_thesansarabic_bold ,FontWeight.Bold))
                Text(text = "العضوية", color = Color.White, fontSize = 20.sp, fontFamily = font)


            }

            Row(verticalAlignment = Alignment.Top,modifier = Modifier.fillMaxWidth().padding(20.dp),
                horizontalArrangement = Arrangement.Start)
            {

                // The card takes half the row's width, has a fixed 120dp height and 20dp rounded
                // corners, and sits on a dark background.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .height(120.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(Color(android.graphics.Color.parseColor("#121212"))),
                    contentAlignment = Alignment.TopStart)
                {

            Column(verticalArrangement = Arrangement.Top,modifier = Modifier.height(120.dp).padding(15.dp),
                horizontalAlignment = Alignment.Start)
            {


            Column(verticalArrangement = Arrangement.spacedBy(10.dp),modifier = Modifier,
                horizontalAlignment = Alignment.Start)
            {

                // This reads subscription_model.value, so the text recomposes when the callback
                // assigns a new model. The plan value is concatenated between the fixed prefix and
                // suffix words.
                Text(text = "خطة ال " + subscription_model.value.plan + " شهر", color = Color.White, fontSize = 16.sp)

                Row(verticalAlignment = Alignment.Top,modifier = Modifier,
                horizontalArrangement = Arrangement.Start)
                {

                    Image(painter = painterResource(id = R.drawable.clock),
                        contentDescription = "",
                        contentScale = ContentScale.Crop,
                        colorFilter = ColorFilter.tint(Color(android.graphics.Color.parseColor("#FFD13C"))),
                        modifier = Modifier.size(20.dp)
                            )


                    // The expiry date is appended exactly as received from the server, with no
                    // parsing or formatting.
                    Text(text = "الانتهاء:"+subscription_model.value.expire_date, color = Color.White, fontSize = 16.sp)



                }

            }
            }


            }
            }
        }
    }

}

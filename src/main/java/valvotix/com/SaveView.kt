/*
 * Shows the signed-in profile's watch list as a grid of posters. SaveView reads the access token
 * and profile id from DataStore, and an effect keyed on the token calls getWatchList. getWatchList
 * enqueues a Retrofit request and appends each returned entry to a snapshot list, and each append
 * recomposes the grid. Every grid cell is a SaveLayOutView that fetches its own title details by
 * title_id and, when tapped, passes the fetched type back so the caller opens the film or series
 * details screen. NonlazyGrid is a separate helper that lays out a fixed number of columns in
 * plain rows and fills out the last row with empty boxes.
 */
package valvotix.com

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import valvotix.com.Models.ApiService
import valvotix.com.Models.DataStore
import valvotix.com.Models.MoviesModel
import valvotix.com.Models.ResponseMoviesModel
import valvotix.com.Models.Screens
import valvotix.com.Models.WatchListModel
import valvotix.com.Models.WatchListResponseModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Composable
fun SaveView(navController: NavController){
    val content: List<String> = (1..4).map{ x-> x.toString()}

    // Remembered so the list survives recomposition; getWatchList appends into it from the
    // Retrofit callback, and each add updates the grid that iterates it.
    val watchList= remember{mutableStateListOf<WatchListResponseModel>()}
    val context = LocalContext.current
    var scope = rememberCoroutineScope()
    val datastore = DataStore(context)
    // Each collectAsState shows its initial value until the stored flow emits, so the first frame
    // sees false, 0 or an empty string.
    val signed_in = datastore.getSignedIn.collectAsState(initial = false)
    val signed_in_user_id = datastore.getUserid.collectAsState(initial = 0)
    val signed_in_user_name = datastore.getUsername.collectAsState(initial = "")
    val signed_in_first_name = datastore.getFirstname.collectAsState(initial = "")
    val signed_in_last_name = datastore.getLastname.collectAsState(initial = "")
    val signed_in_premiu_status = datastore.getPremium_status.collectAsState(initial = false)
    val signed_in_premiu_expiration = datastore.getPremium_expiration.collectAsState(initial = 0)
    val signed_in_store_account = datastore.getStore_account.collectAsState(initial = false)
    val signed_in_access_token = datastore.getAccess_token.collectAsState(initial = "")
    // The profile id is read when the effect runs but is not one of its keys, so a change to the
    // profile id alone does not start another fetch.
    val signed_in_profile_id = datastore.getProfileId.collectAsState(initial = "")
    val signed_in_avatar = datastore.getAvatar.collectAsState(initial = "")


    // Keyed on the token, so the list is fetched again once DataStore delivers it after the first
    // frame; a fetch without it adds nothing.
    LaunchedEffect(key1 = signed_in_access_token.value ,block = {
        getWatchList(watchList,signed_in_access_token.value?:"", signed_in_profile_id.value?:"")
    })

    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black)
    ){
        Column(
            modifier = Modifier.fillMaxSize().padding(top = 50.dp).padding(bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "قائمتي",
                    color = Color.White,
                    fontSize = 20.sp,
                    fontFamily = FontFamily(
                        Font(
                            R.font.bahij_thesansarabic_bold,
                            FontWeight.Bold
                        )),
                )
            }
            // Adaptive fits as many columns as allow at least 158dp each. For example, a
            // 360dp-wide grid minus 24dp of horizontal content padding leaves 336dp. With 15dp
            // spacing that gives (336 + 15) / (158 + 15) = 2.03, so there are two columns.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(158.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp)
                    .padding(bottom = 60.dp),
                state = rememberLazyGridState(),
                contentPadding = PaddingValues(
                    start = 12.dp,
                    top = 16.dp,
                    end = 12.dp,
                    bottom = 16.dp
                ),
                verticalArrangement = Arrangement.spacedBy(15.dp),
                horizontalArrangement = Arrangement.spacedBy(15.dp),
                content = {
                    itemsIndexed(watchList){ index, item->
                        SaveLayOutView(item.title_id?:"") { type ->
                            if (type == "movies"){
                                // Only the exact type string "movies" picks the film route; the
                                // title_id is appended to the route after a slash as the path
                                // argument.
                                navController.navigate(Screens.FilmDetailsView.route +"/"+item.title_id)
                            } else {
                                // Any other type, including the empty string a cell passes before
                                // its details response has arrived, opens the series details
                                // route.
                                navController.navigate(Screens.SeriesDetailsView.route +"/"+item.title_id)

                            }
                        }
                    }
                }
            )
        }
    }
}
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun SaveLayOutView(id: String, onClick: (String) -> Unit){
    // Starts as an empty ResponseMoviesModel, so every field read below is null until a response
    // replaces it, and the fallbacks decide what shows.
    val movieModel = remember { mutableStateOf(ResponseMoviesModel()) }
    // The key true runs this once while the cell stays composed. A grid item that scrolls out and
    // back is composed anew, so its remembered model is lost and the request runs again.
    LaunchedEffect(key1 = true, block = {
        val retrofit = Retrofit.Builder().baseUrl("https://www.moviehub.example/api/")
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(ApiService::class.java)

        val retrofitData : Call<MoviesModel> = retrofit.getContent(id.toString(),"_valvotix-access-token=ACCESS_TOKEN_PLACEHOLDER; _valvotix-profile-id=PROFILE_ID_PLACEHOLDER;");
        retrofitData.enqueue(object: Callback<MoviesModel> {
            override fun onResponse(call: Call<MoviesModel>, response: Response<MoviesModel>) {
                if (response.isSuccessful) {
                    Log.d("Main", "success!" + response.body())
                }
                // The body's own status field is compared with 200 through equals. This is
                // separate from the HTTP code, so a null body or any other status leaves the empty
                // model in place.
                if (response.body()?.status?.equals(200) == true) {
                    movieModel.value = response.body()?.response ?: ResponseMoviesModel()
                }
            }

            // A failed request is only logged; the cell keeps showing the empty model.
            override fun onFailure(call: Call<MoviesModel>, t: Throwable) {
                Log.e("Main", "Failed mat" + t.message)
            }
        })

    })
    // A tap sends the fetched type, or an empty string if the details have not arrived yet, to the
    // caller's navigation lambda.
    Column(modifier = Modifier.noRippleClickable { onClick(movieModel.value.type ?: "") },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End){
        // While the poster is null the model is an empty string, so Glide has no URL to load yet.
        GlideImage(
            model = movieModel.value.poster?:"",
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth(.99f)
                .height(200.dp)
                .clip(RoundedCornerShape(15.dp)),
            contentScale = ContentScale.Crop
        )
        Column(modifier = Modifier
            .padding(horizontal = 5.dp)
            .padding(top = 5.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.Top
            ) {
                // A null years list makes the safe call yield null, and null == false is false, so
                // both null and empty lists fall to the else branch. Only a non-null, non-empty
                // list reaches the !! and get(0) below.
                if(movieModel.value.years?.isEmpty() == false){
                    Text(
                        text = movieModel.value.years!!.get(0).name?:"",
                        color = Color.White.copy(alpha = .5f),
                        fontSize = 9.sp,
                        maxLines = 1
                    )
                }else{
                    // This fixed year label appears whenever the response has no year entries or
                    // has not arrived.
                    Text(
                        text = "2022",
                        color = Color.White.copy(alpha = .5f),
                        fontSize = 9.sp,
                        maxLines = 1
                    )
                }
                Text(
                    text = "PG",
                    color = Color.White.copy(alpha = .5f),
                    fontSize = 9.sp,
                    maxLines = 1
                )
            }
            // The title name is cut to one line; it shows as empty text until the details load.
            Text(
                text = movieModel.value.name?:"",
                color = Color.White,
                fontSize = 12.sp,
                maxLines = 1

            )
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The rating text is followed by a 15dp star icon in the same row.
                Text(
                    text = movieModel.value.imdb?:"",
                    color = Color.White,
                    fontSize = 12.sp,
                    maxLines = 1
                )
                Image(
                    painter = painterResource(id = R.drawable.star),
                    contentDescription = "",
                    modifier = Modifier
                        .size(15.dp)
                )
            }
        }
    }
}

/**
 * Builds a new Retrofit client on every call and returns at once; results arrive later in the
 * callback. Entries are appended after whatever the list already holds, and nothing here removes
 * them.
 */
fun getWatchList(ids: SnapshotStateList<WatchListResponseModel>, access_token: String, profileId: String){
    val retrofit = Retrofit.Builder().baseUrl("https://www.moviehub.example/api/")
        .addConverterFactory(GsonConverterFactory.create()).build()
        .create(ApiService::class.java)

    // Both credentials travel in one cookie-style string; for example, token abc and profile 7
    // give "_valvotix-access-token=abc; _valvotix-profile-id=7".
    val retrofitData : Call<WatchListModel> = retrofit.getWishList("_valvotix-access-token="+access_token+"; _valvotix-profile-id="+ profileId);
    retrofitData.enqueue(object: Callback<WatchListModel> {
        override fun onResponse(call: Call<WatchListModel>, response: Response<WatchListModel>) {
            if (response.isSuccessful) {
                Log.d("Main", "success!" + response.body())
            }
            // Only a body status of 200 adds entries, and forEach keeps the server's order. A null
            // response list adds nothing.
            if (response.body()?.status?.equals(200) == true) {
                response.body()?.response?.forEach { item ->
                    ids.add(item)
                }
            }
        }

        // A failure is only logged and leaves the list as it was.
        override fun onFailure(call: Call<WatchListModel>, t: Throwable) {
            Log.e("Main", "Failed mat" + t.message)
        }
    })
}
/**
 * Draws every item eagerly, without lazy recycling, and hands the caller each index to render in
 * its cell.
 */
@Composable
fun NonlazyGrid(
    columns: Int,
    itemCount: Int,
    modifier: Modifier = Modifier,
    content: @Composable() (Int) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Row count is the ceiling of itemCount / columns. For 7 items in 3 columns, 7 / 3 = 2 and
        // 7 mod 3 = 1, so the check below raises it to 3 rows. With 0 items there are no rows.
        var rows = itemCount / columns
        if (itemCount.mod(columns) > 0) rows += 1
        for (y in 0 until rows) {
            // The first index of row y; in the 3-column example, row 2 starts at 6.
            val firstIndex = y * columns
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(15.dp),
                verticalAlignment = Alignment.Top
            ) {
                for (x in 0 until columns) {
                    // With weight(1f), every cell in a row gets an equal share of the width. In
                    // row 2 of the example the indices are 6, 7 and 8, and the boxes for 7 and 8
                    // stay empty but still keep index 6 aligned with the columns above.
                    val itemIndex = firstIndex + x

                    // If there's an item in the current index, show it
                    // If not, draw an empty box
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                    ) {
                        if (itemIndex < itemCount) {
                            content(itemIndex)
                        }
                    }
                }
            }
        }
    }
}

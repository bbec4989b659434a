/*
 * Shows a scrolling grid of newly added titles. The screen fetches lists of title ids page by page
 * into one shared SnapshotStateList, and each grid cell fetches and draws the details for its own
 * id. getNewOnFasel fills page 1 once the access token is available, and loadMoreNewOnFasel
 * appends later pages whenever the last cell is composed, with page_counte holding the page last
 * asked for. Both fetchers write into the list from Retrofit callbacks, and each append recomposes
 * the grid. A tap on a cell passes the title's type back up, which picks the film or series detail
 * route for that id.
 */
package valvotix.com

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import coil.compose.rememberAsyncImagePainter
import valvotix.com.Models.ApiService
import valvotix.com.Models.DataStore
import valvotix.com.Models.MoviesModel
import valvotix.com.Models.NewOnFaselModel
import valvotix.com.Models.ResponseMoviesModel
import valvotix.com.Models.Screens
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Owns the list and page state for the screen. The list holds only title ids, in arrival order,
 * while each id's details stay inside its own cell.
 */
@Composable
fun NewOnFasel(
    navController: NavController
)
{
    val emptyList = (1..4).map { it.toString() }
    // Set to the tapped cell's id just before navigating, and the route is built from this value.
    var movie_id = remember { mutableStateOf("") }
    // Number of the page last requested. Page 1 comes from getNewOnFasel, so the first load-more
    // asks for page 2.
    var page_counte = remember { mutableStateOf(1) }
    val movies_list_new = remember { mutableStateListOf<Int>() }

    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()


    // Each DataStore value arrives as a flow. Until a flow emits, collectAsState returns the given
    // initial value, so the token and profile id are empty strings on the first frame.
    val datastore = DataStore(context)
    val getSignedInStatus = datastore.getSignedIn.collectAsState(initial = false)
    val getUserId = datastore.getUserid.collectAsState(initial = 0)
    val getUserName = datastore.getUsername.collectAsState(initial = "")
    val getFirstName = datastore.getFirstname.collectAsState(initial = "")
    val getLastName = datastore.getLastname.collectAsState(initial = "")
    val getPremiumStatus = datastore.getPremium_status.collectAsState(initial = false)
    val getPremiumExpiry = datastore.getPremium_expiration.collectAsState(initial = 0)
    val getStoreAccount = datastore.getStore_account.collectAsState(initial = false)
    val getAccessToken = datastore.getAccess_token.collectAsState(initial = "")
    val getProfileId = datastore.getProfileId.collectAsState(initial = "")
    val getAvatar = datastore.getAvatar.collectAsState(initial = "")

    // Keyed on the token, so the first page is asked for again once DataStore delivers it after
    // the first frame; a request without it adds nothing.
    LaunchedEffect(key1 = getAccessToken.value){
        // Page 1 goes through getNewOnFasel, which appends every id it receives without checking
        // for ids already held.
        getNewOnFasel(
            movies_list_new,
            getAccessToken.value ?: "",
            getProfileId.value ?: ""
        )
    }
    Box(
        modifier = Modifier
                .fillMaxSize()
                .background(
                        color = Color.Black
                ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
                modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 50.dp)
                        .padding(bottom = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            Row(
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 15.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
            ) {
                // Tapping the tinted icon pops this screen off the navigation back stack.
                Image(
                        painter = painterResource(id = R.drawable.next),
                        contentDescription = "",
                        modifier = Modifier
                                .size(30.dp)
                                .noRippleClickable {
                                    navController.popBackStack()
                                },
                        contentScale = ContentScale.Crop,
                        colorFilter = ColorFilter.tint(Color.White)
                )
            }
            Row(
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 15.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
            ) {
                Text(
                        text = "الجديد علي فاصل",
                        color = Color.White,
                        fontSize = 20.sp,
                        fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, FontWeight.Bold)),
                )
            }
            // Adaptive columns fit as many cells of at least 158dp as the width allows. For
            // example, a 360dp width minus 24dp of side padding leaves 336dp, and (336 + 15) /
            // (158 + 15) rounds down to 2 columns.
            LazyVerticalGrid(
                    columns = GridCells.Adaptive(158.dp),
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp)
                            .padding(bottom = 60.dp),
                    contentPadding = PaddingValues(
                            start = 12.dp,
                            top = 16.dp,
                            end = 12.dp,
                            bottom = 16.dp
                    ),
                    verticalArrangement = Arrangement.spacedBy(15.dp),
                    horizontalArrangement = Arrangement.spacedBy(15.dp),
            ) {

                // Cells are addressed by index into the id list, so each cell reads its id at
                // compose time, and a tap reads the id again from the same index.
                items(
                        movies_list_new.size
                ) { moviesRow ->
                    NewOnFaselLayOut(
                            id = movies_list_new[moviesRow],
                            onClick = {
                                Types ->
                                movie_id.value = movies_list_new[moviesRow].toString()
                                if (Types == "movies"){
                                    // Only the exact type "movies" opens the film view. Any other
                                    // value, including the empty string a cell reports before its
                                    // details load, opens the series view.
                                    navController.navigate(Screens.FilmDetailsView.route + "/" + movie_id.value)
                                }else{
                                    navController.navigate(Screens.SeriesDetailsView.route + "/" + movie_id.value)
                                }
                            }
                    )
                    // Reaching the last item requests the next page
                    if (moviesRow == movies_list_new.size - 1) {
                        // Once per list size: counting the page up during composition would
                        // recompose this cell and ask for the next page again, without end.
                        LaunchedEffect(movies_list_new.size) {
                            // Example: page 1 brings 20 ids, so index 19 is last and the effect
                            // keyed on size 20 counts up to page 2. If page 2 adds 20 new ids, the
                            // size becomes 40 and the key changes again for page 3. A page that
                            // adds no new id leaves the key unchanged.
                            page_counte.value += 1
                            loadMoreNewOnFasel(
                                movies_list_new,
                                page_counte.value,
                                getAccessToken.value ?: "",
                                getProfileId.value ?: ""
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Fetches one numbered page of the new-titles list and appends each id not already in movies,
 * keeping first-seen order. The call is queued and returns at once, so the list grows later, in
 * the callback. On failure, on a non-200 status or on an empty body, nothing is added.
 */
fun loadMoreNewOnFasel(
        movies: SnapshotStateList<Int>,
        page_number: Int,
        access_token: String,
        profileId: String
) {
    // A Retrofit client and service are built on every call, and Gson maps the JSON reply to
    // NewOnFaselModel.
    val retrofit = Retrofit.Builder()
            .baseUrl("https://www.streamsite.example/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    val service = retrofit.create(ApiService::class.java)
    val call =
            service.newOnFasel(
                    id = "2624772740",
                    page = page_number,
                    cookie = "_valvotix-access-token=${access_token}; _valvotix-profile-id=${profileId};"
            )
    // On Android, Retrofit runs these callbacks on the main thread, so the snapshot list is
    // changed there and the grid recomposes.
    call.enqueue(object : Callback<NewOnFaselModel> {
        override fun onResponse(
                call: Call<NewOnFaselModel>,
                response: Response<NewOnFaselModel>
        ) {
            if (response.isSuccessful) {
                Log.d("Main", "success!" + response.body())
            }
            // The reply's own status field decides whether the ids are used, separately from the
            // HTTP result logged above. A null body, response or titles field adds nothing.
            if (response.body()?.status == 200) {
                response.body()?.response?.titles?.let { idLists ->
                    for (ID in idLists) {
                        // The contains check scans the whole list for each incoming id. Ids
                        // already held are skipped, so a page of only known ids leaves the list
                        // size, and with it the load-more key, unchanged.
                        if (!movies.contains(ID)) {
                            movies.add(ID)
                        }
                    }
                }
            }
        }

        override fun onFailure(call: Call<NewOnFaselModel>, t: Throwable) {
            Log.e("Main", "Failed mat" + t.message)
        }

    })
}


/**
 * Fetches page 1 of the same list, sending the same id and the token and profile id in a cookie,
 * and appends the ids in the order returned.
 */
fun getNewOnFasel(
        movies: SnapshotStateList<Int>,
        access_token: String,
        profileId: String
){
    val retrofit = Retrofit.Builder()
            .baseUrl("https://www.streamsite.example/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    val service = retrofit.create(ApiService::class.java)
    val call =
            service.newOnFasel(
                    id = "2624772740",
                    page = 1,
                    cookie = "_valvotix-access-token=${access_token}; _valvotix-profile-id=${profileId}"
            )
    call.enqueue(object : Callback<NewOnFaselModel> {
        override fun onResponse(
                call: Call<NewOnFaselModel>,
                response: Response<NewOnFaselModel>
        ) {
            if (response.isSuccessful) {
                Log.d("Main", "success!" + response.body())
            }
            if (response.body()?.status == 200) {
                response.body()?.response?.titles?.let { idLists ->
                    for (ID in idLists) {
                        // Ids are appended as returned, with no check against those already in the
                        // list.
                        movies.add(ID)
                    }
                }
            }
        }

        override fun onFailure(call: Call<NewOnFaselModel>, t: Throwable) {
            Log.e("Main", "Failed mat" + t.message)
        }

    })
}

/**
 * Draws one title card for id. The card starts from an empty ResponseMoviesModel, fetches the
 * details when it enters composition, and fills in the poster, year, name and rating when the
 * reply lands. onClick receives the title's type, or an empty string while the details have not
 * arrived.
 */
@Composable
fun NewOnFaselLayOut(
        id: Int,
        onClick: (Types : String) -> Unit
) {

    // The empty model's null fields are drawn as blanks until a reply replaces the whole value.
    var movie_s = remember {
        mutableStateOf(ResponseMoviesModel())
    }
    // Keyed on Unit, so the request runs when the cell enters composition and not on later
    // recompositions. A lazy grid disposes cells scrolled far out of view, so returning to a cell
    // starts a new request.
    LaunchedEffect(key1 = Unit){
        val getMovies = Retrofit.Builder()
                .baseUrl("https://www.streamsite.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
                .getContent(
                        id = "${id}",
                        cookie = "_valvotix-access-token=ACCESS_TOKEN_PLACEHOLDER; _valvotix-profile-id=PROFILE_ID_PLACEHOLDER;"
                )
        getMovies.enqueue(object : Callback<MoviesModel> {
            override fun onResponse(call: Call<MoviesModel>, response: Response<MoviesModel>) {
                if (response.isSuccessful) {
                    Log.d("Main", "success!" + response.body())
                }
                if (response.body()?.status == 200) {
                    // A 200 status replaces the state and recomposes the card. A null response
                    // field falls back to an empty model.
                    movie_s.value = response.body()?.response ?: ResponseMoviesModel()
                }
            }

            override fun onFailure(call: Call<MoviesModel>, t: Throwable) {
                Log.e("Main", "Failed mat" + t.message)
            }
        })
    }
    Column(
            modifier = Modifier
                    .clickable {
                        // Reads the type at tap time, so a tap before the details arrive passes an
                        // empty string.
                        onClick(movie_s.value.type ?: "")
                    },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
    ) {
        // Until the details arrive the poster model is an empty string. The clipped 220dp box
        // keeps every card the same height whether or not an image has loaded.
        Image(
                painter = rememberAsyncImagePainter(
                        model = movie_s.value.poster ?: ""
                ),
                contentDescription = "",
                modifier = Modifier
                        .fillMaxWidth(0.99f)
                        .height(220.dp)
                        .clip(
                                shape = RoundedCornerShape(
                                        15.dp
                                )
                        ),
                contentScale = ContentScale.Crop
        )
        Column(
                modifier = Modifier
                        .padding(horizontal = 5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
        ) {
            Row(
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.Top
            ) {
                // The emptiness check makes index 0 safe to read. Only the first listed year is
                // shown, and the fixed text "2022" is printed when the model has none.
                if (!movie_s.value.years.isNullOrEmpty()){
                    Text(
                            text = movie_s.value.years!![0].name ?: "",
                            color = Color.White.copy(0.5f),
                            fontSize = 9.sp,
                            maxLines = 1,
                    )
                }else{
                    Text(
                            text = "2022",
                            color = Color.White.copy(0.5f),
                            fontSize = 9.sp,
                            maxLines = 1,
                    )
                }
                // The "PG" label is fixed text and is not read from the model.
                Text(
                        text = "PG",
                        color = Color.White.copy(0.5f),
                        fontSize = 9.sp,
                        maxLines = 1,
                )
            }
            // Trimmed to one line so long names keep cards in a row aligned.
            Text(
                    text = movie_s.value.name ?: "",
                    color = Color.White,
                    fontSize = 12.sp,
                    maxLines = 1,
            )
            Row(
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.Top
            ){
                // The rating sits before the star icon and stays blank until the details load.
                Text(
                        text = movie_s.value.imdb ?: "",
                        color = Color.White,
                        fontSize = 12.sp,
                        maxLines = 1,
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

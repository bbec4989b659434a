/*
 * Builds a right-to-left search screen, fetches matching content ids from the search endpoint as
 * the user types, and shows them in a grid of cards that load their own details. Typing resets the
 * shared id list and page counter, then a debounced collector calls getSearch for page 1 with the
 * token and profile id read from DataStore. When the grid composes its last cell, loadSearchMore
 * asks for the next page and appends to the same list. Both network functions mutate that list
 * from their Retrofit callbacks, and a stillWanted check drops replies for a query the user has
 * since changed. Each SearchLayOutView card fetches its own details by id, and tapping it
 * navigates by content type.
 */
package valvotix.com

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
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
import valvotix.com.Models.MoviesModel
import valvotix.com.Models.ResponseMoviesModel
import valvotix.com.Models.Screens
import valvotix.com.Models.SearchModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Composable search screen whose state is shared among the text field, the debounced collector,
 * the paging effect and the network callbacks: search is the current query, ids is the result list
 * the callbacks fill, and nextPage is the last page requested. Any of these may be changed by one
 * of the others, so their order in onValueChange matters.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun SearchView(navController: NavController) {


    // The current query text, which the stillWanted lambdas compare against to tell whether a
    // reply still matches what the user typed.
    var search by remember {
        mutableStateOf("")
    }
    var favText by remember {
        mutableStateOf("")
    }

    // A snapshot list, so adding to it from the callbacks makes the grid and the results header
    // recompose; duplicates are kept out by the adders.
    val ids = remember {
        mutableStateListOf<Int>()
    }

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val dataStore = DataStore(context)
    // Each collectAsState starts at the given default until DataStore emits, so a request sent
    // before the first emission carries an empty token and profile id.
    val user_Token = dataStore.getSignedIn.collectAsState(false)
    val userIdd = dataStore.getUserid.collectAsState(0)
    val username = dataStore.getUsername.collectAsState("")
    val fname = dataStore.getFirstname.collectAsState("")
    val lname = dataStore.getLastname.collectAsState("")
    val premium_status = dataStore.getPremium_status.collectAsState(false)
    val premium_expiration = dataStore.getPremium_expiration.collectAsState(0)
    val store_account = dataStore.getStore_account.collectAsState(false)
    val access_token = dataStore.getAccess_token.collectAsState("")
    val profileId = dataStore.getProfileId.collectAsState("")
    val avatar = dataStore.getAvatar.collectAsState("")

    // This is the page that loadSearchMore last asked for; a new query starts it at 1 again.
    var nextPage by remember {
        mutableStateOf(1)
    }
    // The collector of the last keystroke; the next keystroke cancels it.
    var searchJob by remember { mutableStateOf<Job?>(null) }

    // Remembered, so the field and the debounced collectors keep one flow across recompositions.
    var mutablePokedex = remember { MutableStateFlow("") }
    // A new read-only view is made on every recomposition, but it wraps the same remembered flow,
    // so collectors see every value written to mutablePokedex.
    var myState = mutablePokedex.asStateFlow()

    // Under Rtl, Start means the right edge, so the title and header rows below sit on the right.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.Black), contentAlignment = Alignment.TopStart
        ) {


            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 40.dp)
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
                    Text(
                        text = "البحث",
                        fontSize = 20.sp,
                        fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, FontWeight.Bold)),
                        color = Color.White
                    )
                }


                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(15.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {


                        // The field shows the flow's value, not the remembered search string.
                        val querysearch by myState.collectAsState()
                        // Setting mutablePokedex.value is what makes the typed text appear, since
                        // the field's value is read from the flow.
                        TextField(
                            value = querysearch,
                            onValueChange = {
                                search = it
                                ids.clear()
                                nextPage = 1

                                mutablePokedex.value = it
                                // Search only once typing has paused for a second
                                searchJob?.cancel()
                                searchJob = scope.launch {
                                    // Each keystroke launches a new collector in the remembered
                                    // scope and cancels the one before. After a one-second pause,
                                    // it runs getSearch with the final query, for page 1.
                                    myState.debounce(1000).collect { query ->
                                        getSearch(
                                            ids,
                                            query,
                                            1,
                                            access_token = access_token.value ?: "",
                                            profileId = profileId.value ?: "",
                                            stillWanted = { search == query }
                                        )
                                    }
                                }

                            },
                            modifier = Modifier
                                .fillMaxWidth(0.98f)
                                .height(55.dp),
                            placeholder = {
                                Text(text = "البحث", color = Color.Gray)
                            },
                            leadingIcon = {
                                Icon(
                                    imageVector = Icons.Default.Search,
                                    contentDescription = "",
                                    tint = Color.White
                                )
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
                }

                // The results header appears only once at least one id has arrived, and it
                // disappears when typing clears the list.
                if (ids.isNotEmpty()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 15.dp)
                            .padding(top = 25.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = "نتائج البحث",
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, FontWeight.Bold)),
                            color = Color.White
                        )
                    }
                }
                // Adaptive fits as many columns as can be at least 158dp wide. On a 360dp screen,
                // the 12dp side padding leaves 336dp, and (336 + 15) / (158 + 15) = 2, so the grid
                // has two columns.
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
                    horizontalArrangement = Arrangement.spacedBy(15.dp)
                ) {

                    // The cell reads ids[e] again when it is tapped, so it navigates to whatever
                    // id is at that index at click time.
                    items(count = ids.size) { e ->

                        SearchLayOutView(id = ids[e]) { t ->
                            if (t == "movies") {
                                // Any type other than "movies", including the empty string
                                // returned before the card's details have loaded, takes the series
                                // branch.
                                navController.navigate(Screens.FilmDetailsView.route + "/" + ids[e])
                            } else {
                                navController.navigate(Screens.SeriesDetailsView.route + "/" + ids[e])

                            }

                        }

                        // Reaching the last item loads the next page of results
                        if (e == ids.size - 1) {
                            // Once per list size: counting the page up during composition would
                            // recompose this cell and ask for the next page again, without end.
                            LaunchedEffect(ids.size) {
                                // This step counts the page up before requesting it, so a failed
                                // or empty page still advances the counter. If a page adds no new
                                // ids, ids.size stays the same and the effect is not relaunched
                                // while this cell remains composed.
                                nextPage = nextPage + 1
                                // The query is captured now, so a reply is kept only if the text
                                // still equals what was sent.
                                val asked = search
                                loadSearchMore(
                                    ids,
                                    asked,
                                    nextPage,
                                    access_token = access_token.value ?: "",
                                    profileId = profileId.value ?: "",
                                    stillWanted = { search == asked }
                                )
                            }
                        }

                    }
                }
            }
        }
    }
}

/**
 * This appends one more page of results for search to ids without clearing it first. The reply
 * comes back on Retrofit's callback thread, and is dropped once stillWanted says the query changed.
 */
fun loadSearchMore(
    ids: SnapshotStateList<Int>,
    search: String,
    nextPage: Int,
    access_token: String,
    profileId: String,
    stillWanted: () -> Boolean = { true }
) {
    // The cookie header carries the access token and profile id as two name=value pairs, and type
    // "all" asks for every kind of content. A new Retrofit instance is built on each call.
    val search: Call<SearchModel> = Retrofit.Builder()
        .baseUrl("https://www.streaming.example/api/")
        .addConverterFactory(GsonConverterFactory.create())
        .build().create(ApiService::class.java)
        .getSearch(
            q = search,
            type = "all",
            page = nextPage,
            cookie = "_valvotix-access-token=" + access_token + "; _valvotix-profile-id=" + profileId
        )
    // enqueue returns at once; the list changes later, when onResponse runs.
    search.enqueue(object : Callback<SearchModel> {
        override fun onResponse(
            call: Call<SearchModel>,
            response: Response<SearchModel>
        ) {
            // The body is logged only on an HTTP success, but it is read below either way; for an
            // error response, body() is null, so the status check fails.
            if (response.isSuccessful) {
                Log.d("Main", "success!" + response.body().toString())
            }
            val myResponse = response.body()
            // The body's own status field decides success, separately from the HTTP result. A null
            // body, any status other than 200 or a query changed since leaves the list unchanged.
            if (myResponse?.status == 200 && stillWanted()) {
                // Ids already in the list are skipped, so a page that repeats earlier results
                // grows the list only by the new ids. Each contains check scans the whole list.
                myResponse.response?.result?.forEach {
                    if (!ids.contains(it)) {
                        ids.add(it)
                    }
                }
            }
        }

        // A failure is only logged; the list keeps its ids, and nextPage has already been counted
        // up by the caller.
        override fun onFailure(call: Call<SearchModel>, t: Throwable) {
            Log.e("Main", "Failed mat" + t.message)
        }
    }
    )
}

/**
 * Starts a fresh search: it empties ids, then fills it from the requested page. SearchView always
 * calls it with page 1.
 */
fun getSearch(
    ids: SnapshotStateList<Int>,
    search: String,
    nextPage: Int,
    access_token: String,
    profileId: String,
    stillWanted: () -> Boolean = { true }
) {
    // The list is cleared when the request is sent, not when the reply arrives; a reply that lands
    // after the query changed is dropped.
    ids.clear()
    // The request is the same as in loadSearchMore, apart from the page number the caller passes.
    val search: Call<SearchModel> = Retrofit.Builder()
        .baseUrl("https://www.streaming.example/api/")
        .addConverterFactory(GsonConverterFactory.create())
        .build().create(ApiService::class.java)
        .getSearch(
            q = search,
            type = "all",
            page = nextPage,
            cookie = "_valvotix-access-token=" + access_token + "; _valvotix-profile-id=" + profileId
        )
    search.enqueue(object : Callback<SearchModel> {
        override fun onResponse(
            call: Call<SearchModel>,
            response: Response<SearchModel>
        ) {
            if (response.isSuccessful) {
                Log.d("Main", "success!" + response.body().toString())
            }
            val myResponse = response.body()
            // The same rule as in loadSearchMore applies: body status 200 and a query that still
            // matches, or the list stays as it was.
            if (myResponse?.status == 200 && stillWanted()) {
                myResponse.response?.result?.forEach {
                    if (!ids.contains(it)) {
                        ids.add(it)
                    }
                }
            }
        }

        override fun onFailure(call: Call<SearchModel>, t: Throwable) {
            Log.e("Main", "Failed mat" + t.message)
        }
    }
    )
}


/**
 * A grid card that loads its own title, poster, rating and type for one id, then passes the type
 * to onClick when it is tapped.
 */
@Composable
fun SearchLayOutView(id: Int, onClick: (String) -> Unit) {
    // Starts as an empty model, so the name, rating and poster read as empty strings until the
    // reply arrives.
    val movie = remember {
        mutableStateOf(ResponseMoviesModel())
    }


    // The key is the constant UInt companion object, so the fetch runs once each time this card
    // enters composition and does not run again if id changes.
    LaunchedEffect(UInt) {

        // Unlike the search calls, this request's cookie is a constant literal and is not built
        // from the DataStore values.
        val contentModel: Call<MoviesModel> = Retrofit.Builder()
            .baseUrl("https://www.streaming.example/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(ApiService::class.java)
            .getContent(
                id = id.toString(),
                cookie = "_valvotix-access-token=ACCESS_TOKEN_PLACEHOLDER; _valvotix-profile-id=PROFILE_ID_PLACEHOLDER;"
            )
        contentModel.enqueue(object : Callback<MoviesModel> {
            override fun onResponse(
                call: Call<MoviesModel>,
                response: Response<MoviesModel>
            ) {
                if (response.isSuccessful) {
                    Log.d("Main", "success!" + response.body().toString())
                }
                val myResponse = response.body()
                // Only a body status of 200 replaces the model; a missing response field inside it
                // resets the card to an empty model.
                if (myResponse?.status == 200) {
                    myResponse.let {
                        movie.value = it.response ?: ResponseMoviesModel()
                    }

                }
            }

            override fun onFailure(call: Call<MoviesModel>, t: Throwable) {
                Log.e("Main", "Failed mat" + t.message)
            }
        }
        )
    }



    // A tap passes the loaded type, or "" before the details arrive, to the caller's navigation
    // choice.
    Column(
        modifier = Modifier.noRippleClickable {
            onClick(movie.value.type ?: "")
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        // The poster URL comes from the loaded model and is an empty string until then; Crop fills
        // the 220dp-high box and trims any overflow.
        Image(
            painter = rememberAsyncImagePainter(movie.value.poster ?: ""),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth(0.99f)
                .height(220.dp)
                .clip(shape = RoundedCornerShape(20.dp)), contentScale = ContentScale.Crop
        )
        Text(text = movie.value.name ?: "", color = Color.White, fontSize = 12.sp, maxLines = 1)
        Row(
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.Top
        ) {

            // The rating text is followed by a 15dp star icon, spaced 5dp apart.
            Text(text = movie.value.imdb ?: "", color = Color.White, fontSize = 12.sp, maxLines = 1)
            Image(
                painter = painterResource(id = R.drawable.star),
                contentDescription = "",
                modifier = Modifier.size(15.dp)
            )
        }
    }


}

/*
 * Builds a browse screen where the user narrows titles by three filters (type, genres, years) and
 * sees the matching title ids as a grid of cards. It also holds the network calls and the cell,
 * sheet and image composables behind that screen. CategoriesView owns all shared state: the option
 * lists, the id list, each filter's value and label, sheet flags, page number and the more-pages
 * flag. It hands the state holders themselves down to cells and sheets, not callbacks.
 * getCategories, getExploring and loadMore fill snapshot lists from Retrofit callbacks, so the
 * grid and sheets recompose when results land.
 */
package valvotix.com

import android.graphics.Bitmap
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController
import coil.Coil
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.memory.MemoryCache
import com.airbnb.lottie.compose.LottieConstants
import eu.wewox.modalsheet.ModalSheet
import valvotix.com.Models.ApiService
import valvotix.com.Models.CategoriesModel
import valvotix.com.Models.CategoriesTypesResponseModel
import valvotix.com.Models.DataStore
import valvotix.com.Models.ExploringModel
import valvotix.com.Models.MoviesModel
import valvotix.com.Models.ResponseMoviesModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Screen entry point. Every holder below is created here and passed down as the holder, so the
 * sheets and grid cells can write selections, page number, list contents and hasMore back. Only
 * the grid cells receive navController.
 */
@Composable
fun CategoriesView(
    navController: NavController,
) {
    val list = (1..4).map { it.toString() }
    // Filter options filled by getCategories. They start empty, so each sheet has no rows until
    // that request succeeds.
    val types = remember { mutableStateListOf<CategoriesTypesResponseModel>() }
    val genres = remember { mutableStateListOf<CategoriesTypesResponseModel>() }
    val years = remember { mutableStateListOf<CategoriesTypesResponseModel>() }
    // Title ids shown in the grid, in arrival order. Every fetch appends and skips ids already
    // present, so the list never holds a duplicate. While it is empty, the large loading animation
    // is shown.
    val movies = remember { mutableStateListOf<Int>() }
    // Each flag drives one ModalSheet below. A filter button toggles its flag, and the sheet
    // writes false back through onVisibleChange when dismissed.
    var showSelectedTypeShow by remember { mutableStateOf(false) }
    var showSelectedGenresShow by remember { mutableStateOf(false) }
    var showSelectedYearsShow by remember { mutableStateOf(false) }
    // Handed to the grid cells as page_number. It starts at 1 because the first request asks for
    // page 1.
    val nextPage = remember { mutableStateOf(1) }
    // Written by loadMore. It becomes true after a status-200 body and false after any other body
    // or a failure. While it is true, a small animation shows under the grid.
    var hasMore = remember { mutableStateOf(false) }
    // Each filter has two states: the value sent to the server (this one) and the label on its
    // button (the ...Name states). Both start as the same text. CategoriesSheetRows highlights the
    // option whose id equals this value.
    val selectedType = remember { mutableStateOf("الجميع") }
    val selectedGenres = remember { mutableStateOf("التصنيف العمري") }
    val selectedYears = remember { mutableStateOf("السنوات") }
    val selectedTypeName = remember { mutableStateOf("الجميع") }
    val selectedGenresName = remember { mutableStateOf("التصنيف العمري") }
    val selectedYearsName = remember { mutableStateOf("السنوات") }
    var context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    var store = DataStore(context)
    val getSignedIn = store.getSignedIn.collectAsState(initial = false)
    val getuserId = store.getUserid.collectAsState(initial = 0)
    val getUsername = store.getUsername.collectAsState(initial = "")
    val getFirstname = store.getFirstname.collectAsState(initial = "")
    val getLastname = store.getLastname.collectAsState(initial = "")
    val getPremiumStatus = store.getPremium_status.collectAsState(initial = false)
    val getPremiumExpiration = store.getPremium_expiration.collectAsState(initial = 0)
    val getStore_account = store.getStore_account.collectAsState(initial = false)
    // Token and profile id start as empty strings and change once DataStore emits the stored
    // values. A change of token restarts the LaunchedEffect below.
    val access_token = store.getAccess_token.collectAsState(initial = "")
    val profileId = store.getProfileId.collectAsState(initial = "")
    val getAvatar = store.getAvatar.collectAsState(initial = "")
    val composition by com.airbnb.lottie.compose.rememberLottieComposition(
        com.airbnb.lottie.compose.LottieCompositionSpec.RawRes(
            R.raw.circlewave2
        )
    )
    // Keyed on the token, so both first requests go out again once DataStore delivers it after the
    // first frame; requests without it add nothing.
    LaunchedEffect(key1 = access_token.value) {
         // Fetches all three option lists in one request. Results arrive later and are appended,
         // not replacing earlier entries.
         getCategories(types, genres, years, access_token.value ?: "", profileId.value ?: "")
        // Asks for page 1 with the filter values current when the effect starts. Changing a filter
        // does not rerun this effect, because its only key is the token.
        getExploring(movies , selectedType.value , selectedGenres.value , selectedYears.value , 1 , access_token.value ?: "" , profileId.value ?: "")
    }
    Box(Modifier.fillMaxSize().background(Color.Black)){
        Column(Modifier.fillMaxSize().padding(top = 50.dp, bottom = 40.dp)) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 15.dp)) {

                Text(
                    text = "التصنيفات",
                    color = Color.White,
                    fontSize = 20.sp,
                    fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, FontWeight.Bold))
                )

            }

            // Horizontally scrollable row of three fixed 150x40 dp buttons. Each toggles its own
            // sheet flag and shows that filter's label state.
            Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()) ,
                horizontalArrangement = Arrangement.spacedBy(10.dp) ) {
                Box(
                    Modifier.size(150.dp,40.dp).clip(RoundedCornerShape(10.dp))
                        .background(Color(android.graphics.Color.parseColor("#121212"))).clickable { showSelectedTypeShow = !showSelectedTypeShow },
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = selectedTypeName.value ,
                        color = Color.White ,
                        fontSize = 15.sp)
                }
                Box(
                    Modifier.size(150.dp,40.dp).clip(RoundedCornerShape(10.dp))
                        .background(Color(android.graphics.Color.parseColor("#121212"))).clickable { showSelectedGenresShow = !showSelectedGenresShow },
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = selectedGenresName.value,
                        color = Color.White ,
                        fontSize = 15.sp)
                }
                Box(
                    Modifier.size(150.dp,40.dp).clip(RoundedCornerShape(10.dp))
                        .background(Color(android.graphics.Color.parseColor("#121212"))).clickable { showSelectedYearsShow = !showSelectedYearsShow },
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = selectedYearsName.value,
                        color = Color.White ,
                        fontSize = 15.sp)
                }
            }
            // Shown whenever the id list is empty, including after requests that brought back no
            // titles.
            if (movies.isEmpty()){
                com.airbnb.lottie.compose.LottieAnimation(
                    composition = composition,
                    modifier = Modifier.size(100.dp),
                    iterations = LottieConstants.IterateForever

                )
            }
            // Adaptive columns fit as many 158 dp columns as the width allows. For example, a 360
            // dp screen minus 24 dp of padding leaves 336 dp. That holds 2 columns, because 2×158
            // + 15 spacing = 331 ≤ 336.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(158.dp),
                modifier = Modifier.fillMaxWidth()
                    .padding(top = 20.dp)
                    .padding(bottom = 40.dp),
                contentPadding = PaddingValues(12.dp, 16.dp, 12.dp, 16.dp),
                verticalArrangement = Arrangement.spacedBy(15.dp),
                horizontalArrangement = Arrangement.spacedBy(15.dp)
            ) {
                // One cell per id. Each cell gets the token and profile id as plain values, plus
                // the page, filter and hasMore holders.
                items(movies.size) {
                    movieItem(
                        index = it,
                        movies = movies,
                        access_token = access_token.value!!,
                        navController = navController ,
                        profileId = profileId.value!!,
                        page_number = nextPage,
                        selectedType = selectedType,
                        selectedGenres = selectedGenres,
                        selectedYears = selectedYears,
                        hasMore = hasMore
                    )
                }
            }
            // Small animation under the grid while the last loadMore result left hasMore true.
            if (hasMore.value) {
                com.airbnb.lottie.compose.LottieAnimation(
                    composition = composition,
                    modifier = Modifier.size(50.dp),
                    iterations = LottieConstants.IterateForever

                )
            }
        }
    }
    // The three sheets share one shape and scrim. Each is always composed, and its flag decides
    // whether it is shown.
    ModalSheet(
        visible = showSelectedTypeShow,
        onVisibleChange = {
            showSelectedTypeShow = it
        },
        shape = RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp),
        scrimColor = Color.Black.copy(alpha = 0.5f)
    ) {
            // Forces right-to-left layout inside the sheet, whatever the device locale.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                typeSheet(
                    types = types,
                    movies = movies,
                    access_token = access_token.value!!,
                    profileId = profileId.value!!,
                    selectedType = selectedType,
                    selectedTypeName = selectedTypeName,
                    selectedGenres = selectedGenres,
                    selectedYears = selectedYears,
                )
            }
    }
    ModalSheet(
        visible = showSelectedGenresShow,
        onVisibleChange = {
            showSelectedGenresShow = it
        },
        shape = RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp),
        scrimColor = Color.Black.copy(alpha = 0.5f)
    ) {
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            genreSheet(
                genres = genres,
                movies = movies,
                access_token = access_token.value!!,
                profileId = profileId.value!!,
                selectedGenres = selectedGenres,
                selectedGenresName = selectedGenresName,
                selectedType = selectedType,
                selectedYears = selectedYears,
            )
        }
    }
    ModalSheet(
        visible = showSelectedYearsShow,
        onVisibleChange = {
            showSelectedYearsShow = it
        },
        shape = RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp),
        scrimColor = Color.Black.copy(alpha = 0.5f)
    ) {
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            yearSheet(
                years = years,
                movies = movies,
                access_token = access_token.value!!,
                profileId = profileId.value!!,
                selectedYears = selectedYears,
                selectedYearsName = selectedYearsName,
                selectedType = selectedType,
                selectedGenres = selectedGenres,
            )
        }
    }

}



/**
 * Sends one request for all filter options and returns at once. The callback, which Retrofit on
 * Android runs on the main thread, appends types, genres and years into the given lists. A fresh
 * Retrofit instance is built on every call. The token and profile id travel together in one
 * cookie-style string, and empty values are sent as empty.
 */
fun getCategories(types:SnapshotStateList<CategoriesTypesResponseModel>,
                  genres:SnapshotStateList<CategoriesTypesResponseModel>,
                  years:SnapshotStateList<CategoriesTypesResponseModel>,
                  access_token:String,
                  profileId:String
){
    val list: Call<CategoriesModel> = Retrofit.Builder()
        .baseUrl("https://www.media-portal.example/api/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java).getCategories(
            "_valvotix-access-token=$access_token; _valvotix-profile-id=$profileId",
        )
    list.enqueue(object : Callback<CategoriesModel?> {

        override fun onResponse(call: Call<CategoriesModel?>, response: Response<CategoriesModel?>) {
            // HTTP success is only logged. Whether the data is used depends on the status field
            // inside the body.
            if (response.isSuccessful) {
                Log.d("Main", "success!" + response.body().toString())

            }

            // A failed HTTP response has no parsed body, so status is null here and nothing is
            // added. Each list is extended separately, so a list missing from the response leaves
            // only that one unchanged.
            if (response.body()?.status == 200){
                response.body()?.response?.types?.let { types.addAll(it) }
                response.body()?.response?.genres?.let { genres.addAll(it) }
                response.body()?.response?.years?.let { years.addAll(it) }
            }


        }


        // On a network or parsing failure the error is only logged, and the lists keep their
        // contents.
        override fun onFailure(call: Call<CategoriesModel?>, t: Throwable) {
            Log.e("Main", "Failed mat" + t.message)

        }

    })
}


/**
 * Sends the same request as getExploring for the given page, and also records whether paging
 * should go on. hasMore becomes true on a status-200 body, and false on any other body, a missing
 * body or a failure. New ids are appended in response order, skipping ones already in movies, so a
 * repeated page adds nothing. For example, movies [5, 7] plus titles [7, 9] gives [5, 7, 9].
 */
fun loadMore(movies: SnapshotStateList<Int>, selectedType: String, selectedGenres: String, selectedYears: String, page_number: Int , access_token: String, profileId: String , hasMore: MutableState<Boolean>
){
    var exploring: Call<ExploringModel> = Retrofit.Builder()
        .baseUrl("https://www.media-portal.example/api/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java).getExploring(
            "_valvotix-access-token=$access_token; _valvotix-profile-id=$profileId",
            title_type = selectedType,
            genres = selectedGenres,
            years = selectedYears,
            page_number = page_number
        )
    exploring.enqueue(
        object : retrofit2.Callback<ExploringModel?> {
        override fun onResponse(call: Call<ExploringModel?>, response: Response<ExploringModel?>
        ) {
            if (response.isSuccessful) {
                Log.d("Main", "success!" + response.body().toString())

            }
            if (response.body()?.status == 200) {
                hasMore.value = true
                response.body()?.response?.titles?.forEach {
                    // contains scans the whole list, so each incoming title costs time in
                    // proportion to the number of ids already held.
                    if (!movies.contains(it)) {
                        movies.add(it)
                    }
                }
            }else{
                hasMore.value = false
            }

        }

        override fun onFailure(call: Call<ExploringModel?>, t: Throwable) {
            Log.e("Main", "Failed mat" + t.message)
            hasMore.value = false
        }

    })
}


/**
 * Requests one page of titles for the three filter values and appends ids not yet in movies, in
 * response order. Unlike loadMore it sets no paging flag. A non-200 body or a failure leaves
 * movies unchanged and at most logs a line.
 */
fun getExploring(movies: SnapshotStateList<Int>, selectedType: String, selectedGenres: String, selectedYears: String, page_number: Int , access_token: String, profileId: String
){
    var exploring: Call<ExploringModel> = Retrofit.Builder()
        .baseUrl("https://www.media-portal.example/api/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java).getExploring(
            "_valvotix-access-token=$access_token; _valvotix-profile-id=$profileId",
            title_type = selectedType,
            genres = selectedGenres,
            years = selectedYears,
            page_number = page_number
        )
    exploring.enqueue(
        object : retrofit2.Callback<ExploringModel?> {
        override fun onResponse(call: Call<ExploringModel?>, response: Response<ExploringModel?>
        ) {
            if (response.isSuccessful) {
                Log.d("Main", "success!" + response.body().toString())

            }

            if (response.body()?.status == 200){
                response.body()?.response?.titles?.forEach {
                    if (!movies.contains(it)) {
                        movies.add(it)
                    }
                }
            }

        }

        override fun onFailure(call: Call<ExploringModel?>, t: Throwable) {
            Log.e("Main", "Failed mat" + t.message)

        }

    })
}

/**
 * A standalone card for one title id that fetches the title's details itself. It shows poster,
 * year, a fixed rating text, name and score, all aligned to the end edge. Until a response
 * arrives, or if none does, it renders from an empty ResponseMoviesModel, so each text falls back
 * to empty or its fixed default. A tap reports the title's type, or an empty string when it is
 * unknown.
 */
@Composable
fun CategoriesLayOutView(id:Int,onClick: (String) -> Unit) {

    // The fetched details are replaced as a whole by the callback, so every read below recomposes
    // together.
    val movieModel = remember { mutableStateOf(ResponseMoviesModel()) }

    // The key is the UInt companion object, a constant. The request therefore goes out once when
    // the card enters composition, and a new id on the same card does not send another.
    LaunchedEffect(UInt) {
        // Content details are requested with a fixed session cookie
        val content: Call<MoviesModel> = Retrofit.Builder()
            .baseUrl("https://www.media-portal.example/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java).getContent(
                id = id.toString(),
                "_valvotix-access-token=ACCESS_TOKEN_PLACEHOLDER; _valvotix-profile-id=PROFILE_ID_PLACEHOLDER;"
            )
        content.enqueue(object : Callback<MoviesModel?> {
            override fun onResponse(call: Call<MoviesModel?>, response: Response<MoviesModel?>) {
                // Only a non-null response replaces the model. An empty or error body keeps the
                // previous one.
                response.body()?.response?.let { movieModel.value = it }
            }

            // Failures are ignored, so the card stays on its defaults.
            override fun onFailure(call: Call<MoviesModel?>, t: Throwable) {
            }
        })

    }

    Column(Modifier.noRippleClickable { onClick(movieModel.value.type ?: "") },horizontalAlignment = Alignment.End) {
        Image(
            painter = rememberAsyncImagePainter(movieModel.value.poster ?: ""),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth(0.99f)
                .height(200.dp)
                .clip(RoundedCornerShape(15.dp)),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier.padding(start = 5.dp, end = 5.dp).padding(top = 5.dp),
            horizontalAlignment = Alignment.End
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(5.dp)) {
                // Shows the first year's name when the list has entries, and a fixed year text
                // otherwise.
                if (movieModel.value.years?.isNotEmpty() == true) {
                    Text(
                        text = movieModel.value.years?.get(0)?.name ?: "",
                        color = Color.White.copy(alpha = 0.5f),
                        fontSize = 9.sp,
                        maxLines = 1
                    )
                }else {
                    Text(
                        text = "2022",
                        color = Color.White.copy(alpha = 0.5f),
                        fontSize = 9.sp,
                        maxLines = 1
                    )
                }
                // The rating text is a constant, not read from the model.
                Text(
                    text = "PG",
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 9.sp,
                    maxLines = 1
                )
            }
            Text(
                text = movieModel.value.name ?: "",
                color = Color.White,
                fontSize = 12.sp,
                maxLines = 1
            )
            Row(horizontalArrangement = Arrangement.spacedBy(5.dp)) {
                Text(
                    text = movieModel.value.imdb ?: "",
                    color = Color.White,
                    fontSize = 12.sp,
                    maxLines = 1
                )
                Image(
                    painter = painterResource(id = R.drawable.star),
                    contentDescription = "",
                    modifier = Modifier.size(15.dp)
                )
            }
        }
    }



}

/**
 * Loads model with Coil. While it loads, a bitmap already held in Coil's memory cache under
 * placeholderMemoryCacheKey is laid over it, then faded out on success. With no key, or a key not
 * in the cache, nothing is laid over and only the image shows.
 */
@Composable
fun LoadableAsyncImage(
    modifier: Modifier = Modifier,
    model: Any?,
    contentDescription: String?,
    placeholderMemoryCacheKey: String? = null,
    loadingIndicatorSize: Dp = 40.dp,
    contentScale: ContentScale = ContentScale.Fit
) {
    val loader = Coil.imageLoader(LocalContext.current)
    // Remembered per key, so a new key drops the old bitmap before the effect below looks it up
    // again.
    val placeholderBitmap = remember(placeholderMemoryCacheKey) {
        mutableStateOf<Bitmap?>(null)
    }
    // Saved across configuration changes and keyed on model. A new model starts over with the
    // placeholder visible.
    val isLoading = rememberSaveable(model, init = { mutableStateOf(true) })
    // Only reads the memory cache once per key change and starts no load of its own. A cache miss
    // leaves the placeholder empty.
    LaunchedEffect(placeholderMemoryCacheKey) {
        placeholderMemoryCacheKey?.let { key ->
            placeholderBitmap.value = loader.memoryCache?.get(MemoryCache.Key(key))?.bitmap
        }
    }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Drawn first, so the placeholder composed after it sits on top. Only onSuccess clears
        // isLoading, so if the load fails the placeholder stays.
        AsyncImage(
            model = model,
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize(),
            onSuccess = { isLoading.value = false },
            contentScale = contentScale
        )
        // Cached placeholder stays visible until the full image has loaded
        AnimatedVisibility(
            visible = isLoading.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            placeholderBitmap.value?.let {
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = contentDescription,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = contentScale
                )
            }
        }
    }
}

/** One grid cell: the title at [index]; the last cell asks for the next page (CategoriesViewItemContent). */
@Composable
fun LazyGridItemScope.movieItem(
    index: Int,
    movies: SnapshotStateList<Int>,
    access_token: String,
    navController: NavController,
    profileId: String,
    page_number: MutableState<Int>,
    selectedType: MutableState<String>,
    selectedGenres: MutableState<String>,
    selectedYears: MutableState<String>,
    hasMore: MutableState<Boolean>
) {
    // A new reference holder wraps the list on each composition. The token and profile id are
    // wrapped in updated states, so code that runs later sees their latest values.
    // CategoriesViewItemContent returns content that is invoked right away with this grid item
    // scope and the index.
    CategoriesViewItemContent(
        Ref.ObjectRef<SnapshotStateList<Int>>().apply { element = movies },
        rememberUpdatedState(access_token), rememberUpdatedState(profileId), navController,
        page_number, selectedType, selectedGenres, selectedYears, hasMore
    )(this, index)
}

/** A sheet row per option; a tap runs [onSelect] with that option. */
@Composable
private fun CategoriesSheetRows(
    options: List<CategoriesTypesResponseModel>,
    selected: String,
    onSelect: (CategoriesTypesResponseModel) -> () -> Unit
) {
    // onSelect is called during composition, once per option on every pass, to build that row's
    // click handler; only the returned lambda runs on tap. selected is compared with option.id.
    // The matching row gets a 20% white background and the others 8%. An empty options list
    // renders an empty padded column.
    Column(Modifier.fillMaxWidth().padding(15.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        options.forEach { option ->
            Box(
                Modifier.fillMaxWidth().height(45.dp).clip(RoundedCornerShape(10.dp))
                    .background(Color.White.copy(if (option.id == selected) .2f else .08f))
                    .clickable(onClick = onSelect(option)),
                contentAlignment = Alignment.Center
            ) {
                // A missing name shows as a blank row that can still be tapped.
                Text(text = option.name ?: "", color = Color.White, fontSize = 15.sp)
            }
        }
    }
}

/**
 * Lists the type options and uses the handler CategoriesTypeSelected builds as each row's tap
 * action. The handler gets the chosen option, the movie list, the token and profile id, the type
 * value and label states, and the other two filter values. Token and profile id are kept in
 * updated states, so a handler built on an earlier pass still reads the newest values.
 */
@Composable
fun typeSheet(
    types: SnapshotStateList<CategoriesTypesResponseModel>,
    movies: SnapshotStateList<Int>,
    access_token: String,
    profileId: String,
    selectedType: MutableState<String>,
    selectedTypeName: MutableState<String>,
    selectedGenres: MutableState<String>,
    selectedYears: MutableState<String>,
) {
    val token = rememberUpdatedState(access_token)
    val profile = rememberUpdatedState(profileId)
    // A new holder on each pass, pointing at the same list the grid reads.
    val moviesRef = Ref.ObjectRef<SnapshotStateList<Int>>().apply { element = movies }
    CategoriesSheetRows(types, selectedType.value) {
        CategoriesTypeSelected(it, moviesRef, token, profile, selectedType, selectedTypeName, selectedGenres, selectedYears)
    }
}

/**
 * Works like typeSheet for the genre options. The genre value and label states go to
 * CategoriesGenreSelected, with the type and year values passed alongside.
 */
@Composable
fun genreSheet(
    genres: SnapshotStateList<CategoriesTypesResponseModel>,
    movies: SnapshotStateList<Int>,
    access_token: String,
    profileId: String,
    selectedGenres: MutableState<String>,
    selectedGenresName: MutableState<String>,
    selectedType: MutableState<String>,
    selectedYears: MutableState<String>,
) {
    val token = rememberUpdatedState(access_token)
    val profile = rememberUpdatedState(profileId)
    val moviesRef = Ref.ObjectRef<SnapshotStateList<Int>>().apply { element = movies }
    CategoriesSheetRows(genres, selectedGenres.value) {
        CategoriesGenreSelected(it, moviesRef, token, profile, selectedGenres, selectedGenresName, selectedType, selectedYears)
    }
}

/**
 * Works like typeSheet for the year options. The year value and label states go to
 * CategoriesYearSelected, with the type and genre values passed alongside.
 */
@Composable
fun yearSheet(
    years: SnapshotStateList<CategoriesTypesResponseModel>,
    movies: SnapshotStateList<Int>,
    access_token: String,
    profileId: String,
    selectedYears: MutableState<String>,
    selectedYearsName: MutableState<String>,
    selectedType: MutableState<String>,
    selectedGenres: MutableState<String>,
) {
    val token = rememberUpdatedState(access_token)
    val profile = rememberUpdatedState(profileId)
    val moviesRef = Ref.ObjectRef<SnapshotStateList<Int>>().apply { element = movies }
    CategoriesSheetRows(years, selectedYears.value) {
        CategoriesYearSelected(it, moviesRef, token, profile, selectedYears, selectedYearsName, selectedType, selectedGenres)
    }
}

/*
 * Builds the home screen in Jetpack Compose and fills its rows with Retrofit requests. HomeView
 * reads the access token and profile id from DataStore. Once both are non-empty, it clears its
 * snapshot lists and hands each list to a fetcher. Each fetcher enqueues one request tagged with a
 * slug and a cookie string, then appends the returned items to its list, which recomposes the
 * pager or row that reads it. Shimmer boxes built with shimmerLoadingAnimation stand in until a
 * list fills, and OnLifecycleEvent bridges lifecycle events into a composable.
 */
package valvotix.com

import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.items
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.ui.draw.clip
import androidx.navigation.NavController
import com.google.accompanist.pager.HorizontalPager
import valvotix.com.Models.DataStore
import valvotix.com.Models.ResponseContinueModel
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.RadioButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import valvotix.com.Models.ContinueWatchModel
import valvotix.com.Models.ResponseSliderModel
import valvotix.com.Models.SliderModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@OptIn(
    ExperimentalMaterialApi::class, ExperimentalPagerApi::class,
    ExperimentalFoundationApi::class
)

@Composable

fun PreviewHomeScreen(access_token: String, profileId: String) {

}

/**
 * One page of the main pager: a transparent, flat card holding a cropped poster loaded
 * asynchronously from item.poster. Only the image is clickable. The 97dp top padding leaves room
 * for the logo and profile row that HomeView draws over the pager at 40dp from the top.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun MySliderItem(item: ResponseSliderModel, onClick: () -> Unit) {
    Card(
        modifier = Modifier
            .padding(top = 97.dp, end = 14.dp, start = 14.dp)
            .height(206.dp)
            .width(350.dp)
            .testTag("SliderItem")
            .background(Color.Transparent),
        backgroundColor = Color.Transparent, elevation = 0.dp, shape = RectangleShape
    ) {
        Column {
            Box {
                Image(
                    painter = rememberAsyncImagePainter(item.poster),
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .height(206.dp)
                        .fillMaxWidth()
                        .testTag("SliderImage")
                        .clickable(onClick = onClick),
                )
            }
        }
    }
}

/**
 * The home tab: the main slider, the continue-watching row and the titled rows, each filled from
 * its slug once the stored session is known; the profile button opens the account menu.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun HomeView(navController: NavController) {
    // Both flows start as "" through collectAsState, so the loading effect below returns early
    // until DataStore has emitted real values.
    val dataStore = DataStore(LocalContext.current)
    val access_token = dataStore.getAccess_token.collectAsState(initial = "")
    val profileId = dataStore.getProfileId.collectAsState(initial = "")
    val showProfile = remember { mutableStateOf(false) }
    // The home screen's scope outlives the menu, so signing out is not cancelled when it closes.
    val scope = rememberCoroutineScope()
    // Becomes true only inside getSliderMovies' success branch. Until then the pager is replaced
    // by a shimmer placeholder.
    val loadMainSlider = remember { mutableStateOf(false) }
    // Each list is remembered across recompositions and filled asynchronously by one fetcher.
    // Because the fetchers only append, these lists are the single place each row's items live.
    val mainSlider = remember { mutableStateListOf<ResponseSliderModel>() }
    val continueWatch = remember { mutableStateListOf<ResponseContinueModel>() }
    val trending = remember { mutableStateListOf<ResponseSliderModel>() }
    val newTitles = remember { mutableStateListOf<ResponseSliderModel>() }
    val oscarMovies = remember { mutableStateListOf<ResponseSliderModel>() }
    val oscarContent = remember { mutableStateListOf<ResponseSliderModel>() }
    val newVersions = remember { mutableStateListOf<ResponseSliderModel>() }
    val recommended = remember { mutableStateListOf<ResponseSliderModel>() }

    // Keyed on the stored session, so the rows load once, with the cookie, when DataStore has emitted both.
    LaunchedEffect(access_token.value, profileId.value) {
        // Either value still empty means DataStore has not emitted yet, or nothing is stored, so
        // no request is sent without a complete cookie.
        if (access_token.value.isEmpty() || profileId.value.isEmpty()) return@LaunchedEffect
        // Clearing first matters because every fetcher appends. If the token or profile changes
        // and the effect reruns, the old items would otherwise stay and the new ones would be
        // added after them.
        listOf(mainSlider, trending, newTitles, oscarMovies, oscarContent, newVersions, recommended).forEach { it.clear() }
        continueWatch.clear()
        // All eight requests are enqueued at once and finish in any order. Each one touches only
        // its own list, so the order of these calls does not matter.
        getSliderMovies(mainSlider, access_token.value, profileId.value, loadMainSlider)
        getContinueWatch(continueWatch, access_token.value, profileId.value)
        getTreandingTitles(trending, access_token.value, profileId.value)
        getNewOnFasel(newTitles, access_token.value, profileId.value)
        getOscarContentMovie(oscarMovies, access_token.value, profileId.value)
        getOscarContent(oscarContent, access_token.value, profileId.value)
        getNewVersions(newVersions, access_token.value, profileId.value)
        getRecommendForYou(recommended, access_token.value, profileId.value)
    }

    // Children of this Box stack in order, so the profile overlay added last is drawn above the
    // scrolling column.
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // The 80dp bottom padding lets the last row scroll clear of whatever is drawn over the
        // bottom of the screen.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(bottom = 80.dp)) {
            // The pager (or its placeholder) and the logo row share this Box, so the row is
            // overlaid on top of the slider instead of being laid out above it.
            Box {
                if (loadMainSlider.value) {
                    // The page count comes from the list size at composition. Later appends change
                    // mainSlider and recompose the pager with the new count.
                    HorizontalPager(count = mainSlider.size, state = rememberPagerState()) { page ->
                        MySliderItem(mainSlider[page], SliderItemClick(mainSlider[page], navController))
                    }
                } else {
                    // Uses the same top, start and end padding as MySliderItem, so the shimmer box
                    // sits where the first slide will appear.
                    Box(Modifier.padding(top = 97.dp, start = 14.dp, end = 14.dp)) { ComponentRectangleLineLong() }
                }
                Row(
                    Modifier.fillMaxWidth().padding(top = 40.dp, start = 15.dp, end = 15.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(painter = painterResource(R.drawable.logo_white), contentDescription = "", modifier = Modifier.size(40.dp))
                    Image(
                        painter = painterResource(R.drawable.user),
                        contentDescription = "حسابي",
                        modifier = Modifier.size(30.dp).clickable(onClick = ToggleShowProfile(showProfile))
                    )
                }
            }
            // The row draws nothing at all, not even its title, while continueWatch is empty.
            ContinueWatchRow(continueWatch, access_token, profileId, navController)
            SliderRow("الأكثر رواجاً الآن", trending) { TrendingDetailsOpener(it, navController) }
            // Only this row passes onMore, so it is the only one showing the "more" link in its
            // header.
            SliderRow("الجديد", newTitles, onMore = NewOnFaselClick(navController)) { NewTitlesDetailsOpener(it, navController) }
            SliderRow("الأفلام الفائزة بالأوسكار 2023", oscarMovies) { OscarMoviesDetailsOpener(it, navController) }
            SliderRow("أعمال حققت الأوسكار", oscarContent) { OscarContentDetailsOpener(it, navController) }
            SliderRow("إصدارات جديدة", newVersions) { NewVersionsDetailsOpener(it, navController) }
            SliderRow("قد يعجبك", recommended) { RecommendedDetailsOpener(it, navController) }
        }
        // The overlay stays composed while showProfile is true. The home scope is passed in so
        // coroutines it launches use the screen's scope rather than the overlay's.
        if (showProfile.value) {
            ProfileView(navController, showProfile, scope)
        }
    }
}

/** A titled row of posters; shimmer cards stand in until it loads. */
@Composable
private fun SliderRow(
    title: String,
    items: SnapshotStateList<ResponseSliderModel>,
    onMore: (() -> Unit)? = null,
    onClick: (ResponseSliderModel) -> () -> Unit
) {
    // Header line: the title on one side and, when onMore is given, a "more" link pushed to the
    // opposite side by SpaceBetween.
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(text = title, color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        if (onMore != null) {
            Text(text = "المزيد", color = Color(android.graphics.Color.parseColor("#FFD13C")), fontSize = 14.sp, modifier = Modifier.clickable(onClick = onMore))
        }
    }
    // Posters are 130dp by 180dp with 10dp gaps. The 15dp content padding lines the first poster
    // up with the title above.
    LazyRow(contentPadding = PaddingValues(horizontal = 15.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        // While the list is empty, exactly three shimmer cards show. As soon as the first item is
        // appended they disappear, since the count below takes over.
        if (items.isEmpty()) {
            items(3) { ComponentRectangle2() }
        }
        // With an empty list this adds zero items, so only the placeholders remain.
        items(items.size) { index ->
            val item = items[index]
            // onClick(item) is called during composition to build the handler for this poster, so
            // onClick must return a lambda rather than run the action itself.
            Image(
                painter = rememberAsyncImagePainter(item.poster),
                contentDescription = item.name,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(130.dp, 180.dp).clip(RoundedCornerShape(10.dp)).clickable(onClick = onClick(item))
            )
        }
    }
}

/**
 * The continue-watching row: each card shows its watched percent; a tap opens its menu, which
 * resumes it (StreamPlayClick) or removes it (DeleteWatchHistoryAction).
 */
@Composable
private fun ContinueWatchRow(
    continueWatch: SnapshotStateList<ResponseContinueModel>,
    access_token: State<String>,
    profileId: State<String>,
    navController: NavController
) {
    // Returning before any state is remembered means the shared states below are created only once
    // the row first has items.
    if (continueWatch.isEmpty()) return
    // These three states are created once for the whole row, not per card. Every card's resume
    // action reads and writes the same loading flag, URL and title.
    val streamLoading = remember { mutableStateOf(false) }
    val videoUrl = remember { mutableStateOf("") }
    val title = remember { mutableStateOf("") }
    // A Ref.ObjectRef whose element is this same list instance. Removals made through it change
    // the list the row reads, which recomposes the row.
    val continueWatchRef = Ref.ObjectRef<SnapshotStateList<ResponseContinueModel>>().apply { element = continueWatch }
    Text(
        text = "متابعة المشاهدة",
        color = Color.White,
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp)
    )
    // Same spacing and padding as SliderRow, so this row lines up with the titled rows below it.
    LazyRow(contentPadding = PaddingValues(horizontal = 15.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        items(continueWatch.size) { index ->
            val item = continueWatch[index]
            // Keyed on the item, so when the list shifts after a removal, each index gets a fresh
            // closed menu instead of reusing the previous occupant's state.
            val expanded = remember(item) { mutableStateOf(false) }
            // A tap anywhere on the card toggles its menu. Because the DropdownMenu is declared
            // inside this Column, it anchors to this card.
            Column(Modifier.width(130.dp).clickable { expanded.value = !expanded.value }) {
                Image(
                    painter = rememberAsyncImagePainter(item.poster),
                    contentDescription = item.name,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.size(130.dp, 180.dp).clip(RoundedCornerShape(10.dp))
                )
                // percent arrives as text and is turned into a 0..1 fraction. For example, "45"
                // gives 0.45, "150" is clamped to 1.0, and null or non-numeric text gives 0.
                CustomLinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth().padding(top = 5.dp),
                    progress = ((item.percent?.toFloatOrNull() ?: 0f) / 100f).coerceIn(0f, 1f)
                )
                // A missing name shows as empty text. maxLines = 1 keeps every card the same
                // height.
                Text(text = item.name ?: "", color = Color.White, fontSize = 12.sp, maxLines = 1)
                DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                    DropdownMenuItem(onClick = StreamPlayClick(item, access_token, profileId, streamLoading, navController, videoUrl, title, expanded)) {
                        Text("استئناف")
                    }
                    // The menu is closed before the removal runs. The action builder is called and
                    // its returned lambda is invoked immediately with the trailing ().
                    DropdownMenuItem(onClick = {
                        expanded.value = false
                        DeleteWatchHistoryAction(item, access_token, profileId, continueWatchRef)()
                    }) {
                        Text("حذف")
                    }
                }
            }
        }
    }
}

@Composable
fun Checkbox(i: Int) {

}

fun AIVideoContent() {

}

@Composable
fun DigitalSitter() {

}

/**
 * Loads the trending row. It builds its own Retrofit client, sends a sliderHome request for the
 * trending slug with the "home" argument and a cookie string, then appends the items to silders on
 * success. It returns at once and does not clear the list, so HomeView clears it before calling.
 */
fun getTreandingTitles(
    silders: SnapshotStateList<ResponseSliderModel>
    , access_token: String, profileId: String
) {
    val retrofit =
        Retrofit.Builder().baseUrl("https://www.media-host.example/api/")
            .addConverterFactory(GsonConverterFactory.create()).build()
    val service = retrofit.create(valvotix.com.Models.ApiService::class.java)
    // The third argument is a Cookie-style string, with two name=value pairs separated by "; ",
    // carrying the stored token and profile id.
    val call =
        service.sliderHome(
            "الرئيسية-الأكثر-رواجاً-الآن",
            "home",
            "_valvotix-access-token=$access_token; _valvotix-profile-id=$profileId"
        )
    // enqueue runs the call asynchronously. On Android, Retrofit delivers these callbacks on the
    // main thread, where appending to the snapshot list is picked up by the next recomposition.
    call.enqueue(object : Callback<SliderModel> {
        override fun onResponse(call: Call<SliderModel>, response: Response<SliderModel>) {
            // The HTTP success check only logs. Items are added based solely on the status field
            // inside the body.
            if (response.isSuccessful) {
                Log.d("Main", "success!" + response.body())
            }
            // On an HTTP error body() is null, so this comparison is false and nothing is added. A
            // body whose response list is null adds nothing as well.
            if (response.body()?.status == 200) {
                response.body()?.response?.forEach { item ->
                    silders.add(item)
                }
            }
        }

        // Network or parse failures are only logged, so the row keeps its shimmer placeholders.
        override fun onFailure(call: Call<SliderModel>, t: Throwable) {
            Log.e("Main", "Failed mat" + t.message)
        }

    })
}

/**
 * Same request and append flow as getTreandingTitles, with the slug for the "new" row. It fills
 * the list behind the row that has the "more" link.
 */
fun getNewOnFasel(
    silders: SnapshotStateList<ResponseSliderModel>, access_token: String, profileId: String
) {
    val retrofit =
        Retrofit.Builder().baseUrl("https://www.media-host.example/api/")
            .addConverterFactory(GsonConverterFactory.create()).build()
    val service = retrofit.create(valvotix.com.Models.ApiService::class.java)
    val call =
        service.sliderHome(
            "الرئيسية-الجديد-على-fasel",
            "home",
            "_valvotix-access-token=$access_token; _valvotix-profile-id=$profileId"
        )
    call.enqueue(object : Callback<SliderModel> {
        override fun onResponse(call: Call<SliderModel>, response: Response<SliderModel>) {
            if (response.isSuccessful) {
                Log.d("Main", "success!" + response.body())
            }
            // Items are appended in the order the server returns them, so the row shows them in
            // that order.
            if (response.body()?.status == 200) {
                response.body()?.response?.forEach { item ->
                    silders.add(item)
                }
            }
        }

        override fun onFailure(call: Call<SliderModel>, t: Throwable) {
            Log.e("Main", "Failed mat" + t.message)
        }

    })

}

/**
 * Same flow as the other slider fetchers, for the main slider slug. It is the only fetcher that
 * also signals readiness, through loadMainSlider.
 */
fun getSliderMovies(
    silders: SnapshotStateList<ResponseSliderModel>,
    access_token: String,
    profileId: String, loadMainSlider: MutableState<Boolean>
) {
    val retrofit =
        Retrofit.Builder().baseUrl("https://www.media-host.example/api/")
            .addConverterFactory(GsonConverterFactory.create()).build()
    val service = retrofit.create(valvotix.com.Models.ApiService::class.java)
    val call =
        service.sliderHome(
            "الرئيسية-سلايدر-رئيسي",
            "home",
            "_valvotix-access-token=$access_token; _valvotix-profile-id=$profileId"
        )
    // Errors never set loadMainSlider, so the slider placeholder stays until a later successful
    // load.
    call.enqueue(object : Callback<SliderModel> {
        override fun onResponse(call: Call<SliderModel>, response: Response<SliderModel>) {
            if (response.isSuccessful) {
                Log.d("Main", "success!" + response.body())
            }
            // A status-200 body with a null or empty response list still sets the flag. The
            // placeholder is then replaced by a pager with zero pages.
            if (response.body()?.status == 200) {
                response.body()?.response?.forEach { item ->
                    silders.add(item)
                }
                // Set after the items are added, so the pager's first composition already sees the
                // full list and its page count.
                loadMainSlider.value = true
            }
        }

        override fun onFailure(call: Call<SliderModel>, t: Throwable) {
            Log.e("Main", "Failed mat" + t.message)
        }

    })

}

/**
 * Same request and append flow, for the 2023 Oscar-winning movies slug.
 */
fun getOscarContentMovie(
    silders: SnapshotStateList<ResponseSliderModel>,
    access_token: String,
    profileId: String
) {
    val retrofit =
        Retrofit.Builder().baseUrl("https://www.media-host.example/api/")
            .addConverterFactory(GsonConverterFactory.create()).build()
    val service = retrofit.create(valvotix.com.Models.ApiService::class.java)
    val call =
        service.sliderHome(
            "الرئيسية-الأفلام-الفائزة-بالأوسكار-2023",
            "home",
            "_valvotix-access-token=$access_token; _valvotix-profile-id=$profileId"
        )
    call.enqueue(object : Callback<SliderModel> {
        override fun onResponse(call: Call<SliderModel>, response: Response<SliderModel>) {
            if (response.isSuccessful) {
                Log.d("Main", "success!" + response.body())
            }
            // Only a body status of exactly 200 lets items through. Any other value leaves the
            // list untouched.
            if (response.body()?.status == 200) {
                response.body()?.response?.forEach { item ->
                    silders.add(item)
                }
            }
        }

        override fun onFailure(call: Call<SliderModel>, t: Throwable) {
            Log.e("Main", "Failed mat" + t.message)
        }

    })

}

/**
 * Same request and append flow, for the Oscar-winning works slug.
 */
fun getOscarContent(
    silders: SnapshotStateList<ResponseSliderModel>,
    access_token: String,
    profileId: String
) {
    val retrofit =
        Retrofit.Builder().baseUrl("https://www.media-host.example/api/")
            .addConverterFactory(GsonConverterFactory.create()).build()
    val service = retrofit.create(valvotix.com.Models.ApiService::class.java)
    val call =
        service.sliderHome(
            "الرئيسية-أعمال-حققت-الأوسكار",
            "home",
            "_valvotix-access-token=$access_token; _valvotix-profile-id=$profileId"
        )
    call.enqueue(object : Callback<SliderModel> {
        override fun onResponse(call: Call<SliderModel>, response: Response<SliderModel>) {
            if (response.isSuccessful) {
                Log.d("Main", "success!" + response.body())
            }
            // Each item is added one at a time. Every add is a snapshot change, and they are
            // batched into the next frame's recomposition.
            if (response.body()?.status == 200) {
                response.body()?.response?.forEach { item ->
                    silders.add(item)
                }
            }
        }

        override fun onFailure(call: Call<SliderModel>, t: Throwable) {
            Log.e("Main", "Failed mat" + t.message)
        }

    })

}

/**
 * Same request and append flow, for the new releases slug.
 */
fun getNewVersions(
    silders: SnapshotStateList<ResponseSliderModel>,
    access_token: String,
    profileId: String
) {
    val retrofit =
        Retrofit.Builder().baseUrl("https://www.media-host.example/api/")
            .addConverterFactory(GsonConverterFactory.create()).build()
    val service = retrofit.create(valvotix.com.Models.ApiService::class.java)
    val call =
        service.sliderHome(
            "الرئيسية-إصدارات-جديدة",
            "home",
            "_valvotix-access-token=$access_token; _valvotix-profile-id=$profileId"
        )
    call.enqueue(object : Callback<SliderModel> {
        override fun onResponse(call: Call<SliderModel>, response: Response<SliderModel>) {
            if (response.isSuccessful) {
                Log.d("Main", "success!" + response.body())
            }
            // The row's placeholders stay until this adds at least one item.
            if (response.body()?.status == 200) {
                response.body()?.response?.forEach { item ->
                    silders.add(item)
                }
            }
        }

        override fun onFailure(call: Call<SliderModel>, t: Throwable) {
            Log.e("Main", "Failed mat" + t.message)
        }

    })

}

/**
 * Same request and append flow, for the recommendations slug.
 */
fun getRecommendForYou(
    silders: SnapshotStateList<ResponseSliderModel>,
    access_token: String,
    profileId: String
) {
    val retrofit =
        Retrofit.Builder().baseUrl("https://www.media-host.example/api/")
            .addConverterFactory(GsonConverterFactory.create()).build()
    val service = retrofit.create(valvotix.com.Models.ApiService::class.java)
    val call =
        service.sliderHome(
            "الرئيسية-قد-يعجبك",
            "home",
            "_valvotix-access-token=$access_token; _valvotix-profile-id=$profileId"
        )
    call.enqueue(object : Callback<SliderModel> {
        override fun onResponse(call: Call<SliderModel>, response: Response<SliderModel>) {
            if (response.isSuccessful) {
                Log.d("Main", "success!" + response.body())
            }
            // A failed or non-200 response leaves the recommendations row showing its three
            // shimmer cards.
            if (response.body()?.status == 200) {
                response.body()?.response?.forEach { item ->
                    silders.add(item)
                }
            }

        }

        override fun onFailure(call: Call<SliderModel>, t: Throwable) {
            Log.e("Main", "Failed mat" + t.message)
        }

    })

}

/**
 * Loads the continue-watching list. It uses service.continueWatch, which returns
 * ContinueWatchModel items, instead of sliderHome, but otherwise follows the same slug, "home"
 * argument and cookie pattern.
 */
fun getContinueWatch(
    silders: SnapshotStateList<valvotix.com.Models.ResponseContinueModel>,
    access_token: String, profileId: String
) {
    val retrofit =
        Retrofit.Builder().baseUrl("https://www.media-host.example/api/")
            .addConverterFactory(GsonConverterFactory.create()).build()
    val service = retrofit.create(valvotix.com.Models.ApiService::class.java)
    val call =
        service.continueWatch(
            "الرئيسية-متابعة-المشاهدة",
            "home",
            "_valvotix-access-token=$access_token; _valvotix-profile-id=$profileId"
        )
    // The callback is typed to ContinueWatchModel to match the continueWatch call. The fully
    // qualified names below refer to the same imported types.
    call.enqueue(object : Callback<ContinueWatchModel> {
        override fun onResponse(
            call: Call<valvotix.com.Models.ContinueWatchModel>,
            response: Response<valvotix.com.Models.ContinueWatchModel>
        ) {
            if (response.isSuccessful) {
                Log.d("Main", "success!" + response.body())
            }
            // Each appended item becomes a card in ContinueWatchRow. That row stays hidden until
            // this adds the first item.
            if (response.body()?.status == 200) {
                response.body()?.response?.forEach { item ->
                    silders.add(item)
                }
            }

        }

        // Failures only log, and ContinueWatchRow renders nothing while the list is empty, so the
        // whole section is absent.
        override fun onFailure(
            call: Call<valvotix.com.Models.ContinueWatchModel>,
            t: Throwable
        ) {
            Log.e("Main", "Failed mat" + t.message)
        }

    })

}

/**
 * A thin 4dp bar. A full-width base layer is drawn first, and a progressColor layer is drawn over
 * it with its width set to the progress fraction.
 */
@Composable
fun CustomLinearProgressIndicator(
    modifier: Modifier = Modifier,
    progress: Float,
    progressColor: Color = Color(android.graphics.Color.parseColor("#FFD13C")),
    backgroundColor: Color = Color.Gray.copy(alpha = 0.6f),
    clipShape: Shape = RoundedCornerShape(16.dp),
) {
    // Clipping the outer box to clipShape rounds both layers at once, since the inner boxes draw
    // inside the clip.
    Box(
        modifier = modifier
            .clip(clipShape)
            .height(4.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            modifier = Modifier
                .background(Color.Gray)
                .fillMaxHeight()
                .fillMaxWidth(),
        )
        // fillMaxWidth(progress) takes a fraction of the parent's width. For example, 0.45 fills
        // 45 percent, and 0 draws nothing over the base layer.
        Box(
            modifier = Modifier
                .background(progressColor)
                .fillMaxHeight()
                .fillMaxWidth(progress),
        )
    }
}

@Composable
fun ComponentRectangleLineLong() {

    // Placeholder for the main slider: a 160dp by 190dp rounded light-gray box with the shimmer
    // applied over its background.
    Box(
        modifier =
            Modifier
                .clip(RoundedCornerShape(24.dp))
                .background(Color.LightGray)
                .size(width = 160.dp, height = 190.dp)
                .shimmerLoadingAnimation(),
    )
}

@Composable
fun ComponentRectangle2() {

    // Placeholder card sized 130dp by 180dp to match the posters in SliderRow, so the row does not
    // jump in size when real items replace it.
    Box(
        modifier =
            Modifier
                .clip(RoundedCornerShape(24.dp))
                .background(Color.LightGray)
                .size(width = 130.dp, height = 180.dp)
                .shimmerLoadingAnimation(),
    )
}

/**
 * composed gives each modified element its own remembered transition, so separate placeholders
 * animate independently.
 */
fun Modifier.shimmerLoadingAnimation(): Modifier = composed {
    val transition =
        rememberInfiniteTransition(
            label = "shimmer radial transtion",
        )

    // The value runs from 0 to 800 over 800ms with FastOutSlowInEasing, then restarts from 0
    // without reversing.
    val translateAnim by transition.animateFloat(
        initialValue = 0f,
        targetValue = 800f,
        animationSpec = infiniteRepeatable(
            tween(800, easing = FastOutSlowInEasing),
            RepeatMode.Restart,
        ),
        label = "Shimmer radial alpha Animation",
    )

    // Two dimmer stops around one brighter middle stop form the lighter band that appears to sweep
    // across the box.
    val shimmerColors =
        listOf(
            Color.LightGray.copy(0.4f),
            Color.LightGray.copy(0.7f),
            Color.LightGray.copy(0.4f),
        )
    // The gradient starts at the top-left corner and ends at (translateAnim, translateAnim). As
    // the end moves diagonally outward, the bright band moves with it, then jumps back when the
    // animation restarts.
    background(
        brush =
            Brush.linearGradient(
                colors = shimmerColors,
                start = Offset.Zero,
                end = Offset(x = translateAnim, y = translateAnim),
            ),
    )
}

/**
 * Forwards every lifecycle event of the current LifecycleOwner to onEvent for as long as this
 * composable stays in the composition.
 */
@Composable
fun OnLifecycleEvent(onEvent: (owner: LifecycleOwner, event: Lifecycle.Event) -> Unit) {
    // Holding the callback in updated state lets the observer always call the latest lambda
    // without being removed and added again on each recomposition.
    val eventHandler = rememberUpdatedState(onEvent)
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    // Keyed on the owner, so the observer is moved to a new lifecycle only when the owner itself
    // changes.
    DisposableEffect(lifecycleOwner.value) {
        val lifecycle = lifecycleOwner.value.lifecycle
        val observer = LifecycleEventObserver { owner, event -> eventHandler.value(owner, event) }
        lifecycle.addObserver(observer)
        // Removing the observer on dispose stops events from reaching a composable that has left
        // the composition.
        onDispose { lifecycle.removeObserver(observer) }
    }
}

fun getContStream() {}

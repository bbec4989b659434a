package valvotix.com

import android.util.Log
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
import com.google.android.exoplayer2.ui.PlayerView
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

@OptIn(
    ExperimentalMaterialApi::class, ExperimentalPagerApi::class,
    ExperimentalFoundationApi::class
)

@Composable

fun PreviewHomeScreen(access_token: String, profileId: String) {

}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun MySliderItem(item: ResponseSliderModel) {
    // The 97 dp top padding sits inside the fixed 206 dp card height set on the Card modifier.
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
                // Crop fills the full 206 dp height and trims the overflow instead of
                // letterboxing.
                Image(
                    painter = rememberAsyncImagePainter(item.main_image),
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .height(206.dp)
                        .fillMaxWidth()
                        .testTag("SliderImage")
                        .clickable {

                        },
                )
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
@Composable
fun TV(navController: NavHostController, access_token: String, profileId: String) {
    val context = LocalContext.current
    val snapList = remember {
        androidx.compose.runtime.mutableStateListOf<
                valvotix.com.Models.SlidersItem>()
    }
    val pagerState = rememberPagerState()
    val categories: MutableState<List<valvotix.com.Models.CategoriesItem?>?> =
        remember { mutableStateOf(listOf()) }
    var categoriesLength by remember { mutableStateOf(0) }
    val loadCoutries: MutableState<Boolean> = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    var isRefreshing = remember { mutableStateOf(false) }
    val pullRefreshState = rememberPullRefreshState(isRefreshing.value, {
        scope.launch {
            isRefreshing.value = true
            // Clearing before reloading keeps LoadSliders from appending a second copy of every
            // slide to the same list.
            snapList.clear()
            // Inner launch: the outer coroutine returns at once, and isRefreshing is only reset
            // after four delays of del each. The indicator therefore shows for roughly 4 * del no
            // matter how fast the requests finish.
            scope.launch {
                delay(del)
                LoadSliders(snapList, navController, context, access_token, profileId)
                delay(del)
                getCategory("ar", categories, navController, loadCoutries)
                // Throws NullPointerException if getCategory left categories.value null. Nothing
                // here waits for the callbacks, so this runs after a fixed delay(del), and a slow
                // response leaves categoriesLength at the old count.
                delay(del); categoriesLength = categories.value?.size!!
                delay(del); isRefreshing.value = false; true
            }
            true
        }
    })

    // Keyed on a constant, so this runs once when TV enters composition and never again on
    // recomposition. Later reloads come only from pull-to-refresh.
    LaunchedEffect(true) {
        delay(del / 3)
        LoadSliders(snapList, navController, context, access_token, profileId)
        delay(del / 3)
        getCategory("ar", categories, navController, loadCoutries)
        delay(del / 3)
        // Same fixed-delay read as the refresh path, with a third of del. If the category request
        // has not landed yet, categoriesLength stays 0 and the LazyRow stays empty until a
        // pull-to-refresh.
        categoriesLength = categories.value?.size!!
    }
    Scaffold(backgroundColor = RichBlack, topBar = {
        TopAppBar(backgroundColor = RichBlack, title = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(6.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_logo),
                    contentDescription = "",
                    modifier = Modifier
                        .height(33.dp)
                        .width(99.dp)
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = context.getString(R.string.channels_live),
                    color = GradColors.colorGreenBtn,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        })
    }

    ) { height ->

        Box(
            modifier = Modifier
                .padding(top = height.calculateTopPadding(), bottom = height.calculateBottomPadding())
                .pullRefresh(pullRefreshState)
        ) {

                // The list is built only while TV is the current route, which stops the loaders
                // below from composing during a navigation transition.
                if (navController.currentDestination?.route == NavScreen.TV.route) {
                    LazyColumn {
                        item {
                            LazyRow() {
                                // Uses the cached count rather than categories.value.size. If the
                                // list shrinks before categoriesLength is updated, get(index) can
                                // go out of range.
                                items(categoriesLength) { index ->
                                    valvotix.com.CategoryBox(ci = categories.value?.get(index))
                                }
                            }
                        }
                        // pagerState is never attached to a pager in this function, so currentPage
                        // stays at its initial value. getOrNull keeps an out-of-range page or an
                        // empty list from throwing, and no channel item is emitted in that case.
                        categories.value?.getOrNull(pagerState.currentPage)?.let { category ->
                            item {
                                category.category_slug?.let {
                                    LoadChannels(
                                        access_token, profileId,
                                        it, category.name,
                                        context,
                                        navController
                                    )
                                }
                            }
                        }
                        // loadCoutries is set by getCategory. While it is false, LoadAllChannels
                        // is shown. Once it turns true, ShowAllChannels replaces it.
                        loadCoutries.value.let { itme ->
                            if (itme == true) {
                                item {
                                    ShowAllChannels(context, access_token, profileId, navController)
                                }
                            } else {
                                item {
                                    LoadAllChannels(context, access_token, profileId, navController)
                                }
                            }
                        }
                    }


                }


            PullRefreshIndicator(isRefreshing.value, pullRefreshState, Modifier.align(Alignment.TopCenter))


        }

    }

}

@Composable
fun Checkbox(i: Int) {

}

fun AIVideoContent() {

}

@Composable
fun Age18Verify(
    onDismiss: () -> Unit = {},
    onConfirmation: () -> Unit = {},
    plyView: PlayerView,
    isLive: Boolean,
    navController: NavHostController,
    source_url: String,
    serverName: String,
    sub_title_url: String,
    sub_title_name: String,
        pixId : String,
    pixToken : String
) {
    val context = LocalContext.current
    // Kept in remember so the value passed to session survives recomposition of the dialog.
    val version = remember { mutableStateOf(0L) }

    // Tapping outside the dialog or pressing back calls the same onDismiss as the back card.
    Dialog(onDismissRequest = { onDismiss() }) {
        // verticalScroll lets the dialog content scroll when it is taller than the window. The
        // nested LazyColumn then scrolls in the same direction inside it.
        BoxWithConstraints(
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .fillMaxHeight()
                .background(Color.Transparent)
                .verticalScroll(rememberScrollState())
        ) {
            Card(
                backgroundColor = DarkBlueRose,
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth(),
                shape = RoundedCornerShape(32.dp),
                elevation = 0.dp,

                ) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 21.dp, vertical = 27.dp)
                        .fillMaxWidth()
                        .then(Modifier),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Column(
                        modifier = Modifier
                            .wrapContentHeight()
                            .wrapContentWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        androidx.compose.material.Text(
                            context.getString(R.string.not_for_kids),
                            color = Color.White,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                        Spacer(Modifier.height(6.dp))
                        androidx.compose.material.Text(
                            context.getString(R.string.not_for_kids_describtion),
                            color = Color.LightGray,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        )

                    }
                    Spacer(Modifier.height(16.dp))
                    // session(version, context) is applied first in the chain, so it wraps the
                    // card's full measured size before the wrap-content sizing.
                    Card(
                        Modifier
                            .session(version = version, context = context)
                            .wrapContentHeight()
                            .wrapContentWidth(), shape = RoundedCornerShape(3.dp),
                        elevation = 1.dp,
                        border = BorderStroke(
                            color = Color.White,
                            width = 1.dp
                        )
                    ) {
                        Row() {
                            Box(
                                modifier = Modifier
                                    .background(Color.LightGray)
                                    .width(100.dp)
                                    .height(100.dp)
                                    .padding(1.dp),
                            ) {
                                Image(
                                    modifier = Modifier
                                        .height(100.dp)
                                        .width(100.dp)
                                        .padding(1.dp),
                                    painter = painterResource(id = R.drawable.image_protect),
                                    contentDescription = "snackBarImage"
                                )
                            }
                            Spacer(Modifier.width(8.dp))
                            Column(
                                modifier = Modifier.wrapContentWidth(),
                                verticalArrangement = Arrangement.Center
                            ) {
                                androidx.compose.material.Text(
                                    text = context.getString(R.string.rules_title),
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold,
                                    overflow = TextOverflow.Ellipsis
                                )
                                Spacer(Modifier.height(6.dp))
                                androidx.compose.material.Text(
                                    text = context.getString(R.string.rules_text),
                                    color = Color.White,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Normal,
                                    overflow = TextOverflow.Ellipsis
                                )
                            }
                        }
                    }


                    Spacer(Modifier.height(16.dp))
                    androidx.compose.material.Text("تحديد العمر للمشاهدة", color = GradColors.colorGreenBtn)
                    val listItems = arrayOf(
                        "عمري أكثر من 18 سنة","06-10 سنة","11-14 سنة",
                        "كل الأعمار","مشاهدة للكبار"
                    )
                    // Index into listItems; it starts at 0, so the first option is preselected.
                    val checkedItem = remember{mutableStateOf(0)}
                    // Only indices 0 and 1 of the five listItems get radio rows. The chosen index
                    // is not passed to onConfirmation or any other parameter.
                    LazyColumn(){
                        item{
                            Row (

                                verticalAlignment = Alignment.CenterVertically,
                            ){
                                RadioButton(
                                    selected = checkedItem.value == 0,
                                    onClick = {
                                        checkedItem.value = 0
                                    }
                                )
                                Text(text = listItems[0])
                            }

                        }
                        item{
                            Row (
                                modifier = Modifier
                            ){
                                RadioButton(
                                    selected = checkedItem.value == 1,
                                    onClick = {
                                        checkedItem.value = 1
                                    }
                                )
                                Text(text = listItems[1])
                            }

                        }
                    }


                    Spacer(Modifier.height(16.dp))
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight(),
                    ) {
                        // Both buttons are fixed at 140 dp wide, so the row needs at least 280 dp
                        // plus the 42 dp of horizontal column padding.
                        Card(
                            Modifier
                                .clickable {
                                    onDismiss()
                                }
                                .height(45.dp)
                                .width(140.dp),
                            shape = RoundedCornerShape(4.dp),
                            backgroundColor = Color.LightGray
                        ) {

                            Box(
                                Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                androidx.compose.material.Text(
                                    text = context.getString(R.string.back),
                                    color = Color.White,
                                    fontSize = 16.sp
                                )
                            }
                        }
                        Card(
                            Modifier
                                .clickable {
                                    onConfirmation()
                                }
                                .height(45.dp)
                                .width(140.dp),
                            shape = RoundedCornerShape(4.dp),
                            backgroundColor = GreenVivid,
                        ) {
                            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                androidx.compose.material.Text(
                                    text = context.getString(R.string.continue_text),
                                    color = Color.White,
                                    fontSize = 15.sp
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun DigitalSitter() {

}

fun getTreandingTitles(
    silders: SnapshotStateList<ResponseSliderModel>
    , access_token: String, profileId: String
) {
    // A new Retrofit instance and service proxy is built on every call. The same construction is
    // repeated in each loader below.
    val retrofit =
        Retrofit.Builder().baseUrl("https://www.media-host.example/api/")
            .addConverterFactory(GsonConverterFactory.create()).build()
    val service = retrofit.create(valvotix.com.Models.ApiService::class.java)
    val call =
        service.sliderHome(
            "الرئيسية-الأكثر-رواجاً-الآن",
            "home",
            "_valvotix-access-token=$access_token; _valvotix-profile-id=$profileId"
        )
    // enqueue returns immediately. Retrofit on Android delivers callbacks on the main thread,
    // which is where mutating a SnapshotStateList is expected.
    call.enqueue(object : Callback<SliderModel> {
        override fun onResponse(call: Call<SliderModel>, response: Response<SliderModel>) {
            if (response.isSuccessful) {
                Log.d("Main", "success!" + response.body())
            }
            // Items are appended only when the body carries status 200. A null body, a null status
            // or any other code leaves silders unchanged. The HTTP isSuccessful check above only
            // gates the log line.
            if (response.body()?.status != null && response.body()?.status == 200) {
                // Appends without clearing, so calling this twice on the same list duplicates
                // every item. Callers must clear the list first if they want a reload.
                response.body()?.response?.forEach { item ->
                    silders.add(item)
                }
            }
        }

        override fun onFailure(call: Call<SliderModel>, t: Throwable) {
            // Failures are only logged; silders keeps whatever it held before and no retry
            // happens.
            Log.e("Main", "Failed mat" + t.message)
        }

    })
}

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
            if (response.body()?.status != null && response.body()?.status == 200) {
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
    call.enqueue(object : Callback<SliderModel> {
        override fun onResponse(call: Call<SliderModel>, response: Response<SliderModel>) {
            if (response.isSuccessful) {
                Log.d("Main", "success!" + response.body())
            }
            if (response.body()?.status != null && response.body()?.status == 200) {
                response.body()?.response?.forEach { item ->
                    silders.add(item)
                }
                // Set only inside the status-200 branch, after the items are added. Observers see
                // true only once the slider list is populated, and a failed or non-200 response
                // never sets it.
                loadMainSlider.value = true
            }
        }

        override fun onFailure(call: Call<SliderModel>, t: Throwable) {
            Log.e("Main", "Failed mat" + t.message)
        }

    })

}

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
            if (response.body()?.status != null && response.body()?.status == 200) {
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
            if (response.body()?.status != null && response.body()?.status == 200) {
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
            if (response.body()?.status != null && response.body()?.status == 200) {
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
            if (response.body()?.status != null && response.body()?.status == 200) {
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
    call.enqueue(object : Callback<ContinueWatchModel> {
        override fun onResponse(
            call: Call<valvotix.com.Models.ContinueWatchModel>,
            response: Response<valvotix.com.Models.ContinueWatchModel>
        ) {
            if (response.isSuccessful) {
                Log.d("Main", "success!" + response.body())
            }
            // Same status-200 rule as the slider loaders, but fills a list of
            // ResponseContinueModel from continueWatch instead of sliderHome.
            if (response.body()?.status != null && response.body()?.status == 200) {
                response.body()?.response?.forEach { item ->
                    silders.add(item)
                }
            }

        }

        override fun onFailure(
            call: Call<valvotix.com.Models.ContinueWatchModel>,
            t: Throwable
        ) {
            Log.e("Main", "Failed mat" + t.message)
        }

    })

}

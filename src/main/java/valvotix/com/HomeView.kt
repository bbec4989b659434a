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
                    painter = rememberAsyncImagePainter(item.poster),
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

@Composable
fun Checkbox(i: Int) {

}

fun AIVideoContent() {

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

/*
 * Builds the film details screen and the network helpers it uses. Once DataStore yields an access
 * token, the screen requests the film's details and hands the result, the bookmark state and the
 * trailer slot to MovieDetailsCallback. It then shows either a muted looping trailer or the
 * backdrop, with the title, genres, story, a bookmark toggle and watch and download buttons. Those
 * buttons send Retrofit calls whose callbacks write into the MutableState and list objects created
 * here, and two modal sheets read those same objects. The top-level helpers each build their own
 * Retrofit client and report back through a lambda. Most of them call it only when the body's
 * status is 200.
 */
package valvotix.com

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.runtime.CompositionLocalProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import eu.wewox.modalsheet.ModalSheet
import valvotix.com.Models.ApiService
import valvotix.com.Models.DataStore
import valvotix.com.Models.DownloadItem
import valvotix.com.Models.DownloadStreamingModel
import valvotix.com.Models.DownloadVideoTask
import valvotix.com.Models.MoviesModel
import valvotix.com.Models.ResponseModel
import valvotix.com.Models.ResponseMoviesModel
import valvotix.com.Models.StreamingModel
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import java.util.concurrent.TimeUnit
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@SuppressLint("SuspiciousIndentation")
@Composable
fun FilmDetailsView(navController: NavController, movieId:String) {
    RealmConfiguration.create(schema = setOf(DownloadItem::class))
    // With deleteRealmIfMigrationNeeded, any schema change that arrives without a migration
    // deletes the file, and with it every stored download record, rather than failing to open.
    val config = RealmConfiguration.Builder(schema = setOf(DownloadItem::class))
        .name("default.realm") // Set a name for the database file
        .schemaVersion(1)
        .deleteRealmIfMigrationNeeded()
        .build()
    // This realm instance is passed to DownloadSheet below, and download records are read and
    // written through it; it is opened once for the screen and closed when it leaves.
    val realm: Realm = remember { Realm.open(configuration = config) }
    DisposableEffect(realm) { onDispose { realm.close() } }
    // bottomDialog and downloadDialog are the visibility flags of the two ModalSheets at the end.
    // The buttons set them here, and the sheets write them back.
    val bottomDialog = remember { mutableStateOf(false) }
    val downloadDialog = remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(false)}
    val watchLoading = remember {mutableStateOf(false)}
    val title = remember{ mutableStateOf("")}
    val downloadsLoading = remember {mutableStateOf(false)}
    val watchList = remember {mutableStateOf(false)}
    // The screen starts with an empty model, so every field renders through its orEmpty or null
    // fallback until the details response replaces it.
    val movie = remember { mutableStateOf(ResponseMoviesModel()) }
    val streamingLinkModel = remember { mutableStateOf(StreamingModel()) }
    val trailerUrl = remember { mutableStateOf("")}
    val trailerId = remember { mutableStateOf("")}
    val rating = remember {mutableStateOf(0f)}
    val orianted = remember{ mutableStateOf(true)}
    // This is a snapshot list, so DownloadSheet recomposes when DownloadListCallback adds entries
    // or the download button clears it.
    val downloads = remember { mutableStateListOf<DownloadStreamingModel>() }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val dataStore = DataStore(context)
    // Each collectAsState value holds its initial value on the first frame and is replaced when
    // the DataStore flow emits. Code that reads the token or profile id before that emission sees
    // the empty defaults.
    val saveSignedIn = dataStore.getSignedIn.collectAsState(initial = false)
    val get_id = dataStore.getUserid.collectAsState(initial = 0)
    val get_username = dataStore.getUsername.collectAsState(initial = "")
    val get_firstname = dataStore.getFirstname.collectAsState(initial = "")
    val get_lastname = dataStore.getLastname.collectAsState(initial = "")
    val get_premium_status = dataStore.getPremium_status.collectAsState(initial = false)
    val get_premium_expiration = dataStore.getPremium_expiration.collectAsState(initial = 0)
    val get_store_account = dataStore.getStore_account.collectAsState(initial = false)
    val get_access_token = dataStore.getAccess_token.collectAsState(initial = "")
    val get_profile_id = dataStore.getProfileId.collectAsState(initial = "")
    val get_avatar = dataStore.getAvatar.collectAsState(initial = "")
    val act = LocalContext.current as Activity
    val composition =
        LottieCompositionSpec.RawRes(R.raw.loading)
    // The result's value is null until the raw resource has loaded. Both buttons share it for
    // their loading animation.
    val result = rememberLottieComposition(composition)
    // A new instance is created on every recomposition, and DownloadSheet receives the one from
    // the latest pass.
    val downloadVideoTask = DownloadVideoTask()
    // Keyed on the token, so the details, the bookmark state and the trailer are asked once
    // DataStore delivers it after the first frame; an earlier answer without it could land last and
    // leave the bookmark wrong.
    LaunchedEffect (get_access_token.value){
        // The initial empty token makes the first run return at once, so no request is sent until
        // a real token is emitted.
        if (get_access_token.value.isEmpty()) return@LaunchedEffect
        // Retrofit resolves the relative paths in ApiService against this base URL, which ends in
        // a slash.
        val retrofit: Retrofit =
            Retrofit.Builder().baseUrl("https://www.streamhub.example/api/")
                .addConverterFactory(GsonConverterFactory.create()).build()
        val apiService: ApiService = retrofit.create(ApiService::class.java)
        // The second argument is a cookie-style string of two name=value pairs joined by "; ".
        val call: Call<MoviesModel> =
            apiService.getContent(movieId,"_valvotix-access-token=${get_access_token.value.orEmpty()};"+
                    " _valvotix-profile-id=${get_profile_id.value.orEmpty()}")
        // MovieDetailsCallback fills the movie, then checks the watch list and looks up the trailer.
        call.enqueue(MovieDetailsCallback(get_access_token, get_profile_id, movieId, movie, watchList, trailerId))
    }
    Box(modifier = Modifier.background(Color.Black)) {
        // The children stack in draw order: the backdrop or trailer first, then the gradient, then
        // the details column, and the button column last, on top.
        Box(modifier=Modifier
            .fillMaxSize()
            .background(Color.Black)
        ){
            // An empty trailerId means no trailer has arrived yet, so the backdrop image fills the
            // box. Once MovieDetailsCallback sets the id, the else branch builds a player.
            if (trailerId.value.isEmpty()){
                Image(
                    painter = rememberAsyncImagePainter(movie.value.backdrop.orEmpty()),
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxSize()
                )
            }else{
                // Muted, looping trailer preview
                val player = remember {
                    // remember has no key, so the player keeps the trailerId it was built with. A
                    // later change of the id does not rebuild it while this branch stays composed.
                    ExoPlayer.Builder(context).build().apply {
                        setMediaItem(MediaItem.fromUri(trailerId.value))
                        repeatMode = Player.REPEAT_MODE_ALL
                        prepare()
                        play()
                    }
                }

                // The preview starts 90dp from the top and fills the full width and 30% of the
                // available height.
                Column(modifier = Modifier.fillMaxSize().padding(top=90.dp),verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start) {
                    AndroidView(factory = {
                        PlayerView(context).apply {
                            this.player = player
                            useController = false
                            // Volume is set inside the factory, so it applies as soon as the view
                            // is created and the preview stays silent.
                            player.volume = 0f
                            FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                            )                        }
                    },modifier = Modifier.fillMaxWidth().fillMaxHeight(.3f))
                    // The effect lives inside the else branch. The player is released when this
                    // branch leaves composition, either because trailerId became empty or because
                    // the screen was left.
                    DisposableEffect(Unit) {
                        onDispose { player.release() }
                    }
                }
            }
            // The five colors are spread evenly from top to bottom at 0, 25, 50, 75 and 100
            // percent, with alpha 0, 0.4, 0.9, 1 and 1. So the lower quarter is solid black, and
            // the text and buttons drawn over it stay readable.
            Box(modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(

                            Color.Black.copy(.0f),
                            Color.Black.copy(0.4f),
                            Color.Black.copy(0.9f),
                            Color.Black.copy(1f),
                            Color.Black.copy(1f),
                        )
                    )
                )
            )
            // This column holds the header row and the film text. Its spacers push the text down
            // toward the gradient's darker part.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top=40.dp),
            ) {
                Row(modifier= Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp), horizontalArrangement = Arrangement.SpaceBetween,verticalAlignment = Alignment.Top){
                    // The arrow uses noRippleClickable, so a tap pops the back stack without a
                    // ripple effect.
                    Image(
                        painter = painterResource(id = R.drawable.next),
                        contentDescription = "",
                        contentScale = ContentScale.Crop,modifier = Modifier.size(30.dp).noRippleClickable {
                            navController.popBackStack()
                        },
                        colorFilter = ColorFilter.tint(Color.White)
                    )
                    // A tap branches on the current bookmark state. The state only changes when
                    // the matching helper calls back, so the colour reflects the server's answer,
                    // not the tap itself.
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .clickable {
                                if (watchList.value) {

                                    // The film's id is sent in the parameter named title. A null
                                    // id becomes the string "null" through toString.
                                    removeFromWishList(
                                        get_access_token.value.orEmpty(),
                                        get_profile_id.value.orEmpty(),
                                        movie.value.id.toString(),
                                        movie.value.type.orEmpty(),
                                        movie.value.section.orEmpty()
                                    ) {
                                        // removeFromWishList reports true only when the delete
                                        // returns status 200, and the negation turns that into
                                        // false. On any other result no callback runs, so the
                                        // bookmark stays marked.
                                        watchList.value = !it!!
                                    }
                                } else {

                                    addToWishList(
                                        get_access_token.value.orEmpty(),
                                        get_profile_id.value.orEmpty(),
                                        movie.value.id.toString(),
                                        movie.value.type.orEmpty(),
                                        movie.value.section.orEmpty()
                                    ) {
                                        // addToWishList only ever calls back with true, after
                                        // status 200, so the bookmark becomes marked only on a
                                        // confirmed add.
                                        watchList.value = it!!
                                    }
                                }
                            }
                            .background(
                                if (watchList.value)
                                    Color(android.graphics.Color.parseColor("#FFD13C"))
                                else Color.White.copy(0.2f)
                            ),
                        contentAlignment = Alignment.Center
                    ){
                        Image(
                            painter = painterResource(id = R.drawable.bookmark),
                            contentDescription = "",
                            contentScale = ContentScale.Crop,
                            modifier = Modifier
                                .size(20.dp),

                            colorFilter = ColorFilter.tint(Color.White)
                        )
                    }
                }

                Spacer(modifier = Modifier
                    .fillMaxHeight(.4f))
                Row(modifier= Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp), horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top){

                    Column {
                        Text(
                            text =   movie.value.name.orEmpty() ,
                            color = Color.White,
                            fontSize = 20.sp,
                            fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold,
                                weight = FontWeight.Bold))
                        )
                        // Only the first year entry is shown, then the title's runtime.
                        if (movie.value.years?.isNotEmpty() == true) {
                            //years_release
                            Text(
                                text =   movie.value.years!![0].name.orEmpty() + " • " + movie.value.runtime.orEmpty(),
                                color = Color.White.copy(0.4f),
                                fontSize = 13.sp,
                            )
                        }else{
                            // With no year entries, only the runtime is shown, preceded by a
                            // single space.
                            Text(
                                text =   " " + movie.value.runtime.orEmpty(),
                                color = Color.White.copy(0.4f),
                                fontSize = 13.sp,
                                )
                        }
                    }
                }
                Row(modifier= Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp)
                    .padding(vertical = 15.dp), horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top){
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        // Each genre becomes a fixed 80 by 30 dp chip in a row spaced 10dp apart.
                        // A null list shows no chips.
                        if (movie.value.genres != null) {
                            movie.value.genres?.forEach {
                                Box(
                                    modifier = Modifier
                                        .size(80.dp, 30.dp)
                                        .clip(RoundedCornerShape(10.dp))
                                        .background(
                                            Color(
                                                android.graphics.Color.parseColor(
                                                    "#FFFFFF"
                                                )
                                            ).copy(0.08f)
                                        ),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        text = it.name.orEmpty(),
                                        color = Color.White.copy(0.5f),
                                        fontSize = 13.sp
                                    )
                                }
                            }
                        }
                    }
                }
                Row(modifier= Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp)
                    .padding(vertical = 10.dp)){
                    Text(
                        text = movie.value.story.orEmpty(),
                        color = Color.White.copy(0.6f),
                        fontSize = 13.sp
                    )
                }
                Row(modifier= Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp)
                    .padding(vertical = 10.dp), horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top){
                    // Each tap flips bottomDialog, which opens or closes the ModalSheet that shows
                    // MovieDetailsSheet.
                    Box(modifier = Modifier
                        .size(130.dp, 30.dp)
                        .clickable { bottomDialog.value = !bottomDialog.value }
                        .border(
                            0.5.dp,
                            Color(android.graphics.Color.parseColor("#FFD13C")),
                            shape = RoundedCornerShape(10.dp)
                        ),
                        contentAlignment = Alignment.Center) {
                        Text(
                            text = "المزيد من التفاصيل ...",
                            color = Color(android.graphics.Color.parseColor( "#FFD13C")),
                            fontSize = 13.sp
                        )
                    }
                }
                Spacer(modifier = Modifier
                    .fillMaxHeight(.5f))
            }
            // This column overlays the whole box, and Arrangement.Bottom keeps the button row 40dp
            // above the bottom edge whatever the content above it.
            Column(
                modifier = Modifier
                    .padding(bottom = 40.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Bottom
            ){
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 15.dp, end = 15.dp),
                    horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    // The button's loading state is set before the request is sent. watch_url
                    // keeps the part of movie.watch after "playback=", so "…?playback=abc" gives
                    // "abc". substringAfter returns the whole string when the marker is missing,
                    // and a null watch becomes the string "null" through toString.
                    Button(
                        onClick = {
                            watchLoading.value = true
                            val watch_url = if (movie.value.watch!= null) movie.value.watch?.substringAfter("playback=") else null
                            val retrofit: Retrofit =
                                Retrofit.Builder().baseUrl("https://www.streamhub.example/api/")
                                    .addConverterFactory(GsonConverterFactory.create()).build()
                            val apiService: ApiService = retrofit.create(ApiService::class.java)
                            val call: Call<StreamingModel> =
                                apiService.getStreaming(movie.value.id?.toString() ?: "null",
                                    watch_url.toString(),"_valvotix-access-token=${get_access_token.value};"+
                                            " _valvotix-profile-id=${get_profile_id.value}")
                            // On status 200 this fills the stream and opens the movie player.
                            call.enqueue(StreamingNavigateCallback(navController, watch_url.toString(), streamingLinkModel, trailerUrl, watchLoading, movie, title))
                        },
                        shape = RoundedCornerShape(15.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color(
                            android.graphics.Color.parseColor("#FFD13C"))),
                        modifier = Modifier.fillMaxWidth(.45f).height(55.dp)
                    ) {
                        // While watchLoading is true, the label and icon are replaced by the
                        // Lottie animation. Int.MAX_VALUE iterations keep it looping.
                        if (watchLoading.value){
                            LottieAnimation(
                                composition = result.value,
                                iterations = Int.MAX_VALUE,
                                modifier = Modifier.size( 20.dp)
                            )
                        }else {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(5.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = " مشاهدة",
                                    color = Color.Black,
                                    fontSize = 17.sp,
                                    fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold))
                                )
                                Image(
                                    painter = painterResource(id = R.drawable.play_arrow),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(30.dp)

                                )
                            }
                        }
                    }
                    // downloads is cleared before the request, so qualities from an earlier tap
                    // cannot show in the sheet. In the Row, this button's 0.85 fraction applies to
                    // the width left after the watch button. For example, on a 400dp row the watch
                    // button takes 180dp, this one takes 0.85 × 220 = 187dp, and SpaceBetween puts
                    // the remaining 33dp between them.
                    Button(
                        onClick = {
                            downloadsLoading.value = true
                            downloads.clear()
                            val watch_url = if (movie.value.watch!= null) movie.value.watch?.substringAfter("playback=") else null
                            val retrofit: Retrofit =
                                Retrofit.Builder().baseUrl("https://www.streamhub.example/api/")
                                    .addConverterFactory(GsonConverterFactory.create()).build()
                            val apiService: ApiService = retrofit.create(ApiService::class.java)
                            val call: Call<StreamingModel> =
                                apiService.getDownload(movie.value.id?.toString() ?: "null",
                                    watch_url.toString(),"_valvotix-access-token=${get_access_token.value};"+
                                            " _valvotix-profile-id=${get_profile_id.value}")
                            // On status 200 this lists the offered qualities and opens the sheet.
                            call.enqueue(DownloadListCallback(downloads, downloadDialog, downloadsLoading))
                        },
                        shape = RoundedCornerShape(15.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color(
                            android.graphics.Color.parseColor("#FFD13C"))),
                        modifier = Modifier
                            .fillMaxWidth(.85f)
                            .height(55.dp)
                    ) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(5.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // This is the same loading swap as the watch button, driven by
                                // downloadsLoading instead of watchLoading.
                                if (downloadsLoading.value){
                                    LottieAnimation(
                                        composition = result.value,
                                        iterations = Int.MAX_VALUE,
                                        modifier = Modifier.size( 20.dp)
                                    )
                                }else {
                                    Text(
                                        text = " تحميل",
                                        color = Color.Black,
                                        fontSize = 17.sp,
                                        fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold))
                                    )
                                    Image(
                                        painter = painterResource(id = R.drawable.cloud_download),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .size(30.dp)

                                    )
                                }
                            }
                    }
                }
            }
        }
    }



    // When the sheet reports a visibility change, onVisibleChange copies it back into
    // bottomDialog, so the flag and the sheet stay in step. The content is forced to right-to-left
    // layout.
    ModalSheet(
        visible = bottomDialog.value,
        onVisibleChange = {
            bottomDialog.value = it
        },
        shape = RoundedCornerShape(
            topEnd = 30.dp,
            topStart = 30.dp,
            bottomStart = 0.dp,
            bottomEnd = 0.dp
        ),
        scrimColor = Color.Black.copy(0.5f),
    ) {
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            MovieDetailsSheet(movie)
        }
    }


    // This sheet works the same way through downloadDialog. DownloadSheet also receives that flag,
    // so its row action can act on the sheet's visibility.
    ModalSheet(
        visible = downloadDialog.value,
        onVisibleChange = {
            downloadDialog.value = it
        },
        shape = RoundedCornerShape(
            topEnd = 30.dp,
            topStart = 30.dp,
            bottomStart = 0.dp,
            bottomEnd = 0.dp
        ),
        scrimColor = Color.Black.copy(0.5f),
    ) {
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            DownloadSheet(downloads,downloadVideoTask,realm,context,movie,downloadDialog)
        }
    }
}
/**
 * MediaPlayer.create prepares the source synchronously and returns its length in milliseconds.
 * Hours are not wrapped, so 90,000,000 ms gives "25:00:00". For 3,725,000 ms, the hours are 1, the
 * minutes are 62 % 60 = 2 and the seconds are 3725 % 60 = 5, which gives "01:02:05".
 */
@SuppressLint("Range")
fun getMediaDuration(mContext: Context, uri: String): String {
    // create gives null for a source the player cannot open; its length is then 0.
    val mPlayer: MediaPlayer? = MediaPlayer.create(mContext, Uri.parse(uri))
    val mDuration = mPlayer?.duration?.toLong() ?: 0L
    val hours = "" + TimeUnit.MILLISECONDS.toHours(mDuration)
    val min = "" + TimeUnit.MILLISECONDS.toMinutes(mDuration) % 60
    val sec = "" + TimeUnit.MILLISECONDS.toSeconds(mDuration) % 60
    // The player is reset and released once its duration is read, so no native player outlives the
    // call.
    mPlayer?.reset()
    mPlayer?.release()
    return String.format("%02d:%02d:%02d", hours.toLong(), min.toLong(), sec.toLong())
}
/**
 * This sends the streaming request for id and playback. On Android, Retrofit runs the enqueue
 * callbacks on the main thread. value receives the stream URL, or "" when it is null, and the
 * whole body, but only when the body's status is 200. Other statuses and network failures are only
 * logged.
 */
fun streaming(id:String,playback:String,value: ( String,StreamingModel)->Unit){
    val retrofit: Retrofit =
        Retrofit.Builder().baseUrl("https://www.streamhub.example/api/")
            .addConverterFactory(GsonConverterFactory.create()).build()
    val apiService: ApiService = retrofit.create(ApiService::class.java)
    val call: Call<StreamingModel> =
        apiService.getStreaming(id,playback,"_valvotix-access-token=ACCESS_TOKEN_PLACEHOLDER; _valvotix-profile-id=PROFILE_ID_PLACEHOLDER;")
    call.enqueue(object : Callback<StreamingModel> {
        override fun onResponse(call: Call<StreamingModel>, response: Response<StreamingModel>) {
            if (response.isSuccessful) {
                Log.d("Main", "success!" + response.body().toString())
            }
            if (response.body()?.status==200){
                value(response.body()?.response?.url.orEmpty(), response.body() ?: StreamingModel())
            }
        }

        override fun onFailure(call: Call<StreamingModel>, t: Throwable) {
            Log.e("Main", "Failed mat" + t.message)
        }

    })
}
/**
 * The trailer id is the second argument here, after the cookie string, which is the reverse of
 * getStreaming's order. On status 200, value receives the response string, with null turned into
 * "". Otherwise nothing is called.
 */
fun getTrailer(trailer_Id:String,value: ( String)->Unit){
    val retrofit: Retrofit =
        Retrofit.Builder().baseUrl("https://www.streamhub.example/api/")
            .addConverterFactory(GsonConverterFactory.create()).build()
    val apiService: ApiService = retrofit.create(ApiService::class.java)
    val call: Call<ResponseModel> =
        apiService.getTrailer("_valvotix-access-token=ACCESS_TOKEN_PLACEHOLDER; _valvotix-profile-id=PROFILE_ID_PLACEHOLDER;",trailer_Id)
    call.enqueue(object : Callback<ResponseModel> {
        override fun onResponse(call: Call<ResponseModel>, response: Response<ResponseModel>) {
            if (response.isSuccessful) {
                Log.d("Main", "success!" + response.body().toString())
            }
            if (response.body()?.status==200){
                value(response.body()?.response.orEmpty())
            }
        }

        override fun onFailure(call: Call<ResponseModel>, t: Throwable) {
            Log.e("Main", "Failed mat" + t.message)
        }

    })
}
/**
 * composed gives each use site its own remembered MutableInteractionSource. The null indication
 * removes the ripple while keeping the click.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    clickable(indication = null,
        interactionSource = remember { MutableInteractionSource() }) {
        onClick()
    }
}
/**
 * The "add" action is sent with the given id, type and section. onClick is called with true only
 * when the body's status is 200. Any other status, a null body or a network failure calls nothing.
 */
fun addToWishList(access_token:String,profileId:String,title:String,type:String,section:String,onClick: (Boolean?)->Unit){
    val retrofit: Retrofit =
        Retrofit.Builder().baseUrl("https://www.streamhub.example/api/")
            .addConverterFactory(GsonConverterFactory.create()).build()
    val apiService: ApiService = retrofit.create(ApiService::class.java)
    val call: Call<ResponseModel> =
        apiService.addToWishList("_valvotix-access-token=${access_token}; _valvotix-profile-id=${profileId}","add", title,type,section )
    call.enqueue(object : Callback<ResponseModel> {
        override fun onResponse(call: Call<ResponseModel>, response: Response<ResponseModel>) {
            if (response.isSuccessful) {
                Log.d("Main", "success!" + response.body().toString())
            }
            if (response.body()?.status==200){
                onClick(true)
            }
        }

        override fun onFailure(call: Call<ResponseModel>, t: Throwable) {
            Log.e("Main", "Failed mat" + t.message)
        }

    })
}
/**
 * This uses the same addToWishList endpoint with the action "delete". It calls back exactly as
 * addToWishList does, true on status 200 and nothing otherwise.
 */
fun removeFromWishList(access_token:String,profileId:String,title:String,type:String,section:String,onClick: (Boolean?)->Unit){
    val retrofit: Retrofit =
        Retrofit.Builder().baseUrl("https://www.streamhub.example/api/")
            .addConverterFactory(GsonConverterFactory.create()).build()
    val apiService: ApiService = retrofit.create(ApiService::class.java)
    val call: Call<ResponseModel> =
        apiService.addToWishList("_valvotix-access-token=${access_token}; _valvotix-profile-id=${profileId}","delete", title,type,section )
    call.enqueue(object : Callback<ResponseModel> {
        override fun onResponse(call: Call<ResponseModel>, response: Response<ResponseModel>) {
            if (response.isSuccessful) {
                Log.d("Main", "success!" + response.body().toString())
            }
            if (response.body()?.status==200){
                onClick(true)
            }
        }

        override fun onFailure(call: Call<ResponseModel>, t: Throwable) {
            Log.e("Main", "Failed mat" + t.message)
        }

    })
}
/**
 * Unlike the add and remove helpers, this one answers every response: true on status 200, and
 * false for any other status or a null body. Only a network failure leaves onClick uncalled.
 */
fun checkWishList(access_token:String,profileId:String,id:String,onClick: (Boolean)->Unit){
    val retrofit: Retrofit =
        Retrofit.Builder().baseUrl("https://www.streamhub.example/api/")
            .addConverterFactory(GsonConverterFactory.create()).build()
    val apiService: ApiService = retrofit.create(ApiService::class.java)
    val call: Call<ResponseModel> =
        apiService.checkWishList( id,"_valvotix-access-token=${access_token}; _valvotix-profile-id=${profileId}")
    call.enqueue(object : Callback<ResponseModel> {
        override fun onResponse(call: Call<ResponseModel>, response: Response<ResponseModel>) {
            if (response.isSuccessful) {
                Log.d("Main", "success!" + response.body().toString())
            }
            if (response.body()?.status==200){
                onClick(true)
            }else{
                onClick(false)
            }
        }

        override fun onFailure(call: Call<ResponseModel>, t: Throwable) {
            Log.e("Main", "Failed mat" + t.message)
        }

    })
}
/**
 * This reads LocalConfiguration, so callers recompose on rotation or resize. For example, a
 * 700dp-wide portrait screen counts as a tablet, but an 800dp-wide landscape screen does not.
 */
@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun isTablet(): Boolean {
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    return if (isLandscape) {
        // For landscape mode, consider tablets with width > 840dp
        configuration.screenWidthDp > 840
    } else {
        // For portrait mode, consider tablets with width > 600dp
        configuration.screenWidthDp > 600
    }
}

/**
 * The "more details" sheet: the poster beside the film's name, genres and story.
 */
@Composable
fun MovieDetailsSheet(movie: MutableState<ResponseMoviesModel>) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 35.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        // The poster and the text column each take half the row through weight(0.5). Fit keeps the
        // whole poster visible within a 600dp height on tablets or 300dp otherwise.
        Image(
            painter = rememberAsyncImagePainter(model = movie.value.poster ?: ""),
            contentDescription = "",
            modifier = Modifier
                .weight(.5f)
                .height(if (isTablet()) 600.dp else 300.dp)
                .clip(RoundedCornerShape(5.dp)),
            contentScale = ContentScale.Fit
        )
        Column(
            modifier = Modifier
                .padding(start = 5.dp)
                .weight(.5f),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Text(
                text = movie.value.name ?: "",
                color = Color.White,
                fontSize = if (isTablet()) 30.sp else 18.sp,
                maxLines = 2,
                fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, weight = FontWeight.Bold))
            )
            // Genre names are joined with " • ", so two genres named A and B show "A • B". A null
            // name gives an empty slot, and a null list gives an empty line.
            Text(
                text = movie.value.genres?.joinToString(" • ") { it.name ?: "" } ?: "",
                color = Color.White.copy(0.7f),
                fontSize = 12.sp
            )
            // The film's name is shown again behind a fixed Arabic prefix, with a null name giving
            // just the prefix.
            Text(
                text = "فيلم " + (movie.value.name ?: ""),
                color = Color(android.graphics.Color.parseColor("#FFD13C")),
                fontSize = if (isTablet()) 15.sp else 13.sp
            )
            Text(text = movie.value.story ?: "", color = Color.White.copy(.4f), fontSize = 10.sp)
        }
    }
}

/**
 * The download sheet: one row per quality of the film's stream; a tap starts the download and
 * records it in Realm.
 */
@Composable
fun DownloadSheet(
    downloads: SnapshotStateList<DownloadStreamingModel>,
    downloadTask: DownloadVideoTask,
    realm: Realm,
    context: Context,
    movie: MutableState<ResponseMoviesModel>,
    downloadDialog: MutableState<Boolean>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(15.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text(
            text = movie.value.name ?: "",
            color = Color.White,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, weight = FontWeight.Bold))
        )
        // One clickable row is drawn per entry, in list order. An empty list shows only the title.
        // The row's action is built anew on each recomposition and receives that row's entry and
        // the screen's shared objects.
        downloads.forEach { download ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(45.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.White.copy(.08f))
                    .clickable(onClick = StartDownloadAction(download, downloadTask, realm, context, movie, downloadDialog)),
                contentAlignment = Alignment.Center
            ) {
                // Each row shows the entry's label, with a null label shown as an empty row.
                Text(text = download.label ?: "", color = Color.White, fontSize = 13.sp)
            }
        }
    }
}

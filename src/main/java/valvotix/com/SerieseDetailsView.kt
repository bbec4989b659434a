/*
 * Shows one series: it fetches the series by its id once a stored access token is available, then
 * draws a header with a muted, looping trailer or a backdrop image, followed by the title, genres,
 * story, season tabs and the episodes of the selected season. All data lives in remembered Compose
 * state. The network callbacks write to that state and the layout reads it, so each answer
 * triggers a recomposition. A play tap requests a stream and navigates to the series player route.
 * A download tap requests the download options and opens a sheet listing them, whose rows hand off
 * to DownloadStartAction. Phones get a single column, tablets a three-column grid, with the same
 * state behind both.
 */
package valvotix.com

import android.widget.FrameLayout
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import eu.wewox.modalsheet.ModalSheet
import valvotix.com.Models.ApiService
import valvotix.com.Models.DataStore
import valvotix.com.Models.Screens
import valvotix.com.Models.DownloadItem
import valvotix.com.Models.DownloadStreamingModel
import valvotix.com.Models.DownloadVideoTask
import valvotix.com.Models.EpisodesListResponseModel
import valvotix.com.Models.MoviesModel
import valvotix.com.Models.ResponseMoviesModel
import valvotix.com.Models.StreamingModel
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Uses seriesId only for the initial content request and the bookmark check. Every later call,
 * including the bookmark toggle, stream and download requests, reads seriesModel.id from the
 * loaded model instead, so those calls depend on the content answer having arrived first.
 */
@Composable
fun SeriesDetailsView(navController: NavController, seriesId: String) {

    // Drives the details sheet at the end of the function. The bordered button under the story
    // flips it, and the sheet writes back every visibility change it reports, so the flag and the
    // sheet stay in step.
    var showDetailsSheet by remember { mutableStateOf(false) }
    // Kept as a State holder and not only as a delegate, because the holder itself is passed to
    // DownloadStartAction. The delegate on the next line reads and writes the same holder, so a
    // change made through either side reaches the sheet.
    val showDownloadSheetState = remember { mutableStateOf(false) }
    var showDownloadSheet by showDownloadSheetState
    // Set to true when a play tap sends the stream request, and back to false on every answer or
    // failure, before the body is checked.
    var streamLoading by remember { mutableStateOf(false) }
    // Bookmark state: it picks the accent or the translucent background of the bookmark button and
    // decides whether a tap adds or removes. It changes only inside the callbacks given to
    // checkWishList, addToWishList and removeFromWishList, never directly on the tap.
    var watchList by remember { mutableStateOf(false) }
    // Player title, built in the stream callback from the series name and the episode name joined
    // by " - ". With series "Alpha" and episode "Ep 2" it reads "Alpha - Ep 2" before it goes
    // through routeSegment into the route.
    var title by remember { mutableStateOf("") }
    // Id of the season whose tab is highlighted and whose episodes are listed; 0 stands for none.
    // It is set to the first season on load and changed by a tab tap, with no new request, because
    // every season's episodes are already in the list. Ids are compared after mapping null to 0.
    var selectedSeasonId by remember { mutableStateOf(0) }
    var selectedSeasonName by remember { mutableStateOf("") }
    // Id of the episode whose stream request is pending, or 0 when none; the matching tile swaps
    // its play button for the loading animation. It is cleared on failure and on an empty body,
    // but it stays set after a successful answer, when the screen navigates away.
    var selectedEpisodeId by remember { mutableStateOf(0) }
    // A holder for the same reason as the download sheet flag: DownloadStartAction receives it.
    // Both the play tap and the download tap overwrite it, and the download sheet shows it as its
    // heading, so the heading names the last episode tapped with either button.
    val selectedEpisodeNameState = remember { mutableStateOf("") }
    var selectedEpisodeName by selectedEpisodeNameState
    // Id of the episode whose download options are being fetched, or 0; the matching row shows the
    // loading animation in place of the cloud button. Unlike selectedEpisodeId, it is reset on
    // every answer, success or not.
    var selectedEpisodeDownloadId by remember { mutableStateOf(0) }

    // Download options for the sheet, held in a snapshot list so that adding to it recomposes the
    // sheet's rows. It is emptied on each download tap before the request goes out, so options of
    // an earlier episode never show under a new heading.
    var downloads = remember { mutableStateListOf<DownloadStreamingModel>() }
    // Every episode of every season in one flat list, filled once per content answer. Season
    // filtering happens while drawing, not here. With seasons of 3 and 2 episodes the list holds
    // 5, and the first tab shows the 3 whose season_id matches.
    var episodes = remember { mutableStateListOf<EpisodesListResponseModel>() }

    // Starts as an empty ResponseMoviesModel, so until the content answer arrives its fields are
    // null and the layout shows empty texts and no tabs. The holder is passed to
    // DownloadStartAction, and the delegate on the next line shares it.
    val seriesModelState = remember { mutableStateOf(ResponseMoviesModel()) }
    var seriesModel by seriesModelState
    // Last stream answer, replaced on each successful play request.
    var streamingModel by remember { mutableStateOf(StreamingModel()) }
    var videoURl by remember { mutableStateOf("") }
    // Trailer source from the content answer, used directly as a media URI. While it is empty the
    // header shows the backdrop image; once it is non-empty the header switches to the player.
    var trailer_Id by remember { mutableStateOf("") }

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The store is built from the current context. Its flows below are collected with placeholder
    // initial values, so the first frames see an empty token and profile until the stored values
    // are read.
    val store = DataStore(context)

    // Of these values, the access token and the profile id are the ones read further down. They
    // are passed to every request and wish-list call made from this screen.
    val signedIn = store.getSignedIn.collectAsState(initial = false)
    val userid = store.getUserid.collectAsState(initial = 0)
    val username = store.getUsername.collectAsState(initial = "")
    val firstname = store.getFirstname.collectAsState(initial = "")
    val lastname = store.getLastname.collectAsState(initial = "")
    val premium_status = store.getPremium_status.collectAsState(initial = false)
    val premium_expiration = store.getPremium_expiration.collectAsState(initial = 0)
    val store_account = store.getStore_account.collectAsState(initial = false)
    val access_token = store.getAccess_token.collectAsState(initial = "")
    val profile = store.getProfileId.collectAsState(initial = "")
    val avatar = store.getAvatar.collectAsState(initial = "")

    val sadFaceComposition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.sad_face)
    )
    // One animation shared by the play and download loading indicators. It loops for as long as
    // the matching request is pending.
    val loadingComposition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.circlewave2)
    )

    // Realm with a single DownloadItem schema in the default file. With
    // deleteRealmIfMigrationNeeded, a schema that no longer matches the stored file makes Realm
    // delete the file and its records instead of migrating them.
    val config = RealmConfiguration.Builder(
        schema = setOf(
            DownloadItem::class
        )
    )
        .name("default.realm")
        .schemaVersion(1)
        .deleteRealmIfMigrationNeeded()
        .build()
    // Opened once for the screen and closed when it leaves.
    val realm: Realm = remember { Realm.open(config) }
    DisposableEffect(realm) { onDispose { realm.close() } }

    // A new task object is constructed on every recomposition. The one current when a download row
    // is tapped is handed to DownloadStartAction together with the realm.
    val task = DownloadVideoTask()
    // Keyed on the token, so the series and its bookmark state are asked once DataStore delivers
    // it after the first frame; an earlier answer without it could land last and leave the
    // bookmark wrong.
    LaunchedEffect(key1 = access_token.value) {
        // Skips the first run, which sees the empty initial token. If the store holds no token at
        // all, this line is never passed, so no request is sent and the screen keeps its empty
        // model.
        if (access_token.value.isEmpty()) return@LaunchedEffect
        // A Retrofit client with a Gson converter is built for this single request; each later tap
        // builds its own the same way.
        val apiService = Retrofit.Builder()
            .baseUrl("https://www.streamsite.example/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
        // The cookie header has two pairs joined by "; ". With token "abc" and profile "7" it
        // reads "_valvotix-access-token=abc; _valvotix-profile-id=7".
        val cookies = "_valvotix-access-token=${access_token.value ?: ""}; _valvotix-profile-id=${profile.value ?: ""}"
        // The route's series id goes in as given, along with the cookie header. Retrofit on
        // Android delivers enqueue callbacks on the main thread, so the callbacks below can write
        // Compose state directly.
        val call = apiService.getContent(seriesId.toString(), cookies)
        call.enqueue(object : Callback<MoviesModel> {
            override fun onResponse(
                call: Call<MoviesModel>,
                response: Response<MoviesModel>
            ) {
                // A non-2xx status gives a null body, and a body without the response field gives
                // null too. Both end the callback here and leave the screen as it was.
                val model = response.body()?.response ?: return
                // The model is stored first, so the layout and any later tap see the loaded id,
                // type, section and seasons.
                seriesModel = model
                // The bookmark state comes from the watch list endpoint; only a 200 there marks the
                // series as bookmarked.
                checkWishList(access_token.value ?: "", profile.value ?: "", seriesId) { watchList = it }
                // A missing trailer becomes an empty string, which keeps the backdrop image in the
                // header.
                trailer_Id = model.trailer ?: ""
                // Preselects the first season in the order the server sent. With null or empty
                // seasons it becomes 0, and the flattened list below is empty as well.
                selectedSeasonId = model.seasons?.firstOrNull()?.id ?: 0
                // Clearing first keeps the list from doubling if the effect runs again after a
                // token change. A season whose episode list is null counts as having no episodes.
                episodes.clear()
                episodes.addAll(model.seasons?.flatMap { it.episodes_list ?: emptyList() } ?: emptyList())
            }

            // A transport failure is ignored. The screen stays with its current model, and nothing
            // retries unless the token key changes.
            override fun onFailure(call: Call<MoviesModel>, t: Throwable) {}
        })
    }

    // Picks the phone or tablet layout. Both read and write the same state declared above, so only
    // the episode area and a few sizes differ between them.
    if (!isTablet()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {
            // The whole page scrolls as one column. The episode list is not lazy, so every episode
            // of the selected season is composed at once.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .verticalScroll(rememberScrollState())
            ) {
                // Header layers in drawing order: trailer player or backdrop, then the gradient,
                // then the top bar. In a Box each later child is drawn over the earlier ones.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(550.dp)
                ) {
                    // With no trailer, the backdrop URL from the model is loaded; it is an empty
                    // string until the content answer arrives.
                    if (trailer_Id.isEmpty()) {
                        Image(
                            painter = rememberAsyncImagePainter(
                                model = seriesModel.backdrop ?: "",
                            ),
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(550.dp),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        // remember has no key, so the player is built once for the trailer value
                        // seen when this branch first composes. A later change of trailer_Id does
                        // not reach it while the branch stays composed. Playback starts at once
                        // and loops all items.
                        val exoPlayer = remember {
                            ExoPlayer.Builder(context).build().apply {
                                setMediaItem(MediaItem.fromUri("$trailer_Id"))
                                repeatMode = Player.REPEAT_MODE_ALL
                                prepare()
                                play()
                            }
                        }
                        // The player sits 90dp below the top of the 550dp header. With
                        // fillMaxHeight(.3f) in the remaining 460dp it is 138dp tall and full
                        // width.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(top = 90.dp),
                            verticalArrangement = Arrangement.Top
                        ) {
                            // The factory runs once, attaching the player without controls and
                            // setting its volume to 0, so the trailer plays muted and cannot be
                            // paused from this view.
                            AndroidView(
                                factory = {
                                    PlayerView(context).apply {
                                        player = exoPlayer
                                        useController = false
                                        exoPlayer.volume = 0f
                                        FrameLayout.LayoutParams(
                                            FrameLayout.LayoutParams.MATCH_PARENT,
                                            FrameLayout.LayoutParams.MATCH_PARENT
                                        )
                                    }
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .fillMaxHeight(.3f)
                            )
                            // Lives inside the trailer branch, so the player is released when the
                            // screen leaves, or when trailer_Id turns empty again and the backdrop
                            // branch replaces this one.
                            DisposableEffect(Unit) {
                                onDispose {
                                    exoPlayer.release()
                                }
                            }
                        }
                    }
                    // Five stops: clear at the top, half dark in the middle and fully black over
                    // the last two. The header therefore fades into the black page behind the text
                    // that is shifted up over it.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(550.dp)
                            .background(
                                brush = Brush.verticalGradient(
                                    colors = listOf(
                                        Color.Black.copy(0f),
                                        Color.Black.copy(0.3f),
                                        Color.Black.copy(0.6f),
                                        Color.Black.copy(1f),
                                        Color.Black.copy(1f)
                                    )
                                )
                            ),
                        contentAlignment = Alignment.Center
                    ) {}
                    // Drawn last in the header, so the back and bookmark buttons sit above both
                    // the trailer and the gradient.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 15.dp)
                            .padding(top = 40.dp),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // Back button: it pops the navigation back stack.
                        Image(
                            painter = painterResource(id = R.drawable.next),
                            contentDescription = "",
                            modifier = Modifier
                                .size(30.dp)
                                .noRippleClickable { navController.popBackStack() },
                            contentScale = ContentScale.Crop,
                            colorFilter = ColorFilter.tint(Color.White)
                        )
                        // Bookmark toggle. The current watchList chooses removal or addition, and
                        // the callback passed to the chosen call sets the new value, so the flag
                        // flips only when that function invokes its callback. Id, type and section
                        // come from the loaded model.
                        Box(
                            modifier = Modifier
                                .size(40.dp, 40.dp)
                                .clip(RoundedCornerShape(10.dp))
                                .clickable {
                                    if (watchList) {
                                        removeFromWishList(
                                            access_token.value ?: "",
                                            profile.value ?: "",
                                            seriesModel.id.toString(),
                                            seriesModel.type ?: "",
                                            seriesModel.section ?: ""
                                        ) { watchList = false }
                                    } else {
                                        addToWishList(
                                            access_token.value ?: "",
                                            profile.value ?: "",
                                            seriesModel.id.toString(),
                                            seriesModel.type ?: "",
                                            seriesModel.section ?: ""
                                        ) { watchList = true }
                                    }
                                }
                                .background(
                                    if (watchList) Color(android.graphics.Color.parseColor("#FFD13C"))
                                    else Color.White.copy(0.2f)
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.bookmark),
                                contentDescription = "",
                                modifier = Modifier.size(20.dp),
                                contentScale = ContentScale.Crop,
                                colorFilter = ColorFilter.tint(Color.White)
                            )
                        }
                    }
                }
                // offset moves the block up 100dp over the header's dark lower part without
                // changing its measured size, so the column still takes its full height in the
                // scroll.
                Column(
                    modifier = Modifier
                        .padding(bottom = 20.dp)
                        .offset(y = (-100).dp)
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 15.dp),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Column {
                            // Series title: a fixed Arabic prefix followed by the name, or
                            // followed by nothing before the model loads.
                            Text(
                                text = "مسلسل " + (seriesModel.name ?: ""),
                                color = Color.White,
                                fontSize = 20.sp,
                                fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, weight = FontWeight.Bold))
                            )
                            // Season count taken from the list size, followed by fixed Arabic
                            // text.
                            Text(
                                text = ("${seriesModel.seasons?.size} مواسم"),
                                color = Color.White.copy(.4f),
                                fontSize = 13.sp
                            )
                        }
                    }
                    // Genres
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 15.dp)
                            .padding(vertical = 15.dp),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(10.dp)
                        ) {
                            // One fixed-size 80 by 30dp chip per genre. Unlike the seasons row
                            // below, this row has no horizontal scroll.
                            seriesModel.genres?.forEach { genre ->
                                Box(
                                    modifier = Modifier
                                        .size(80.dp, 30.dp)
                                        .clip(RoundedCornerShape(10.dp))
                                        .background(Color(android.graphics.Color.parseColor("#FFFFFF")).copy(.08f)),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        text = "${genre.name ?: ""}",
                                        color = Color.White.copy(.5f),
                                        fontSize = 13.sp
                                    )
                                }
                            }
                        }
                    }
                    // Description
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 15.dp)
                            .padding(vertical = 10.dp)
                    ) {
                        // Story text from the model, empty until it loads.
                        Text(
                            text = "${seriesModel.story ?: ""}",
                            color = Color.White.copy(.4f),
                            fontSize = 13.sp,
                        )
                    }
                    // More details
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 15.dp)
                            .padding(vertical = 10.dp),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Flips the flag that opens the details sheet declared at the end of the
                        // function.
                        Box(
                            modifier = Modifier
                                .size(130.dp, 30.dp)
                                .clickable { showDetailsSheet = !showDetailsSheet }
                                .border(
                                    0.5.dp,
                                    Color(android.graphics.Color.parseColor("#FFD13C")),
                                    RoundedCornerShape(10.dp)
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "المزيد من التفاصيل ...",
                                color = Color(android.graphics.Color.parseColor("#FFD13C")),
                                fontSize = 13.sp
                            )
                        }
                    }
                    // Seasons
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 15.dp)
                            .padding(vertical = 15.dp)
                            .horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(15.dp)
                        ) {
                            // One tab per season. A tap only changes selectedSeasonId; the episode
                            // filter and the highlight follow on the next recomposition, with no
                            // request sent.
                            seriesModel.seasons?.forEach { season ->
                                Box(
                                    modifier = Modifier
                                        .size(130.dp, 50.dp)
                                        .clip(RoundedCornerShape(10.dp))
                                        .background(Color(android.graphics.Color.parseColor("#FFFFFF")).copy(.08f))
                                        .noRippleClickable { selectedSeasonId = season.id ?: 0 },
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        text = "${season.name}",
                                        color = if (selectedSeasonId == (season.id ?: 0))
                                            Color(android.graphics.Color.parseColor("#FFD13C"))
                                        else Color.White,
                                        fontSize = 14.sp
                                    )
                                    // The selected tab gets a faint accent overlay on top of its
                                    // label, in addition to the accent text color.
                                    if (selectedSeasonId == (season.id ?: 0)) {
                                        Box(
                                            modifier = Modifier
                                                .size(130.dp, 50.dp)
                                                .clip(RoundedCornerShape(10.dp))
                                                .background(Color(android.graphics.Color.parseColor("#FFD13C")).copy(.1f))
                                        ) {}
                                    }
                                }
                            }
                        }
                    }
                    // Episodes
                    Column(
                        verticalArrangement = Arrangement.spacedBy(15.dp)
                    ) {
                        // Walks the whole flat list on every recomposition and draws only the
                        // episodes whose season_id, with null read as 0, equals the selected
                        // season.
                        episodes.forEach { episode ->
                            if (selectedSeasonId == (episode.season_id ?: 0)) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 15.dp),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Box(
                                            contentAlignment = Alignment.Center
                                        ) {
                                            // Thumbnail at half the row width and 100dp tall,
                                            // cropped to its rounded corners.
                                            Image(
                                                painter = rememberAsyncImagePainter(
                                                    model = episode.thumb ?: "",
                                                ),
                                                contentDescription = "",
                                                modifier = Modifier
                                                    .fillMaxWidth(.5f)
                                                    .height(100.dp)
                                                    .clip(RoundedCornerShape(15.dp)),
                                                contentScale = ContentScale.Crop
                                            )
                                            // While this episode's stream request is pending, the
                                            // play button is replaced by the animation, so the
                                            // same tile cannot be tapped again until the id is
                                            // cleared.
                                            if (selectedEpisodeId == (episode.id ?: 0)) {
                                                LottieAnimation(
                                                    composition = loadingComposition,
                                                    modifier = Modifier.size(20.dp, 20.dp),
                                                    iterations = LottieConstants.IterateForever
                                                )
                                            } else {
                                                Box(
                                                    modifier = Modifier
                                                        .size(40.dp)
                                                        .clip(RoundedCornerShape(30.dp))
                                                        .background(Color.White.copy(.7f))
                                                        .noRippleClickable {
                                                            // Order matters here: the id and name are set before
                                                            // the request, so the tile shows the loading
                                                            // animation at once and the title built later can
                                                            // use this name.
                                                            streamLoading = true
                                                            selectedEpisodeId = episode.id ?: 0
                                                            selectedEpisodeName = episode.name ?: ""
                                                            // Season and episode ids are frozen as strings at
                                                            // this point. The request below reads the state
                                                            // again, which still holds the same values because
                                                            // nothing has run in between.
                                                            val seasonId = selectedSeasonId.toString()
                                                            val episodeId = selectedEpisodeId.toString()
                                                            val watchPlayback = seriesModel.watch?.substringAfter("playback=")
                                                            val apiService = Retrofit.Builder()
                                                                .baseUrl("https://www.streamsite.example/api/")
                                                                .addConverterFactory(GsonConverterFactory.create())
                                                                .build()
                                                                .create(ApiService::class.java)
                                                            // Stream request for one episode: the series id from
                                                            // the loaded model, the selected season and episode,
                                                            // the episode's playback id or empty text, and a
                                                            // cookie header of the same two-pair form as the
                                                            // content request.
                                                            val call = apiService.getStreamingForSeries(
                                                                "${seriesModel.id?.toString()}",
                                                                selectedSeasonId.toString(),
                                                                selectedEpisodeId.toString(),
                                                                "${episode.playback_id ?: ""}",
                                                                "_valvotix-access-token=${access_token.value}; _valvotix-profile-id=${profile.value}"
                                                            )
                                                            call.enqueue(object : Callback<StreamingModel> {
                                                                override fun onResponse(
                                                                    call: Call<StreamingModel>,
                                                                    response: Response<StreamingModel>
                                                                ) {
                                                                    // Cleared before the body check, so the flag ends
                                                                    // false on every answer, empty or not.
                                                                    streamLoading = false
                                                                    // A null body, as from a non-2xx status, resets the
                                                                    // selection so the play button comes back, then ends
                                                                    // the callback.
                                                                    val body = response.body() ?: return run { selectedEpisodeId = 0 }
                                                                    streamingModel = body
                                                                    // The stream's URL; without one it becomes an empty
                                                                    // string.
                                                                    videoURl = body.response?.url ?: ""
                                                                    // selectedEpisodeName is read when the answer
                                                                    // arrives. If another episode was tapped in the
                                                                    // meantime, the title carries the newer name.
                                                                    title = "${seriesModel.name ?: ""} - $selectedEpisodeName"
                                                                    // The series player route carries the series, the
                                                                    // season and episode captured at tap time, the
                                                                    // playback id, title, type and section.
                                                                    navController.navigate("${Screens.GoToSeriesPlayer.route}/${seriesModel.id}/$seasonId/$episodeId/${routeSegment(episode.playback_id)}/${routeSegment(title)}/${routeSegment(seriesModel.type)}/${routeSegment(seriesModel.section)}")
                                                                }

                                                                // On failure the loading flag and the selection are
                                                                // reset, so the play button shows again; no message is
                                                                // shown.
                                                                override fun onFailure(call: Call<StreamingModel>, t: Throwable) {
                                                                    streamLoading = false
                                                                    selectedEpisodeId = 0
                                                                }
                                                            })
                                                        },
                                                    contentAlignment = Alignment.Center
                                                ) {
                                                    Image(
                                                        painter = painterResource(id = R.drawable.play_button),
                                                        contentDescription = "",
                                                        modifier = Modifier.size(10.dp),
                                                        colorFilter = ColorFilter.tint(Color.White)
                                                    )
                                                }
                                            }
                                        }
                                        // Episode name and a clock icon, centered in a 100dp
                                        // column beside the thumbnail.
                                        Column(
                                            modifier = Modifier
                                                .padding(horizontal = 15.dp)
                                                .height(100.dp),
                                            verticalArrangement = Arrangement.Center
                                        ) {
                                            Column(
                                                verticalArrangement = Arrangement.spacedBy(5.dp)
                                            ) {
                                                Text(
                                                    text = "${episode.name ?: ""}",
                                                    color = Color.White,
                                                    fontSize = 16.sp,
                                                    fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold))
                                                )
                                                Row(
                                                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                                                ) {
                                                    Image(
                                                        painter = painterResource(id = R.drawable.clock),
                                                        contentDescription = "",
                                                        modifier = Modifier.size(20.dp),
                                                        colorFilter = ColorFilter.tint(Color.White.copy(.8f))
                                                    )
                                                }
                                            }
                                        }
                                    }
                                    // While this episode's download options are loading, the cloud
                                    // button is replaced by the shared animation.
                                    if (selectedEpisodeDownloadId == (episode.id ?: 0)) {
                                        LottieAnimation(
                                            composition = loadingComposition,
                                            modifier = Modifier.size(20.dp, 20.dp),
                                            iterations = LottieConstants.IterateForever
                                        )
                                    } else {
                                        Box(
                                            modifier = Modifier
                                                .size(50.dp)
                                                .clip(RoundedCornerShape(25.dp))
                                                .clickable {
                                                    // Sets the pending id, the sheet heading and an
                                                    // empty option list before sending, so the sheet
                                                    // opened by the answer shows only this episode's
                                                    // options.
                                                    selectedEpisodeDownloadId = episode.id ?: 0
                                                    selectedEpisodeName = episode.name ?: ""
                                                    downloads.clear()
                                                    val apiService = Retrofit.Builder()
                                                        .baseUrl("https://www.streamsite.example/api/")
                                                        .addConverterFactory(GsonConverterFactory.create())
                                                        .build()
                                                        .create(ApiService::class.java)
                                                    // Same arguments as the stream request, except that
                                                    // the episode id comes from
                                                    // selectedEpisodeDownloadId, which was just set to
                                                    // this episode.
                                                    val call = apiService.getDownloadForSeries(
                                                        "${seriesModel.id?.toString()}",
                                                        selectedSeasonId.toString(),
                                                        selectedEpisodeDownloadId.toString(),
                                                        "${episode.playback_id ?: ""}",
                                                        "_valvotix-access-token=${access_token.value}; _valvotix-profile-id=${profile.value}"
                                                    )
                                                    call.enqueue(object : Callback<StreamingModel> {
                                                        override fun onResponse(
                                                            call: Call<StreamingModel>,
                                                            response: Response<StreamingModel>
                                                        ) {
                                                            // Every answer, even a non-2xx one with a null body,
                                                            // clears the pending id and opens the sheet. Without
                                                            // a download list the sheet shows only the heading.
                                                            selectedEpisodeDownloadId = 0
                                                            response.body()?.response?.download?.let { downloads.addAll(it) }
                                                            showDownloadSheet = true
                                                        }

                                                        // On a transport failure the indicator is removed
                                                        // and no sheet opens.
                                                        override fun onFailure(call: Call<StreamingModel>, t: Throwable) {
                                                            selectedEpisodeDownloadId = 0
                                                        }
                                                    })
                                                }
                                                .background(Color(android.graphics.Color.parseColor("#FFFFFF")).copy(.08f)),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            Image(
                                                painter = painterResource(id = R.drawable.cloud_download),
                                                contentDescription = "",
                                                modifier = Modifier.size(20.dp),
                                                colorFilter = ColorFilter.tint(Color(android.graphics.Color.parseColor("#FFD13C")))
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    } else {
        // Tablet layout. The header, title, genres, story and season tabs match the phone branch,
        // with no bottom padding on the content. The episodes go into a three-column grid instead
        // of a column.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .verticalScroll(rememberScrollState())
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(550.dp)
                ) {
                    if (trailer_Id.isEmpty()) {
                        Image(
                            painter = rememberAsyncImagePainter(
                                model = seriesModel.backdrop ?: "",
                            ),
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(550.dp),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        // This branch has its own remembered player. Only one of the two branches
                        // is composed at a time, so at most one player exists, and the effect
                        // below releases it.
                        val exoPlayer = remember {
                            ExoPlayer.Builder(context).build().apply {
                                setMediaItem(MediaItem.fromUri("$trailer_Id"))
                                repeatMode = Player.REPEAT_MODE_ALL
                                prepare()
                                play()
                            }
                        }
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(top = 90.dp),
                            verticalArrangement = Arrangement.Top
                        ) {
                            // Same muted, control-free view as on phones: 138dp tall inside the
                            // 460dp below the top padding.
                            AndroidView(
                                factory = {
                                    PlayerView(context).apply {
                                        player = exoPlayer
                                        useController = false
                                        exoPlayer.volume = 0f
                                        FrameLayout.LayoutParams(
                                            FrameLayout.LayoutParams.MATCH_PARENT,
                                            FrameLayout.LayoutParams.MATCH_PARENT
                                        )
                                    }
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .fillMaxHeight(.3f)
                            )
                            DisposableEffect(Unit) {
                                onDispose {
                                    exoPlayer.release()
                                }
                            }
                        }
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(550.dp)
                            .background(
                                brush = Brush.verticalGradient(
                                    colors = listOf(
                                        Color.Black.copy(0f),
                                        Color.Black.copy(0.3f),
                                        Color.Black.copy(0.6f),
                                        Color.Black.copy(1f),
                                        Color.Black.copy(1f)
                                    )
                                )
                            ),
                        contentAlignment = Alignment.Center
                    ) {}
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 15.dp)
                            .padding(top = 40.dp),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.next),
                            contentDescription = "",
                            modifier = Modifier
                                .size(30.dp)
                                .noRippleClickable { navController.popBackStack() },
                            contentScale = ContentScale.Crop,
                            colorFilter = ColorFilter.tint(Color.White)
                        )
                        Box(
                            modifier = Modifier
                                .size(40.dp, 40.dp)
                                .clip(RoundedCornerShape(10.dp))
                                .clickable {
                                    if (watchList) {
                                        removeFromWishList(
                                            access_token.value ?: "",
                                            profile.value ?: "",
                                            seriesModel.id.toString(),
                                            seriesModel.type ?: "",
                                            seriesModel.section ?: ""
                                        ) { watchList = false }
                                    } else {
                                        addToWishList(
                                            access_token.value ?: "",
                                            profile.value ?: "",
                                            seriesModel.id.toString(),
                                            seriesModel.type ?: "",
                                            seriesModel.section ?: ""
                                        ) { watchList = true }
                                    }
                                }
                                .background(
                                    if (watchList) Color(android.graphics.Color.parseColor("#FFD13C"))
                                    else Color.White.copy(0.2f)
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.bookmark),
                                contentDescription = "",
                                modifier = Modifier.size(20.dp),
                                contentScale = ContentScale.Crop,
                                colorFilter = ColorFilter.tint(Color.White)
                            )
                        }
                    }
                }
                // Same 100dp upward offset as on phones, with no bottom padding.
                Column(
                    modifier = Modifier
                        .padding(bottom = 0.dp)
                        .offset(y = (-100).dp)
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 15.dp),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Column {
                            Text(
                                text = "مسلسل " + (seriesModel.name ?: ""),
                                color = Color.White,
                                fontSize = 20.sp,
                                fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, weight = FontWeight.Bold))
                            )
                            Text(
                                text = ("${seriesModel.seasons?.size} مواسم"),
                                color = Color.White.copy(.4f),
                                fontSize = 13.sp
                            )
                        }
                    }
                    // Genres
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 15.dp)
                            .padding(vertical = 15.dp),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(10.dp)
                        ) {
                            seriesModel.genres?.forEach { genre ->
                                Box(
                                    modifier = Modifier
                                        .size(80.dp, 30.dp)
                                        .clip(RoundedCornerShape(10.dp))
                                        .background(Color(android.graphics.Color.parseColor("#FFFFFF")).copy(.08f)),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        text = "${genre.name ?: ""}",
                                        color = Color.White.copy(.5f),
                                        fontSize = 13.sp
                                    )
                                }
                            }
                        }
                    }
                    // Description
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 15.dp)
                            .padding(vertical = 10.dp)
                    ) {
                        Text(
                            text = "${seriesModel.story ?: ""}",
                            color = Color.White.copy(.4f),
                            fontSize = 13.sp,
                        )
                    }
                    // More details
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 15.dp)
                            .padding(vertical = 10.dp),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Box(
                            modifier = Modifier
                                .size(130.dp, 30.dp)
                                .clickable { showDetailsSheet = !showDetailsSheet }
                                .border(
                                    0.5.dp,
                                    Color(android.graphics.Color.parseColor("#FFD13C")),
                                    RoundedCornerShape(10.dp)
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "المزيد من التفاصيل ...",
                                color = Color(android.graphics.Color.parseColor("#FFD13C")),
                                fontSize = 13.sp
                            )
                        }
                    }
                    // Seasons
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 15.dp)
                            .padding(vertical = 15.dp)
                            .horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(15.dp)
                        ) {
                            seriesModel.seasons?.forEach { season ->
                                Box(
                                    modifier = Modifier
                                        .size(130.dp, 50.dp)
                                        .clip(RoundedCornerShape(10.dp))
                                        .background(Color(android.graphics.Color.parseColor("#FFFFFF")).copy(.08f))
                                        .noRippleClickable { selectedSeasonId = season.id ?: 0 },
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        text = "${season.name}",
                                        color = if (selectedSeasonId == (season.id ?: 0))
                                            Color(android.graphics.Color.parseColor("#FFD13C"))
                                        else Color.White,
                                        fontSize = 14.sp
                                    )
                                    if (selectedSeasonId == (season.id ?: 0)) {
                                        Box(
                                            modifier = Modifier
                                                .size(130.dp, 50.dp)
                                                .clip(RoundedCornerShape(10.dp))
                                                .background(Color(android.graphics.Color.parseColor("#FFD13C")).copy(.1f))
                                        ) {}
                                    }
                                }
                            }
                        }
                    }
                    // Episodes
                    NonlazyGrid(
                        3,
                        episodes.size,
                        Modifier.padding(start = 7.5.dp, end = 7.5.dp)
                    ) { i ->
                        if (selectedSeasonId == (episodes[i].season_id ?: 0)) {
                            // NonlazyGrid is given 3 and episodes.size and calls this block with
                            // an index. An index whose episode belongs to another season emits
                            // nothing here.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth(.99f)
                                    .padding(horizontal = 15.dp)
                            ) {
                                Box(
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The thumbnail fills almost the whole cell width, instead of
                                    // half the row as on phones.
                                    Image(
                                        painter = rememberAsyncImagePainter(
                                            model = episodes[i].thumb ?: "",
                                        ),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .fillMaxWidth(.99f)
                                            .height(100.dp)
                                            .clip(RoundedCornerShape(15.dp)),
                                        contentScale = ContentScale.Crop
                                    )
                                    // Same pending-stream check as on phones, read through the
                                    // index.
                                    if (selectedEpisodeId == (episodes[i].id ?: 0)) {
                                        LottieAnimation(
                                            composition = loadingComposition,
                                            modifier = Modifier.size(20.dp, 20.dp),
                                            iterations = LottieConstants.IterateForever
                                        )
                                    } else {
                                        Box(
                                            modifier = Modifier
                                                .size(40.dp)
                                                .clip(RoundedCornerShape(30.dp))
                                                .background(Color.White.copy(.7f))
                                                .noRippleClickable {
                                                    // The episode is read by index inside the tap, from
                                                    // the list as it is at that moment. The rest of the
                                                    // handler follows the phone branch step for step.
                                                    val episode = episodes[i]
                                                    streamLoading = true
                                                    selectedEpisodeId = episode.id ?: 0
                                                    selectedEpisodeName = episode.name ?: ""
                                                    val seasonId = selectedSeasonId.toString()
                                                    val episodeId = selectedEpisodeId.toString()
                                                    val watchPlayback = seriesModel.watch?.substringAfter("playback=")
                                                    val apiService = Retrofit.Builder()
                                                        .baseUrl("https://www.streamsite.example/api/")
                                                        .addConverterFactory(GsonConverterFactory.create())
                                                        .build()
                                                        .create(ApiService::class.java)
                                                    val call = apiService.getStreamingForSeries(
                                                        "${seriesModel.id?.toString()}",
                                                        selectedSeasonId.toString(),
                                                        selectedEpisodeId.toString(),
                                                        "${episode.playback_id ?: ""}",
                                                        "_valvotix-access-token=${access_token.value}; _valvotix-profile-id=${profile.value}"
                                                    )
                                                    call.enqueue(object : Callback<StreamingModel> {
                                                        override fun onResponse(
                                                            call: Call<StreamingModel>,
                                                            response: Response<StreamingModel>
                                                        ) {
                                                            streamLoading = false
                                                            // A null body resets the selection and ends the
                                                            // callback, as in the phone branch.
                                                            val body = response.body() ?: return run { selectedEpisodeId = 0 }
                                                            streamingModel = body
                                                            videoURl = body.response?.url ?: ""
                                                            title = "${seriesModel.name ?: ""} - $selectedEpisodeName"
                                                            // Joins the player route, the series id, the frozen
                                                            // season and episode ids, then the playback id,
                                                            // title, type and section, each of the last four
                                                            // passed through routeSegment. With series 42,
                                                            // season 11 and episode 305 it begins "<player
                                                            // route>/42/11/305/".
                                                            navController.navigate("${Screens.GoToSeriesPlayer.route}/${seriesModel.id}/$seasonId/$episodeId/${routeSegment(episode.playback_id)}/${routeSegment(title)}/${routeSegment(seriesModel.type)}/${routeSegment(seriesModel.section)}")
                                                        }

                                                        override fun onFailure(call: Call<StreamingModel>, t: Throwable) {
                                                            streamLoading = false
                                                            selectedEpisodeId = 0
                                                        }
                                                    })
                                                },
                                            contentAlignment = Alignment.Center
                                        ) {
                                            Image(
                                                painter = painterResource(id = R.drawable.play_button),
                                                contentDescription = "",
                                                modifier = Modifier.size(10.dp),
                                                colorFilter = ColorFilter.tint(Color.White)
                                            )
                                        }
                                    }
                                }
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 10.dp),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Column(
                                        verticalArrangement = Arrangement.Center
                                    ) {
                                        Column(
                                            verticalArrangement = Arrangement.spacedBy(5.dp)
                                        ) {
                                            Text(
                                                text = "${episodes[i].name ?: ""}",
                                                color = Color.White,
                                                fontSize = 14.sp,
                                                fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold))
                                            )
                                            Row(
                                                horizontalArrangement = Arrangement.spacedBy(10.dp)
                                            ) {
                                                Image(
                                                    painter = painterResource(id = R.drawable.clock),
                                                    contentDescription = "",
                                                    modifier = Modifier.size(20.dp),
                                                    colorFilter = ColorFilter.tint(Color.White.copy(.8f))
                                                )
                                            }
                                        }
                                    }
                                    // Download indicator as on phones, with a smaller 40dp button
                                    // and a 15dp icon.
                                    if (selectedEpisodeDownloadId == (episodes[i].id ?: 0)) {
                                        LottieAnimation(
                                            composition = loadingComposition,
                                            modifier = Modifier.size(20.dp, 20.dp),
                                            iterations = LottieConstants.IterateForever
                                        )
                                    } else {
                                        Box(
                                            modifier = Modifier
                                                .size(40.dp)
                                                .clip(RoundedCornerShape(25.dp))
                                                .clickable {
                                                    // Reads the episode by index at tap time, then sets
                                                    // the pending id, the heading and the empty list in
                                                    // the same order as the phone branch.
                                                    val episode = episodes[i]
                                                    selectedEpisodeDownloadId = episode.id ?: 0
                                                    selectedEpisodeName = episode.name ?: ""
                                                    downloads.clear()
                                                    val apiService = Retrofit.Builder()
                                                        .baseUrl("https://www.streamsite.example/api/")
                                                        .addConverterFactory(GsonConverterFactory.create())
                                                        .build()
                                                        .create(ApiService::class.java)
                                                    val call = apiService.getDownloadForSeries(
                                                        "${seriesModel.id?.toString()}",
                                                        selectedSeasonId.toString(),
                                                        selectedEpisodeDownloadId.toString(),
                                                        "${episode.playback_id ?: ""}",
                                                        "_valvotix-access-token=${access_token.value}; _valvotix-profile-id=${profile.value}"
                                                    )
                                                    call.enqueue(object : Callback<StreamingModel> {
                                                        override fun onResponse(
                                                            call: Call<StreamingModel>,
                                                            response: Response<StreamingModel>
                                                        ) {
                                                            // Same handling as on phones: every answer clears
                                                            // the pending id and opens the sheet, with options
                                                            // added only when the list is present.
                                                            selectedEpisodeDownloadId = 0
                                                            response.body()?.response?.download?.let { downloads.addAll(it) }
                                                            showDownloadSheet = true
                                                        }

                                                        override fun onFailure(call: Call<StreamingModel>, t: Throwable) {
                                                            selectedEpisodeDownloadId = 0
                                                        }
                                                    })
                                                }
                                                .background(Color(android.graphics.Color.parseColor("#FFFFFF")).copy(.08f)),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            Image(
                                                painter = painterResource(id = R.drawable.cloud_download),
                                                contentDescription = "",
                                                modifier = Modifier.size(15.dp),
                                                colorFilter = ColorFilter.tint(Color(android.graphics.Color.parseColor("#FFD13C")))
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Details sheet bound to showDetailsSheet. onVisibleChange stores whatever visibility the
    // sheet reports, so closing it from the sheet side clears the flag too.
    ModalSheet(
        visible = showDetailsSheet,
        onVisibleChange = {
            showDetailsSheet = it
        },
        shape = RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp),
        scrimColor = Color.Black.copy(.5f)
    ) {
        // Forces right-to-left inside the sheet. The Row then puts its first child, the poster, on
        // the right, and the text column's start padding falls between the poster and the text.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            // Transparent over the upper half, darkening to black at the bottom, painted behind
            // the poster and the text.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                Color.Transparent,
                                Color.Transparent,
                                Color.Black.copy(.2f),
                                Color.Black.copy(.7f),
                                Color.Black,
                            )
                        )
                    )
                    .padding(horizontal = 10.dp, vertical = 35.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                // Poster and text split the width evenly through equal weights. The poster is
                // 600dp tall and scaled to fit without cropping.
                Image(
                    painter = rememberAsyncImagePainter(
                        model = seriesModel.poster ?: "",
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .weight(.5f)
                        .height(600.dp)
                        .clip(RoundedCornerShape(5.dp)),
                    contentScale = ContentScale.Fit
                )

                Column(
                    modifier = Modifier
                        .padding(start = 5.dp)
                        .weight(.5f),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    Column(
                        modifier = Modifier.padding(vertical = 5.dp),
                        verticalArrangement = Arrangement.spacedBy(5.dp)
                    ) {
                        // Name capped at two lines; 30sp on tablets and 18sp otherwise.
                        Text(
                            text = seriesModel.name ?: "",
                            color = Color.White,
                            fontSize = if (isTablet()) 30.sp else 18.sp,
                            maxLines = 2,
                            fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, weight = FontWeight.Bold))
                        )

                        // Holds the genre strip at a fixed 35dp height. The LazyRow inside scrolls
                        // sideways when the chips are wider than the column.
                        BoxWithConstraints(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(35.dp)
                        ) {
                            LazyRow(
                                state = rememberLazyListState(),
                                horizontalArrangement = Arrangement.spacedBy(10.dp)
                            ) {
                                // A null genres list adds no items. Each genre becomes a bordered
                                // chip whose size, corner radius and text size depend on
                                // isTablet().
                                seriesModel.genres?.let {
                                    itemsIndexed(it) { index, element ->
                                        Box(
                                            modifier = Modifier
                                                .clip(RoundedCornerShape(if (isTablet()) 10.dp else 5.dp))
                                                .size(
                                                    if (isTablet()) 100.dp else 80.dp,
                                                    if (isTablet()) 45.dp else 20.dp
                                                )
                                                .border(
                                                    border = BorderStroke(
                                                        width = .2f.dp,
                                                        color = Color.White.copy(0.7f)
                                                    ),
                                                    shape = RoundedCornerShape(
                                                        if (isTablet()) 10.dp else 5.dp
                                                    )
                                                ),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            Text(
                                                text = (element.name ?: ""),
                                                color = Color.White,
                                                fontSize = if (isTablet()) 15.sp else 7.sp,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The same prefixed title as on the page, shown here in the accent color.
                    Text(
                        text = "مسلسل " + (seriesModel.name ?: ""),
                        color = Color(android.graphics.Color.parseColor("#FFD13C")),
                        fontSize = if (isTablet()) 15.sp else 13.sp
                    )

                    // Story at 10sp, in the same faded white as on the page.
                    Text(
                        text = seriesModel.story ?: "",
                        color = Color.White.copy(.4f),
                        fontSize = 10.sp
                    )
                }
            }
        }
    }

    // Download sheet: opened by every download answer, and closed by a row tap or when the sheet
    // reports itself hidden.
    ModalSheet(
        visible = showDownloadSheet,
        onVisibleChange = {
            showDownloadSheet = it
        },
        shape = RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp),
        scrimColor = Color.Black.copy(.5f)
    ) {
        // Right-to-left here as well, so the heading and the rows align to the right.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(15.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Heading with the name of the last episode whose play or download button was
                // tapped.
                Text(
                    text = selectedEpisodeName,
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.bahij_thesansarabic_bold, weight = FontWeight.Bold))
                )
                // One row per option, in the order received, labeled with its label or with empty
                // text.
                downloads.forEach { download ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(45.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(Color.White.copy(.08f))
                            .clickable {
                                // Closes the sheet before handing off the tapped option.
                                showDownloadSheet = false
                                // Builds DownloadStartAction from the tapped option, the task, the
                                // open realm, the context and three state holders, and the
                                // trailing () invokes it at once inside this click handler.
                                // Passing holders, not values, gives it their contents as they are
                                // when it runs.
                                DownloadStartAction(download, task, realm, context, seriesModelState, selectedEpisodeNameState, showDownloadSheetState)()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = download.label ?: "",
                            color = Color.White,
                            fontSize = 13.sp
                        )
                    }
                }
            }
        }
    }
}

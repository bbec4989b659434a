/*
 * Plays one series episode full-screen in landscape. It first fetches stream details over
 * Retrofit, using the access token and profile id collected from DataStore. Once the callback
 * fills videoURl with the first download entry, it builds an ExoPlayer for it. A Player.Listener
 * and a one-second polling loop copy the player's duration and position into Compose state. The
 * overlay controls (play/pause, skip, seek slider, quality and speed panels) send the user's
 * choices straight back into the same player. Disposers restore portrait orientation and the
 * system bars, then stop and release the player when the screen leaves composition.
 */
package valvotix.com

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.NavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import valvotix.com.Models.ApiService
import valvotix.com.Models.DataStore
import valvotix.com.Models.SpeedModel
import valvotix.com.Models.StreamingModel
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * seriesId, selectedSeasonId, selectedEpisodeId and playback go unchanged into the streaming
 * request. title is only shown beside the close icon, and navController is only used to pop back
 * when that icon is tapped.
 */
@Composable
fun CustomContinueSeriesPlayer(
    navController: NavController,
    seriesId: String,
    selectedSeasonId: String,
    selectedEpisodeId: String,
    playback: String,
    title: String
) {
    val sliderValue = remember { mutableStateOf(0f) }
    val sliderValueBuffered = remember { mutableStateOf(0f) }
    val getMovieApiSliderValue = remember { mutableStateOf(0f) }
    // Drives the fade of the whole control overlay. Tapping the video flips it, and the
    // three-second loop below clears it.
    val showButtons = remember { mutableStateOf(false) }
    val lockEnable = remember { mutableStateOf(false) }
    // The cast throws if the composable is not hosted by an Activity context. The activity is
    // needed to force landscape on entry and portrait on every exit path.
    val activity = LocalContext.current as Activity
    // Set to true just before the request is queued. Both the success and failure callbacks set it
    // back to false, whatever the outcome.
    val streamLoading = remember { mutableStateOf(false) }
    // Holds the last successful response body. Its download list supplies the entries of the
    // quality panel, so the panel stays empty until a response arrives.
    val streamingModel: MutableState<StreamingModel> = remember {
        mutableStateOf(
            StreamingModel()
        )
    }
    // selectedSpeed and selectedSpeedName change together on every speed tap. The panel highlights
    // the chip whose rate equals selectedSpeed, so the 1.0f start highlights the "1.0x" chip.
    val selectedSpeed = remember { mutableStateOf(1.0f) }
    val selectedSpeedName = remember { mutableStateOf("1.0x") }
    // The list is rebuilt on every recomposition because it is not remembered. Its order is the
    // order of the chips in the speed panel.
    var speedArray = listOf(
        SpeedModel("0.5x", 0.5f),
        SpeedModel("1.0x", 1.0f),
        SpeedModel("1.25x", 1.25f),
        SpeedModel("1.5x", 1.5f),
        SpeedModel("2.0x", 2.0f),
    )

    // An empty value means no player is composed. The callback sets it from the first download
    // entry, and a quality tap sets it to that entry's url.
    val videoURl = remember { mutableStateOf("") }
    val context = LocalContext.current
    val isFullScreen = remember { mutableStateOf(false) }
    // mExpanded shows the quality panel and speedExpanded shows the speed panel. Tapping the video
    // closes both, and each panel closes itself after a choice.
    val mExpanded = remember { mutableStateOf(false) }
    val speedExpanded = remember { mutableStateOf(false) }
    // Holds the label of the active download entry. The panel matches chips by label, so two
    // entries sharing one label would both be outlined.
    val selectedQuality = remember { mutableStateOf("") }

    // Stores whole seconds. For example, a position of 83,750 ms is saved as 83 and later sought
    // to 83,000 ms, so up to 999 ms is replayed after a switch.
    val lastSelectedTimeWhenSwitchQ = remember { mutableStateOf(0) }

    // Used only by the player block below, to hide the bars while the player is composed and show
    // them again afterwards.
    val systemUiController = rememberSystemUiController()
    val coroutineScope = rememberCoroutineScope()

    // A new DataStore wrapper is created on each recomposition. Every flow is collected with an
    // initial value, so the first frame sees an empty token and profile.
    val dataStore = DataStore(context)
    val hint_signed_in = dataStore.getSignedIn.collectAsState(initial = false)
    val hint_user_id = dataStore.getUserid.collectAsState(initial = 0)
    val hint_username = dataStore.getUsername.collectAsState(initial = "")
    val hint_firstname = dataStore.getFirstname.collectAsState(initial = "")
    val hint_lastname = dataStore.getLastname.collectAsState(initial = "")
    val hint_premiunm_status = dataStore.getPremium_status.collectAsState(initial = false)
    val hint_premium_expiration = dataStore.getPremium_expiration.collectAsState(initial = 0)
    val hint_store_account = dataStore.getStore_account.collectAsState(initial = false)
    // Of the collected values, only access_token and profile are read in the shown code, and both
    // feed the request below.
    val access_token = dataStore.getAccess_token.collectAsState(initial = "")
    val hint_full_name = dataStore.getFullName.collectAsState(initial = "")
    val profile = dataStore.getProfileId.collectAsState(initial = "")

    // Keyed on the token, so the stream is asked again once DataStore delivers it after the first
    // frame.
    LaunchedEffect(access_token.value) {
        // The orientation is requested again each time the effect restarts, which happens when the
        // token value changes.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        streamLoading.value = true
        // The Retrofit client is built anew on each run. The last argument joins the token and
        // profile id into one cookie-style string, using their values at the moment this effect
        // runs.
        val streamingCall =
            Retrofit.Builder()
                .baseUrl("https://www.streaming-service.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiService::class.java)
                .getStreamingForSeries(
                    seriesId.toString(),
                    selectedSeasonId,
                    selectedEpisodeId,
                    playback.toString(),
                    "_valvotix-access-token=" + access_token.value + "; _valvotix-profile-id=" + profile.value
                )
        // enqueue returns at once. Retrofit on Android delivers these callbacks on the main
        // thread, so they can write the Compose state directly.
        streamingCall.enqueue(object : Callback<StreamingModel> {
            override fun onResponse(
                call: Call<StreamingModel>,
                response: Response<StreamingModel>
            ) {
                // An unsuccessful response or a null body leaves the model and URL as they were.
                // Only the loading flag is cleared.
                if (response.isSuccessful) {
                    response.body()?.let { body ->
                        streamingModel.value = body
                        // If the download list is null or empty, the URL and label both become "".
                        // The player block below then never composes, and the screen stays black.
                        val firstDownload = body.response?.download?.firstOrNull()
                        videoURl.value = firstDownload?.url ?: ""
                        selectedQuality.value = firstDownload?.label ?: ""
                    }
                }
                streamLoading.value = false
            }

            // On failure nothing but the loading flag changes, so no player is built unless an
            // earlier response already set a URL.
            override fun onFailure(call: Call<StreamingModel>, t: Throwable) {
                streamLoading.value = false
            }

        })
    }

    // Leaving the screen goes back to portrait, whether or not a player was built.
    DisposableEffect(Unit) { onDispose { activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT } }
    // Everything below exists only while the URL is non-empty. A quality entry whose url is null
    // would empty it, and this block would then leave composition and run its disposers.
    if (videoURl.value.isNotEmpty()) {
        val seekSliderValue = remember { mutableStateOf(0f) }
        // remember has no key, so the player is built once with the URL present at first
        // composition. Later URL changes reach it only through setMediaItem in the quality
        // handler. REPEAT_MODE_ALL loops the episode when it ends.
        val moviePlayer = remember {
            ExoPlayer.Builder(context).build().apply {
                setMediaItem(MediaItem.fromUri(videoURl.value.toString()))
                repeatMode = Player.REPEAT_MODE_ALL
                prepare()
                play()
            }
        }

        val totalDuration = remember { derivedStateOf { moviePlayer.duration } }
        // Starts true to match the play() call above. Only the play/pause button flips it, and the
        // button's icon is chosen from it.
        val isPlaying = remember(moviePlayer) { mutableStateOf(true) }

        // totalDuration2 sets the upper end of the slider's range, and durationMillis feeds the
        // total-time label. Both are refreshed from the player on timeline changes and when a
        // quality is switched.
        val totalDuration2 = remember { mutableStateOf(0L) }
        val currentTime = remember { mutableStateOf(0L) }
        val durationMillis = remember { mutableStateOf(0L) }
        val durationMillis2 = remember { mutableStateOf(0L) }

        val bufferedPercentage = remember { mutableStateOf(0) }

        // The constant key makes this run once per composition of the player block. On dispose it
        // shows the system and navigation bars again.
        DisposableEffect(true) {
            systemUiController.isStatusBarVisible = false
            systemUiController.isSystemBarsVisible = false
            systemUiController.isNavigationBarVisible = false

            onDispose {
                systemUiController.isSystemBarsVisible = true
                systemUiController.isNavigationBarVisible = true
            }
        }
        // A local var that the slider lambdas share. It holds the dragged position between
        // onValueChange and the seek in onValueChangeFinished, and is reread from the player on
        // each recomposition.
        var currentDuration = moviePlayer.currentPosition

        // Hides the on-screen controls every three seconds
        LaunchedEffect(UInt) {
            while (true) {
                if (showButtons.value)
                    showButtons.value = false
                delay(3000)
            }
        }

        // The slider follows the playing position, read from the player every second.
        LaunchedEffect(moviePlayer) {
            while (true) {
                // Writing currentTime each second recomposes the slider, because reading the
                // player's position alone does not trigger recomposition.
                currentTime.value = moviePlayer.currentPosition
                delay(1000)
            }
        }


        // Attached once per composition of the block. onEvents receives all events of one batch
        // together, so a single call may match both checks below.
        DisposableEffect(Unit) {
            val listener = object : Player.Listener {
                override fun onEvents(player: Player, events: Player.Events) {
                    // Player.duration is negative while the length is unknown. The slider's range
                    // clamps it with coerceAtLeast, so in that case the range is 0f..0f until a
                    // timeline with a real length arrives.
                    if (events.contains(Player.EVENT_TIMELINE_CHANGED)) {
                        totalDuration2.value = player.duration
                        durationMillis.value = player.duration
                    }

                    // Position and buffer are sampled when one of these events fires; the loop
                    // above moves the position in between.
                    if (events.containsAny(
                            Player.EVENT_POSITION_DISCONTINUITY,
                            Player.EVENT_IS_PLAYING_CHANGED,
                            Player.EVENT_TIMELINE_CHANGED
                        )
                    ) {
                        // Position and buffer are read from the player at the moment the event
                        // fires, not taken from the event itself.
                        durationMillis2.value = moviePlayer.contentDuration
                        currentTime.value = player.currentPosition
                        bufferedPercentage.value = player.bufferedPercentage
                    }
                }
            }

            // Disposal runs in this order: detach the listener so no state writes follow, request
            // portrait, then stop playback. Release is done by the separate effect inside the Box.
            moviePlayer.addListener(listener)
            onDispose {
                moviePlayer.removeListener(listener)
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                moviePlayer.stop()
            }
        }

        Box(
            Modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {

            // The factory runs once and wires the already-built player into the view.
            // useController = false hides the built-in controls, so the Compose overlay below is
            // the only UI.
            AndroidView(
                factory = {
                    PlayerView(context).apply {
                        player = moviePlayer
                        useController = false
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    }
                },
                modifier = Modifier
                    .fillMaxSize()
                    .noRippleClickable {
                        // A tap on the video toggles the overlay and also closes whichever panel
                        // is open.
                        showButtons.value = !showButtons.value
                        speedExpanded.value = false
                        mExpanded.value = false
                    }
            )

            DisposableEffect(Unit) {
                onDispose {
                    moviePlayer.release() // پخش‌کننده را آزاد کنید
                }
            }


            // The whole overlay fades in and out together as showButtons changes.
            AnimatedVisibility(
                enter = fadeIn(),
                exit = fadeOut(),
                visible = showButtons.value
            ) {
                Column(
                    Modifier
                        .fillMaxSize()
                        .padding(top = 20.dp),
                    Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 50.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Image(
                                painter = painterResource(id = R.drawable.clear), "",
                                modifier = Modifier
                                    .size(30.dp)
                                    .noRippleClickable {
                                        // Portrait is requested before popping, so rotation begins
                                        // while this screen is still shown. The disposers then
                                        // request portrait again.
                                        activity.requestedOrientation =
                                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                        navController.popBackStack()
                                    },
                                contentScale = ContentScale.Crop,
                                colorFilter = ColorFilter.tint(
                                    Color.White
                                )
                            )

                            Text(
                                title,
                                fontSize = 14.sp,
                                color = Color.White,
                            )
                        }

                        // Shows the label of the current quality. A tap toggles the quality panel
                        // and leaves the speed panel as it is.
                        Box(
                            contentAlignment = Alignment.Center,
                            modifier = Modifier
                                .width(100.dp)
                                .height(40.dp)
                                .border(
                                    1.dp,
                                    Color(android.graphics.Color.parseColor("#FFD13C")),
                                    RoundedCornerShape(10.dp)
                                )
                                .noRippleClickable {
                                    mExpanded.value = !mExpanded.value
                                }
                        ) {
                            Text(
                                text = selectedQuality.value,
                                color = Color.White,
                                fontSize = 14.sp
                            )
                        }
                    }

                    Column(
                        Modifier
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Row(
                            Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top
                        ) {
                            Row(horizontalArrangement = Arrangement.spacedBy(40.dp)) {

                                Image(
                                    painter = painterResource(id = R.drawable.ten_for), "",
                                    modifier = Modifier
                                        .size(40.dp)
                                        .noRippleClickable {
                                            // The seek only happens when more than 10 s of content
                                            // remain. For example, with a duration of 600,000 ms
                                            // and a position of 595,000 ms, 605,000 is not below
                                            // 600,000, so the tap is ignored. The distance jumped
                                            // is the player's seek-forward increment, which the
                                            // builder above leaves at its default.
                                            if (moviePlayer.contentDuration > (moviePlayer.contentPosition + 10000)) {
                                                moviePlayer.seekForward()
                                            }
                                        },
                                    contentScale = ContentScale.Crop,
                                    colorFilter = ColorFilter.tint(
                                        Color(android.graphics.Color.parseColor("#FFD13C"))
                                    )
                                )

                                // The icon is chosen from isPlaying, not read from the player. A
                                // pause caused by anything other than this button does not change
                                // it.
                                Image(
                                    painter = painterResource(
                                        id = if (isPlaying.value) {
                                            R.drawable.pause
                                        } else {
                                            R.drawable.play_button
                                        }
                                    ), "",
                                    modifier = Modifier
                                        .size(40.dp)
                                        .noRippleClickable {
                                            if (isPlaying.value) {
                                                moviePlayer.pause()
                                            } else {
                                                moviePlayer.play()
                                            }
                                            isPlaying.value = !isPlaying.value
                                        },
                                    contentScale = ContentScale.Crop,
                                    colorFilter = ColorFilter.tint(
                                        Color(android.graphics.Color.parseColor("#FFD13C"))
                                    )
                                )

                                Image(
                                    painter = painterResource(id = R.drawable.ten_bsck), "",
                                    modifier = Modifier
                                        .size(40.dp)
                                        .noRippleClickable {
                                            // The tap is ignored at or below 15,000 ms; for
                                            // example, at 12 s nothing happens. Otherwise seekBack
                                            // jumps by the player's default seek-back increment.
                                            if (moviePlayer.currentPosition > 15000) {
                                                moviePlayer.seekBack()
                                            }
                                        },
                                    contentScale = ContentScale.Crop,
                                    colorFilter = ColorFilter.tint(
                                        Color(android.graphics.Color.parseColor("#FFD13C"))
                                    )
                                )
                            }

                        }
                    }

                    // Forces left-to-right here so the slider fills from the left and the time and
                    // speed labels stay to its right, even under a right-to-left locale.
                    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 50.dp, vertical = 20.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Values are milliseconds held as floats. onValueChange only moves the
                            // thumb and updates currentDuration, so the player seeks once, when
                            // the drag ends.
                            Slider(
                                value = currentTime.value.toFloat(),
                                onValueChange = {
                                    currentDuration = it.toLong()
                                    currentTime.value = currentDuration
                                },
                                onValueChangeFinished = { moviePlayer.seekTo(currentDuration) },
                                valueRange = 0f..totalDuration2.value.coerceAtLeast(0L).toFloat(),
                                modifier = Modifier.weight(1f)
                            )
                            // Shows the total duration, not the position. For example, 3,725,000
                            // ms gives 3725000 / 60000 = 62 minutes and 3725 % 60 = 5 seconds,
                            // shown as "62:05". Hours are not split out.
                            Text(
                                text = "${durationMillis.value / 60000}:${"%02d".format(durationMillis.value / 1000 % 60)}",
                                color = Color.White,
                                fontSize = 14.sp
                            )
                            // Shows the current speed name. A tap toggles the speed panel.
                            Text(
                                text = selectedSpeedName.value,
                                color = Color.White,
                                fontSize = 14.sp,
                                modifier = Modifier
                                    .padding(start = 20.dp)
                                    .noRippleClickable {
                                        speedExpanded.value = !speedExpanded.value
                                    }
                            )
                        }
                    }
                }
            }

            // The quality panel covers the left quarter of the screen over an 80% opaque black
            // background. It is independent of the overlay, so it stays open even after the
            // controls fade.
            AnimatedVisibility(
                visible = mExpanded.value
            ) {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Box(
                        Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(0.25f)
                            .background(Color.Black.copy(alpha = 0.8f))
                    ) {
                        Column(
                            Modifier.padding(horizontal = 40.dp)
                        ) {
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(top = 10.dp),
                                horizontalArrangement = Arrangement.End,
                                verticalAlignment = Alignment.Top
                            ) {
                                Text("Quality", fontSize = 18.sp, color = Color.White)
                            }
                            Column(
                                verticalArrangement = Arrangement.spacedBy(5.dp),
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Builds one chip per download entry in response order. A null
                                // response or list shows no chips.
                                streamingModel.value.response?.download?.forEach { model ->
                                    Box(
                                        contentAlignment = Alignment.Center,
                                        modifier = Modifier
                                            .width(100.dp)
                                            .height(40.dp)
                                            .border(
                                                1.dp,
                                                color = if (selectedQuality.value == model.label) {
                                                    Color(android.graphics.Color.parseColor("#FFD13C"))
                                                } else {
                                                    Color.Transparent
                                                },
                                                RoundedCornerShape(10.dp)
                                            )
                                            .noRippleClickable {
                                                // Switch sequence: save the position in whole
                                                // seconds, load the new URL, prepare, seek back to
                                                // the saved second and resume. The values read at
                                                // the end are refreshed again by the listener once
                                                // the new item's timeline event arrives.
                                                lastSelectedTimeWhenSwitchQ.value =
                                                    (moviePlayer.currentPosition / 1000).toInt()
                                                selectedQuality.value = model.label ?: ""
                                                videoURl.value = model.url ?: ""
                                                moviePlayer.setMediaItem(MediaItem.fromUri(videoURl.value))
                                                moviePlayer.prepare()
                                                moviePlayer.seekTo(lastSelectedTimeWhenSwitchQ.value * 1000L)
                                                moviePlayer.play()
                                                totalDuration2.value = moviePlayer.duration
                                                currentTime.value = moviePlayer.currentPosition
                                                bufferedPercentage.value = moviePlayer.bufferedPercentage
                                                mExpanded.value = false
                                            }
                                    ) {

                                        Text(
                                            text = model.label ?: "",
                                            color = Color.White,
                                            fontSize = 14.sp
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The speed panel mirrors the quality panel but sits on the right quarter of the
            // screen, because of Arrangement.End.
            AnimatedVisibility(
                visible = speedExpanded.value
            ) {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    Box(
                        Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(0.25f)
                            .background(Color.Black.copy(alpha = 0.8f))
                    ) {
                        Column(
                            Modifier.padding(horizontal = 40.dp)
                        ) {
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(top = 10.dp),
                                horizontalArrangement = Arrangement.End,
                                verticalAlignment = Alignment.Top
                            ) {
                                Text("Speed", fontSize = 18.sp, color = Color.White)
                            }
                            Column(
                                verticalArrangement = Arrangement.spacedBy(5.dp),
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Float equality is exact here because selectedSpeed is only ever
                                // assigned from these same rate values, or from the 1.0f fallback.
                                for (model in speedArray) {
                                    Box(
                                        contentAlignment = Alignment.Center,
                                        modifier = Modifier
                                            .width(100.dp)
                                            .height(40.dp)
                                            .border(
                                                1.dp,
                                                color = if (selectedSpeed.value == model.rate) {
                                                    Color(android.graphics.Color.parseColor("#FFD13C"))
                                                } else {
                                                    Color.Transparent
                                                },
                                                RoundedCornerShape(10.dp)
                                            )
                                            .noRippleClickable {
                                                // A null rate falls back to 1.0f and a null name to
                                                // "", and the chosen rate is applied to the player
                                                // at once.
                                                selectedSpeed.value = model.rate ?: 1.0f
                                                selectedSpeedName.value = model.name ?: ""
                                                moviePlayer.setPlaybackSpeed(selectedSpeed.value)
                                                speedExpanded.value = false
                                            }
                                    ) {

                                        Text(
                                            text = model.name ?: "",
                                            color = Color.White,
                                            fontSize = 14.sp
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

/*
 * Plays a movie stream full screen in landscape, with its own controls drawn over the video. A
 * Retrofit call sends the stored token and profile id as cookie text and gets back a stream
 * description. Its callback sets videoURl, and that lets the player branch compose. That branch
 * builds one ExoPlayer through remember, and every control, listener and panel below drives that
 * same instance. Tapping the video shows or hides an overlay with close, quality, skip,
 * play/pause, seek and speed controls. Two side panels switch quality and speed. When the screen
 * leaves, disposal restores portrait, the system bars and normal screen timeout, and releases the
 * player.
 */
package valvotix.com

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.util.Log
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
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
import kotlinx.coroutines.delay
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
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
import retrofit2.Callback
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// KeepScreenOn composable
@Composable
fun KeepScreenOn() {
    // The context is read during composition so the effect below can reach the hosting window
    // through findActivity.
    val context = LocalContext.current

    // Keyed on Unit, so the flag is added once on entry and cleared only when this composable
    // leaves composition. If no Activity is found, window is null and both calls are skipped by
    // the safe calls.
    DisposableEffect(Unit) {
        val window = context.findActivity()?.window
        window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onDispose {
            window?.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}

// Helper extension to find activity

fun Context.findActivity(): Activity? {
    // LocalContext may be a wrapper, such as a themed one, around the Activity. The loop unwraps
    // baseContext until it meets an Activity, and returns null once the chain reaches a context
    // that is not a ContextWrapper.
    var current = this
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}


@Composable
fun CustomContinueVideoPlayer(navController: NavController, movieId: String, playback: String, title: String) {
    // Called first so the screen stays on for the whole time this screen is composed, including
    // while the stream request is pending.
    KeepScreenOn()
    val context = LocalContext.current
    var currentPositionText : Float by remember { mutableStateOf(0f) }
    var showButtons by remember { mutableStateOf(false) }
    // Controls the quality panel on the left. speedExpanded below does the same for the speed
    // panel on the right.
    var mExpanded by remember { mutableStateOf(false) }
    // Needs the composition's context to be an Activity itself, because this cast is direct.
    // Orientation changes and disposal go through this reference.
    val activity = LocalContext.current as Activity

    var streamLoading by remember { mutableStateOf(false) }
    var streamingModel by remember { mutableStateOf(StreamingModel()) }
    val scope = rememberCoroutineScope()
    val store = DataStore(context)
    var playbackSpeed by remember { mutableStateOf(1.0f) }
    var selectedSpeedName by remember { mutableStateOf("1.0x") }
    // Each flow starts from "". On the first frame the token and profile id are therefore empty
    // until DataStore emits the stored values.
    val access = store.getAccess_token.collectAsState(
        ""
    )
    val familyName = store.getFullName.collectAsState(
        ""
    )
    val profileId = store.getProfileId.collectAsState(
        ""
    )
    // name is the label shown in the speed box and rate is passed to setPlaybackSpeed.
    // playbackSpeed starts at 1.0f and matches the "1.0x" entry, so that entry is highlighted
    // first.
    val speedArray = listOf(
        SpeedModel("0.5x", 0.5f),
        SpeedModel("1.0x", 1f),
        SpeedModel("1.25x", 1.25f),
        SpeedModel("1.5x", 1.5f),
        SpeedModel("2.0x", 2.0f)
    )
    // While this is empty, no player exists and nothing after the request is composed.
    var videoURl by remember { mutableStateOf("") }

    var speedExpanded by remember { mutableStateOf(false) }
    // Label of the quality shown in the top-right box and highlighted in the quality panel.
    var selectedQuality by remember { mutableStateOf("") }
    // Playback position in milliseconds, saved when a quality is picked so the new stream resumes
    // at the same point.
    var lastSelectedTimeWhenSwitchQ by remember { mutableStateOf(0) }
    val systemUiController = rememberSystemUiController()

    // Keyed on the token, so the stream is asked for again once DataStore delivers it after the
    // first frame.
    LaunchedEffect(access.value) {
        // Landscape is requested each time the effect runs, so before any response arrives.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        Log.e("PlayerDebug","Failed mat"+playback)

        Log.e("PlayerDebug","Failed mat"+movieId)
        streamLoading = true
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl("https://www.streamhub.example/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
        // Both ids go into one cookie-style string. A run before DataStore emits sends them as
        // empty values.
        val streaming = retrofitBuilder.getStreaming(
            movieId.toString(),
            playback.toString(),
            "_valvotix-access-token=${access.value}; _valvotix-profile-id=${profileId.value}",
        )
        // The call is enqueued rather than executed, so the composable is not blocked. On Android,
        // Retrofit delivers these callbacks on the main thread, so they can write Compose state
        // directly.
        streaming.enqueue(object : Callback<StreamingModel?> {
            override fun onResponse(
                call: Call<StreamingModel?>,
                response: Response<StreamingModel?>
            ) {
                // A refused request (as one sent before the token arrived) has no body.
                streamingModel = response.body() ?: return
                // A missing url leaves videoURl empty and keeps the player branch out of
                // composition.
                videoURl = streamingModel.response?.url ?: ""
                // The first download entry becomes the initial quality. If the list holds entries
                // labelled A then B, "A" is selected. A missing or empty list gives "".
                selectedQuality = streamingModel.response?.download?.firstOrNull()?.label ?: ""
                streamLoading = false
            }
            override fun onFailure(call: Call<StreamingModel?>, t: Throwable) {
                // On failure videoURl stays empty, so only the loading flag changes and no player
                // is built.
                streamLoading = false
            }

        })
    }
    // After the first URL arrives this stays true. A later quality switch changes videoURl but
    // reuses the same remembered player and loads the new item into it directly.
    if (videoURl.isNotEmpty()) {
        val player =
            remember{
                // remember has no keys, so the player is built once from the first URL and kept
                // across recompositions. REPEAT_MODE_ALL restarts the item when it ends. prepare()
                // must come before play() so buffering starts.
                ExoPlayer.Builder(context)
                    .build()
                    .apply {
                        val mediaItem = MediaItem.fromUri(videoURl.toString())
                        setMediaItem(mediaItem)
                        repeatMode = Player.REPEAT_MODE_ALL
                        prepare()
                        play() // Auto-play
                    }
            }
        // player.duration is not Compose state, so this derived value is not refreshed by the
        // player. totalDuration2, which the listener sets, carries the real duration, and the
        // slider takes the larger of the two.
        val totalDuration = remember { derivedStateOf { player.duration } }
        // Starts true to match the auto-play. Only the play/pause button changes it.
        var isPlaying by remember(player) { mutableStateOf(true) }
        var totalDuration2 by remember { mutableStateOf(0L) }
        var currentTime by remember { mutableStateOf(0L) }
        var currentTimeText by remember { mutableStateOf("0") }
        var totalDurationText by remember { mutableStateOf("0") }
        var l by remember { mutableStateOf(0L) }
        var bufferedPercentage by remember { mutableStateOf(0) }
        // Status and navigation bars are hidden while the player is on screen and shown again on
        // dispose.
        DisposableEffect(systemUiController) {
            systemUiController.isStatusBarVisible = false
            systemUiController.isSystemBarsVisible = false
            systemUiController.isNavigationBarVisible = false
            onDispose {
                systemUiController.isStatusBarVisible = true
                systemUiController.isSystemBarsVisible = true
                systemUiController.isNavigationBarVisible = true
            }
        }

        var currentDuration = player.currentPosition
        // The seek bar follows the playing position, read from the player every second.
        LaunchedEffect(player) {
            while (true) {
                currentTime = player.currentPosition
                delay(1000)
            }
        }
        // Duration is only known once the state reaches STATE_READY. Loading changes also refresh
        // it, along with the buffer and the position.
        DisposableEffect(Unit) {
            val listener = object :  Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    if (state == Player.STATE_READY) {
                        totalDuration2 = player.duration
                        currentTime = player.currentPosition
                    }
                }
                override fun onIsLoadingChanged(isLoading: Boolean) {
                    totalDuration2 = player.duration
                    bufferedPercentage = player.bufferedPercentage
                    currentTime = player.currentPosition
                }
            }
            player.addListener(listener)

            // The listener is removed first, then portrait is restored, then the player is
            // released. Nothing touches the player after release.
            onDispose {
                player.removeListener(listener)
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                player.release() // Release the player when the composable is removed
            }
        }
        // Children draw in order: the video, then the overlay, then the two side panels on top.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black),
            contentAlignment = Alignment.TopStart
        ) {
            // The factory runs once when the view is created. The built-in controller is turned
            // off because the Compose overlay drives the player.
            AndroidView(
                factory = { ctx -> PlayerView(context).apply {
                    this.player = player
                    useController = false
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    // The response's position string has its dots removed and is read as
                    // milliseconds. For example, "12.345" becomes 12345 ms, and a null position
                    // gives 0. Any other non-digit character makes toLong throw.
                    l = streamingModel.response?.position?.replace(".","")?.toLong() ?: 0L
                    // Start playback at the given position
                    print("l: $l")
                    // The seek is issued right after prepare(). The player takes it before it is
                    // ready, so playback opens at the saved point.
                    player.seekTo(l) // Seek to the given position (in milliseconds)
                    currentDuration = player.currentPosition
                }
                },
                modifier = Modifier.fillMaxSize()
                    .noRippleClickable {
                        // A tap on the video shows or hides the overlay and always closes both
                        // side panels.
                        showButtons = !showButtons
                        speedExpanded = false
                        mExpanded = false
                    }
            )
            DisposableEffect(Unit) {
                onDispose {
                    player.release()
                }
            }


                // Three full-size columns stack inside one fade: the top bar, the centre buttons
                // and the bottom seek row.
                AnimatedVisibility(
                    visible = showButtons,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                top = 20.dp
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row (
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 30.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ){
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(
                                    15.dp
                                )
                            ) {


                                Image(
                                    painter = painterResource(id = R.drawable.clear),
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop,
                                    colorFilter = ColorFilter.tint(Color.White),
                                    modifier = Modifier
                                        .size(30.dp)
                                        .noRippleClickable {
                                            // Portrait is restored before popping. Leaving the
                                            // destination then runs the dispose effects that
                                            // release the player.
                                            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                            navController.popBackStack()
                                        }
                                )
                                Text(
                                    text = title,
                                    color = Color.White,
                                    fontSize = 14.sp
                                )
                            }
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
                                        // The box shows the selected quality label, and tapping it
                                        // toggles the quality panel.
                                        mExpanded = !mExpanded
                                    }) {
                                Text(
                                    text = selectedQuality,
                                    color = Color.White,
                                    fontSize = 14.sp
                                )
                            }

                        }
                    }

                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Row (
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center
                        ){
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(40.dp)
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.ten_for),
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop,
                                    colorFilter = ColorFilter.tint(Color(android.graphics.Color.parseColor("#FFD13C"))),
                                    modifier = Modifier
                                        .size(40.dp)
                                        .noRippleClickable {
                                            // Moves 10,000 ms later than the current position. For
                                            // example, 30,000 becomes 40,000.
                                            player.seekTo((player.currentPosition + 10000))
                                        }
                                )

                                Image(
                                    painter = painterResource(id = if(isPlaying) R.drawable.pause else R.drawable.play_button),
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop,
                                    colorFilter = ColorFilter.tint(Color(android.graphics.Color.parseColor("#FFD13C"))),
                                    modifier = Modifier
                                        .size(40.dp)
                                        .noRippleClickable {
                                            // The state flips after the player call, so the icon
                                            // shows pause while playing and play while paused.
                                            if(isPlaying) {
                                                player.pause()
                                            } else {
                                                player.play()
                                            }
                                            isPlaying = !isPlaying
                                        }
                                )
                                Image(
                                    painter = painterResource(id = R.drawable.ten_bsck),
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop,
                                    colorFilter = ColorFilter.tint(Color(android.graphics.Color.parseColor("#FFD13C"))),
                                    modifier = Modifier
                                        .size(40.dp)
                                        .noRippleClickable {
                                            // Moves 10,000 ms earlier. At 4,000 ms this requests
                                            // -6,000.
                                            player.seekTo((player.currentPosition - 10000))
                                        }
                                )
                            }
                        }
                    }

                    // Left-to-right is forced so the seek bar runs left to right with the speed
                    // box to its right in every locale.
                    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 30.dp),
                            verticalArrangement = Arrangement.Bottom
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(15.dp)
                            ) {
                                // The slider works in milliseconds. An unknown duration is
                                // negative in ExoPlayer, so maxOf gives at most 0 and
                                // coerceAtLeast turns the range into 0..1. A 5,400,000 ms film
                                // gives 0..5,400,000. Dragging seeks on each change and sets
                                // currentTime so the thumb follows the finger between the
                                // one-second polls.
                                Slider(
                                    value = currentTime.toFloat(),
                                    onValueChange = {
                                        currentTime = it.toLong()
                                        currentDuration = it.toLong()
                                        player.seekTo(it.toLong())
                                    },
                                    valueRange = 0f..maxOf(totalDuration2, totalDuration.value).coerceAtLeast(1L).toFloat(),
                                    modifier = Modifier.weight(1f)
                                )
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
                                            // Toggles the speed panel on the right.
                                            speedExpanded = !speedExpanded
                                        }) {
                                    Text(
                                        text = selectedSpeedName,
                                        color = Color.White,
                                        fontSize = 14.sp
                                    )
                                }
                            }
                        }
                    }
                }


            // Shown by mExpanded alone, so it can stay open after the overlay hides. It covers the
            // left quarter at full height.
            AnimatedVisibility(
                visible = mExpanded
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ){
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(0.25f)
                            .background(
                                Color.Black.copy(alpha = 0.8f)
                            )
                    ) {
                        Column(modifier = Modifier.padding(horizontal = 40.dp)) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 10.dp),
                                horizontalArrangement = Arrangement.End
                            ) {
                                Text(
                                    text = "Quality",
                                    color = Color.White,
                                    fontSize = 18.sp
                                )
                            }
                            Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
                                // One box per download entry. The border is highlighted where the
                                // label equals selectedQuality, and a null list draws no entries.
                                val qualities = streamingModel.response?.download
                                qualities?.forEach {
                                    Box(
                                        contentAlignment = Alignment.Center,
                                        modifier = Modifier
                                            .width(100.dp)
                                            .height(40.dp)
                                            .border(
                                                1.dp,
                                                if (selectedQuality == it.label) Color(android.graphics.Color.parseColor("#FFD13C")) else Color.Transparent,
                                                RoundedCornerShape(10.dp)
                                            )
                                            .noRippleClickable {
                                                // Position is saved as Int milliseconds. The new
                                                // item replaces the old one on the same player, then
                                                // prepare, seek back and play resume at that point.
                                                // Duration and buffer read right after prepare may
                                                // still be unknown, and the listener updates them
                                                // once the stream is ready.
                                                lastSelectedTimeWhenSwitchQ = player.currentPosition.toInt()
                                                selectedQuality = it.label ?: ""
                                                videoURl = it.url.toString()
                                                player.setMediaItem(MediaItem.fromUri(videoURl))
                                                player.prepare()
                                                player.seekTo(lastSelectedTimeWhenSwitchQ.toLong())
                                                player.play()
                                                totalDuration2 = player.duration
                                                currentTime = player.currentPosition
                                                bufferedPercentage = player.bufferedPercentage
                                                mExpanded = false
                                            }) {
                                        Text(
                                            text = "${it.label ?: ""}",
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
            // The speed panel covers the right quarter at full height, shown by speedExpanded.
            AnimatedVisibility(
                visible = speedExpanded
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ){
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(0.25f)
                            .background(
                                Color.Black.copy(alpha = 0.8f)
                            )
                    ) {
                        Column(modifier = Modifier.padding(horizontal = 40.dp)) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 10.dp),
                                horizontalArrangement = Arrangement.End
                            ) {
                                Text(
                                    text = "Speed",
                                    color = Color.White,
                                    fontSize = 18.sp
                                )
                            }
                            Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
                                // An entry is highlighted when its rate equals playbackSpeed, so
                                // exactly the applied speed is marked.
                                speedArray.forEach {
                                    Box(
                                        contentAlignment = Alignment.Center,
                                        modifier = Modifier
                                            .width(100.dp)
                                            .height(40.dp)
                                            .border(
                                                1.dp,
                                                if (playbackSpeed == it.rate) Color(
                                                    android.graphics.Color.parseColor(
                                                        "#FFD13C"
                                                    )
                                                ) else Color.Transparent,
                                                RoundedCornerShape(10.dp)
                                            )
                                            .noRippleClickable {
                                                // A null rate falls back to 1f. The speed is applied
                                                // to the player at once, and the panel then closes.
                                                playbackSpeed = it.rate ?: 1f
                                                selectedSpeedName = it.name ?: ""
                                                player.setPlaybackSpeed(playbackSpeed)
                                                speedExpanded = false
                                            }) {
                                        Text(
                                            text = "${it.name ?: ""}",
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

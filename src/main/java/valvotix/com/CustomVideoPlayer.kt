/*
 * Shows a full-screen landscape video player built with Compose. It first asks a Retrofit
 * `ApiService` for the movie's stream list, using the stored access token and profile id, and
 * takes the first download entry as the starting quality and URL. Once a URL exists it builds one
 * ExoPlayer, shows it in a `PlayerView`, and draws its own overlay: ±10 s seek, play/pause,
 * quality and speed side menus, and elapsed and remaining time labels. Player listeners copy
 * duration, position and buffer level into Compose state, which the labels read. Leaving the
 * screen restores portrait and releases the player. Four helpers format milliseconds as HH:MM:SS.
 */
package valvotix.com

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.util.Log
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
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
import com.google.accompanist.systemuicontroller.SystemUiController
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
import java.util.concurrent.TimeUnit

/**
 * Screen entry point. `movieId` and `playback` go into the stream request and the back action,
 * `title` is shown in the top bar, and `type` and `section` are only handed to the back action.
 */
@SuppressLint("UnsafeOptInUsageError")
@Composable
fun CustomMoviePlayer(
    navController: NavController,
    movieId: String,
    playback: String,
    title: String,
    type: String,
    section: String
) {
    var click by remember { mutableStateOf(0f) }
    // Controls whether the overlay is visible. A tap on the video flips it, and the timer loop in
    // the player branch clears it.
    var showButtons by remember { mutableStateOf(false) }
    var success by remember {
        mutableStateOf(false)
    }
    // The cast requires the composition's context to be the Activity itself. A wrapped context
    // would throw `ClassCastException` here.
    val activity = LocalContext.current as Activity
    var streamLoading by remember { mutableStateOf(false) }
    // Starts empty so the quality menu has nothing to list until a successful response replaces
    // it.
    var streamingModel by remember { mutableStateOf(StreamingModel()) }
    // Starts at 1.0f so the 1.0x preset is outlined before the user picks a speed.
    // `selectedSpeedName` starts with the matching label.
    var selectedSpeed by remember { mutableStateOf(1.0f) }
    // Kept as a state holder instead of a delegated var so the same object can be handed to the
    // back action below.
    val per = remember {
        mutableStateOf(0)
    }
    var selectedSpeedName by remember {
        mutableStateOf("1.0x")
    }

    // The five fixed presets the speed menu lists. The menu compares each `rate` against
    // `selectedSpeed` to pick the outlined entry.
    var speedArray: List<SpeedModel> = listOf(
        SpeedModel("0.5x", 0.5f),
        SpeedModel("1.0x", 1.0f),
        SpeedModel("1.25x", 1.25f),
        SpeedModel("1.5x", 1.5f),
        SpeedModel("2.0x", 2.0f)
    )
    // An empty string means no stream has been chosen yet. The player branch below is composed
    // only once this is non-empty.
    var videoURl by remember {
        mutableStateOf("")
    }
    val context = LocalContext.current

    var repeatableFlow by remember {
        mutableStateOf(false)
    }
    // Opens the quality panel on the left. The quality button toggles it, and choosing an entry or
    // tapping the video closes it.
    var mExpanded by remember { mutableStateOf(false) }
    // Opens the speed panel on the right. It is set true by the speed label and cleared by
    // choosing a rate or tapping the video.
    var speedExpanded by remember {
        mutableStateOf(false)
    }
    // Label of the current quality. It is shown on the quality button and used to outline the
    // matching menu entry; it stays blank until the stream list arrives.
    var selectedQuality by remember { mutableStateOf("") }
    // Holds the playback position, in milliseconds, captured just before a quality switch. The
    // player seeks back to it after loading the new source.
    var lastSelectedTimeWhenSwitchQ by remember {
        mutableStateOf(0)
    }

    val systemUiController: SystemUiController = rememberSystemUiController()
    val coroutineScope = rememberCoroutineScope()

    val dataStoreRemember = DataStore(context)

    // Each `collectAsState` yields its initial value on the first frame and updates when DataStore
    // emits. Code reading these must therefore expect `""`, 0 or false at first.
    val signed = dataStoreRemember.getSignedIn.collectAsState(initial = false)
    val user_id = dataStoreRemember.getUserid.collectAsState(initial = 0)
    val username = dataStoreRemember.getUsername.collectAsState(initial = "")
    val firstname = dataStoreRemember.getFirstname.collectAsState(initial = "")
    val lastname = dataStoreRemember.getLastname.collectAsState(initial = "")
    val premium_status = dataStoreRemember.getPremium_status.collectAsState(initial = false)
    val premium_expiration = dataStoreRemember.getPremium_expiration.collectAsState(initial = 0)
    val store_account = dataStoreRemember.getStore_account.collectAsState(initial = false)
    val access_token = dataStoreRemember.getAccess_token.collectAsState(initial = "")
    val full_name = dataStoreRemember.getFullName.collectAsState(initial = "")
    val profile = dataStoreRemember.getProfileId.collectAsState(initial = "")


    // Keyed on the token, so the stream list is fetched again once DataStore delivers it after the
    // first frame. It forces landscape and fetches the stream list.
    LaunchedEffect(access_token.value) {
        // Runs on every run of this effect, so landscape is requested again each time the token
        // value changes.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        Log.e("PlayerLog", "Failed mat" + playback)
        Log.e("PlayerLog", "Failed mat" + movieId)
        streamLoading = true
        // A fresh Retrofit client with a Gson converter is built on each run. The third argument
        // packs the token and profile id into one string of `name=value` pairs separated by `";
        // "`.
        val streaming =
            Retrofit.Builder().baseUrl("https://www.streaming-site.example/api/").addConverterFactory(
                GsonConverterFactory.create()
            ).build().create(ApiService::class.java)
                .getStreaming(
                    movieId.toString(),
                    playback.toString(),
                    "_valvotix-access-token=${access_token.value}; _valvotix-profile-id=${profile.value}"
                )
        // `enqueue` returns at once; the callbacks arrive later. Because they assign Compose
        // state, the screen recomposes when the stream list lands.
        streaming.enqueue(object : Callback<StreamingModel> {
            override fun onResponse(call: Call<StreamingModel>, response: Response<StreamingModel>) {
                val body = response.body()
                // A non-2xx status or an empty body leaves the earlier model, quality and URL
                // untouched; only the loading flag is cleared.
                if (response.isSuccessful && body != null) {
                    streamingModel = body
                    // Only the first download entry is used as the default. If the list is null or
                    // empty, both values become `""`, so `videoURl` stays empty and no player is
                    // built.
                    val first = body.response?.download?.firstOrNull()
                    selectedQuality = first?.label ?: ""
                    videoURl = first?.url ?: ""
                }
                streamLoading = false
            }

            // A network or conversion failure only clears the loading flag. `videoURl` keeps its
            // empty value and the player branch stays absent.
            override fun onFailure(call: Call<StreamingModel>, t: Throwable) {
                streamLoading = false
            }
        })
    }
    // Leaving the screen goes back to portrait, whether or not a player was built.
    DisposableEffect(Unit) { onDispose { activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT } }
    // Gate for everything player-related. With an empty URL the screen is only the effects above,
    // with nothing drawn.
    if (videoURl.length > 0) {

        var hasFinishedPlaying by remember { mutableStateOf(0f) }

        // `remember` has no key, so the player is built once from the first URL this branch sees.
        // Later source changes go through `setMediaItem` in the quality menu. `prepare()` followed
        // by `play()` starts playback at once, and `REPEAT_MODE_ALL` loops the item.
        val moviePlayer =
            remember {
                ExoPlayer.Builder(context).build().apply {
                    setMediaItem(MediaItem.fromUri(videoURl.toString()))
                    repeatMode = Player.REPEAT_MODE_ALL
                    prepare()
                    play()
                }
            }

        val totalDuration by remember {
            derivedStateOf {
                moviePlayer.duration
            }
        }
        // Starts true because the player was told to `play()` when built. The play/pause button
        // flips this flag, and the quality and speed menus set it.
        var isPlaying by remember(moviePlayer) { mutableStateOf(true) }
        // Last known duration in milliseconds, copied in by the listeners. The time label reads it
        // instead of querying the player during composition.
        var totalDuration2 by remember { mutableStateOf(0L) }
        var currentTime by remember { mutableStateOf(0L) }
        // The position and remaining-time holders are kept as objects so they can be passed to the
        // back action. The delegated vars let the listeners write them directly.
        val positionMillisState = remember { mutableStateOf(0L) }
        var positionMillis by positionMillisState
        val remainingMillisState = remember { mutableStateOf(0L) }
        var remainingMillis by remainingMillisState
        var bufferedPercentage by remember { mutableStateOf(0) }

        // Hides the status, system and navigation bars while the player exists. Disposal turns the
        // status bar back on.
        DisposableEffect(true) {
            systemUiController.isStatusBarVisible = false
            systemUiController.isSystemBarsVisible = false
            systemUiController.isNavigationBarVisible = false

            onDispose {
                systemUiController.isStatusBarVisible = true
            }
        }
        val elapsedTime = moviePlayer.currentPosition

        // Hides the controls again every three seconds
        LaunchedEffect(UInt) {
            while (true) {
                if (showButtons) {
                    showButtons = false
                }
                delay(3000)
            }
        }


        // Adds a listener that recomputes all timing state from the player on each batch of
        // events. For example, with a duration of 5,400,000 ms and a position of 1,200,000 ms,
        // `remainingMillis` becomes 4,200,000, which is shown as `01:10:00`.
        LaunchedEffect(UInt) {
            val listener = object : Player.Listener {
                override fun onEvents(player: Player, events: Player.Events) {
                    super.onEvents(player, events)
                    totalDuration2 = moviePlayer.duration
                    currentTime = moviePlayer.currentPosition
                    bufferedPercentage = moviePlayer.bufferedPercentage
                    positionMillis = moviePlayer.currentPosition
                    remainingMillis = moviePlayer.duration - moviePlayer.currentPosition
                }
            }
            moviePlayer.addListener(listener)
        }

        // Same recomputation as above, but this listener is removed from the player when the
        // effect leaves the composition.
        DisposableEffect(Unit) {
            val listener = object : Player.Listener {
                override fun onEvents(player: Player, events: Player.Events) {
                    super.onEvents(player, events)
                    totalDuration2 = moviePlayer.duration
                    currentTime = moviePlayer.currentPosition
                    bufferedPercentage = moviePlayer.bufferedPercentage
                    positionMillis = moviePlayer.currentPosition
                    remainingMillis = moviePlayer.duration - moviePlayer.currentPosition
                }
            }
            moviePlayer.addListener(listener)

            onDispose {
                // Remove the listener when the view is destroyed to avoid memory leaks
                moviePlayer.removeListener(listener)
            }
        }

        // Children stack in order: video, control overlay, quality panel, then speed panel. Later
        // ones draw on top of earlier ones.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {
            // The factory runs once and binds the view to the remembered player. The built-in
            // controller is turned off so only the Compose overlay drives playback.
            AndroidView(
                factory = {
                    PlayerView(context).apply {
                        player = moviePlayer
                        useController = false // Hide player controls
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    }
                },
                modifier = Modifier
                    .fillMaxSize()
                    .noRippleClickable {
                        // A tap on the video toggles the overlay and closes both side menus, so
                        // the video doubles as the dismiss area for the menus.
                        showButtons = !showButtons
                        speedExpanded = false
                        mExpanded = false
                    }
            )
            // Releases the player and requests portrait when the player branch leaves the
            // composition. After `release()` the player cannot be reused, which is why it is not
            // shared outside this branch.
            DisposableEffect(Unit) {
                onDispose {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    moviePlayer.release()
                }
            }
            AnimatedVisibility(
                visible = showButtons, enter = fadeIn(), exit = fadeOut()
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 20.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 30.dp),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(15.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Back button
                            Image(
                                painter = painterResource(id = R.drawable.clear),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(30.dp)
                                    // Posts the watch log; once it is accepted, portrait is
                                    // requested and the screen pops.
                                    .noRippleClickable(
                                        AddWatchHistoryAction(movieId, type, section, playback, access_token, profile,
                                            per, positionMillisState, remainingMillisState, activity, navController)
                                    ),
                                contentScale = ContentScale.Crop,
                                colorFilter = ColorFilter.tint(Color.White)
                            )

                            Text(
                                text = title.toString(),
                                color = Color.White,
                                fontSize = 14.sp
                            )
                        }

                        // Quality button. It shows the current label and toggles the left-hand
                        // menu.
                        Box(
                            modifier = Modifier
                                .width(100.dp)
                                .height(40.dp)
                                .border(
                                    1.dp,
                                    Color(android.graphics.Color.parseColor("#FFD13C")),
                                    RoundedCornerShape(10.dp)
                                )
                                .noRippleClickable {
                                    mExpanded = !mExpanded
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = selectedQuality.toString(),
                                color = Color.White,
                                fontSize = 14.sp
                            )
                        }
                    }
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(40.dp)
                            ) {

                                // 10 seconds forward
                                Image(
                                    painter = painterResource(id = R.drawable.ten_for),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(40.dp)
                                        .noRippleClickable {
                                            // Seeks forward 10,000 ms from the current position.
                                            // For example, 65,000 ms becomes 75,000 ms.
                                            moviePlayer.seekTo(moviePlayer.currentPosition + (1000 * 10))
                                        },
                                    contentScale = ContentScale.Crop,
                                    colorFilter = ColorFilter.tint(Color(android.graphics.Color.parseColor("#FFD13C")))
                                )

                                // Play / pause
                                Image(
                                    painter = painterResource(
                                        id = if (isPlaying) {
                                            R.drawable.pause
                                        } else {
                                            R.drawable.play_button
                                        }
                                    ),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(40.dp)
                                        .noRippleClickable {
                                            // Decides from the local `isPlaying` flag rather than
                                            // asking the player, then flips the flag so the icon
                                            // swaps between pause and play on the next frame.
                                            if (isPlaying) {
                                                moviePlayer.pause()
                                            } else {
                                                moviePlayer.play()
                                            }
                                            isPlaying = !isPlaying
                                        },
                                    contentScale = ContentScale.Crop,
                                    colorFilter = ColorFilter.tint(Color(android.graphics.Color.parseColor("#FFD13C")))
                                )

                                // 10 seconds back
                                Image(
                                    painter = painterResource(id = R.drawable.ten_bsck),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(40.dp)
                                        .noRippleClickable {
                                            // Seeks back 10,000 ms from the current position. For
                                            // example, 75,000 ms becomes 65,000 ms.
                                            moviePlayer.seekTo(moviePlayer.currentPosition - (1000 * 10))
                                        },
                                    contentScale = ContentScale.Crop,
                                    colorFilter = ColorFilter.tint(Color(android.graphics.Color.parseColor("#FFD13C")))
                                )
                            }
                        }
                    }
                    // Forces left-to-right so elapsed time stays on the left and remaining time on
                    // the right, even under a right-to-left locale.
                    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(30.dp, 10.dp, 30.dp, 0.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Elapsed over total, both in HH:MM:SS. For example, 61,000 ms over
                            // 5,400,000 ms reads `00:01:01 / 01:30:00`.
                            Text(
                                text = formatDuration(currentTime) + " / " + formatDuration(totalDuration2),
                                color = Color.White,
                                fontSize = 14.sp
                            )
                            // Opens the speed menu
                            Box(
                                modifier = Modifier
                                    .width(100.dp)
                                    .height(40.dp)
                                    .noRippleClickable {
                                        // Sets the flag rather than toggling it. The panel closes
                                        // through a speed choice or a tap on the video.
                                        speedExpanded = true
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    selectedSpeedName.toString(),
                                    color = Color.White,
                                    fontSize = 14.sp
                                )
                            }
                            // Counts down from the listener-computed `duration - position`, so it
                            // updates at the same moments as the elapsed label.
                            Text(
                                text = formatRemainingTime(remainingMillis),
                                color = Color.White,
                                fontSize = 14.sp
                            )
                        }
                    }
                }
            }

            // Quality menu
            AnimatedVisibility(
                visible = mExpanded
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The panel takes a quarter of the width with a translucent black background.
                    // The left-aligned row puts it at the left edge; the speed panel uses the
                    // right edge.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(0.25f)
                            .background(Color.Black.copy(alpha = 0.8f))
                    ) {
                        Column(
                            modifier = Modifier.padding(horizontal = 40.dp),
                            verticalArrangement = Arrangement.spacedBy(15.dp)
                        ) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 10.dp),
                                horizontalArrangement = Arrangement.End
                            ) {
                                Text(
                                    "Quality",
                                    color = Color.White,
                                    fontSize = 18.sp
                                )
                            }
                            Column(
                                verticalArrangement = Arrangement.spacedBy(5.dp)
                            ) {
                                // One button per download entry. A null response or list renders
                                // no buttons. Entries whose label equals `selectedQuality` get the
                                // accent outline, so two entries with the same label would both be
                                // outlined.
                                streamingModel.response?.download?.forEach { model ->
                                    Box(
                                        modifier = Modifier
                                            .width(100.dp)
                                            .height(40.dp)
                                            .border(
                                                1.dp,
                                                if (selectedQuality == model.label) {
                                                    Color(android.graphics.Color.parseColor("#FFD13C"))
                                                } else {
                                                    Color.Transparent
                                                },
                                                RoundedCornerShape(10.dp)
                                            )
                                            .noRippleClickable {
                                                // Switch the source and continue from the same position
                                                lastSelectedTimeWhenSwitchQ = moviePlayer.currentPosition.toInt()
                                                selectedQuality = model.label ?: ""
                                                videoURl = model.url ?: ""
                                                // `setMediaItem` replaces the current item and
                                                // restarts from its beginning, which is why the
                                                // position was captured first. After `prepare()` the
                                                // seek restores it. Storing it as `Int` holds
                                                // positions up to 2,147,483,647 ms, about 596 hours.
                                                moviePlayer.setMediaItem(MediaItem.fromUri(videoURl))
                                                moviePlayer.prepare()
                                                moviePlayer.seekTo(lastSelectedTimeWhenSwitchQ.toLong())
                                                moviePlayer.play()
                                                // Set true because `play()` was just called, keeping
                                                // the play/pause icon in step even if playback was
                                                // paused before the switch.
                                                isPlaying = true
                                                mExpanded = false
                                            },
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Text(
                                            text = (model.label ?: "").toString(),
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


            // Speed menu
            AnimatedVisibility(
                visible = speedExpanded
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(0.25f)
                            .background(Color.Black.copy(alpha = 0.8f))
                    ) {
                        Column(
                            modifier = Modifier.padding(horizontal = 40.dp)
                        ) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 10.dp),
                                horizontalArrangement = Arrangement.End
                            ) {
                                Text(
                                    "Speed",
                                    color = Color.White,
                                    fontSize = 18.sp
                                )
                            }
                            Column(
                                verticalArrangement = Arrangement.spacedBy(5.dp)
                            ) {
                                // Lists the five presets in order. The outline compares floats
                                // exactly, which matches here because both sides come from the
                                // same literals.
                                for (model in speedArray) {
                                    Box(
                                        modifier = Modifier
                                            .width(100.dp)
                                            .height(40.dp)
                                            .border(
                                                1.dp,
                                                if (selectedSpeed == model.rate) {
                                                    Color(android.graphics.Color.parseColor("#FFD13C"))
                                                } else {
                                                    Color.Transparent
                                                },
                                                RoundedCornerShape(10.dp)
                                            )
                                            .noRippleClickable {
                                                // Falls back to normal speed if the preset has no
                                                // rate. The player applies the rate right away,
                                                // without needing to re-prepare.
                                                selectedSpeed = model.rate ?: 1.0f
                                                selectedSpeedName = model.name ?: ""
                                                moviePlayer.setPlaybackSpeed(selectedSpeed)
                                                speedExpanded = false
                                                // Changing speed does not start or stop playback, so
                                                // the flag is re-read from the player to keep the
                                                // icon correct. A paused player stays paused.
                                                isPlaying = moviePlayer.isPlaying
                                            },
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Text(
                                            text = (model.name ?: "").toString(),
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


/**
 * Splits milliseconds into whole hours, minutes and seconds, each padded to two digits. Hours are
 * not wrapped. For example, 3,725,000 ms gives 1 h, 2 min, 5 s, which is `01:02:05`.
 */
fun formatDuration(durationMillis: Long): String {
    val seconds = (durationMillis / 1000) % 60
    val minutes = (durationMillis / 1000 / 60) % 60
    val hours = durationMillis / 1000 / 3600
    return String.format("%02d:%02d:%02d", hours, minutes, seconds)
}
/**
 * Uses the same arithmetic as `formatDuration`. For example, 4,200,000 ms remaining gives
 * `01:10:00`.
 */
fun formatRemainingTime(durationMillis: Long): String {
    val seconds = (durationMillis / 1000) % 60
    val minutes = (durationMillis / 1000 / 60) % 60
    val hours = durationMillis / 1000 / 3600
    return String.format("%02d:%02d:%02d", hours, minutes, seconds)
}


/**
 * Converts to whole seconds first, then uses `TimeUnit` to get hours, minutes mod 60 and seconds
 * mod 60. For example, 90,061,000 ms is 90,061 s, which gives `25:01:01`.
 */
fun formatVideoDuration(durationMillis: Long): String {
    val seconds = durationMillis / 1000  // Convert milliseconds to seconds
    val hours = TimeUnit.SECONDS.toHours(seconds)
    val minutes = TimeUnit.SECONDS.toMinutes(seconds) % 60
    val seconds1 = TimeUnit.SECONDS.toSeconds(seconds) % 60
    return String.format("%02d:%02d:%02d", hours, minutes, seconds1)
}

/**
 * Like `formatDuration`, but hours wrap at 24. For example, 90,061,000 ms gives 25 h, which
 * becomes 1 h, so the result is `01:01:01`.
 */
fun formatVideoDurationToHours(durationMillis: Long): String {
    val seconds = (durationMillis / 1000) % 60
    val minutes = (durationMillis / 1000 / 60) % 60
    val hours = (durationMillis / (1000 * 60 * 60)) % 24

    return String.format("%02d:%02d:%02d", hours, minutes, seconds)
}

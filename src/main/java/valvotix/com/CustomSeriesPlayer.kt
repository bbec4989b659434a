/*
 * Plays one series episode full screen in landscape. It asks the streaming API for the episode's
 * stream list, sending the stored access token and profile id as a cookie, then starts an
 * ExoPlayer on the first listed quality. Tapping the video toggles an overlay with back, quality,
 * skip, play/pause and bottom-bar controls, and a looping effect clears that overlay every three
 * seconds. A player listener copies position, duration and buffered share into Compose state that
 * feeds the bottom bar, while the quality and speed panels reconfigure the same player. Leaving
 * through the back button posts either progress or removal to the watch log, then pops the back
 * stack.
 */
package valvotix.com

import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.MutableState
import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import valvotix.com.Models.ResponseModel
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.*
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
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.NavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import valvotix.com.Models.ApiService
import valvotix.com.Models.DataStore
import valvotix.com.Models.SpeedModel
import valvotix.com.Models.StreamingModel
import kotlin.UInt
import kotlinx.coroutines.delay
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// Full-screen series player: requests the stream, drives the playback controls
// and shows the quality and speed menus.
@Composable
fun CustomSeriesPlayer(
    navController: NavController,
    seriesId: String,
    selectedSeasonId: String,
    selectedEpisodeId: String,
    playback: String,
    title: String,
    type: String,
    section: String
) {
    var videoPosition by remember { mutableStateOf(0f)}

    var playbackProgress by remember { mutableStateOf(0f) }
    var isSliderBeingDragged by remember { mutableStateOf(0f) }

    // Overlay visibility. A tap on the video flips it, and the three-second loop below clears it
    // at its next tick, so the overlay stays up for at most three seconds after a tap.
    val showButtons = remember { mutableStateOf(false) }

    var seekToPosition = remember { mutableStateOf(false)}

    // The cast throws ClassCastException unless the composition is hosted in an Activity; the
    // activity is needed to lock and release the orientation and to reach its window on disposal.
    val activity = LocalContext.current as Activity
    // True while the stream request is in flight; every callback branch, whether success, non-200
    // or failure, sets it back to false.
    val streamUrlRequestLoading = remember { mutableStateOf(false) }



    // Holds the last 200 response. The quality menu draws one entry per item in its
    // response.download list, and the safe calls mean that menu is empty until the list exists.
    val streamingModel = remember { mutableStateOf(StreamingModel()) }



     // Rate that the speed menu highlights. It is matched against item.rate with float equality,
     // which holds because both values come from the same literals in speedArray.
     var selectedSpeed by remember { mutableStateOf(1.0f) }

    // Label shown on the bottom bar's speed button; the speed menu sets it together with the
    // player's parameters.
    var selectedSpeedName by remember { mutableStateOf("1.0x") }
    // Not remembered, so the list is rebuilt on each recomposition; the speed menu draws one box
    // per entry in this order, slowest first.
    val speedArray = listOf(
        SpeedModel(name = "0.5x", rate = 0.5f),
        SpeedModel(name = "1.0x", rate = 1.0f),
        SpeedModel(name = "1.25x", rate = 1.25f),
        SpeedModel(name = "1.5x", rate = 1.5f),
        SpeedModel(name = "2.0x", rate = 2.0f),
    )


    // end of the speed

    val videoUrl = remember { mutableStateOf("") }

    // Same object as activity, typed as Context; it builds the DataStore, the ExoPlayer and the
    // PlayerView.
    val context = LocalContext.current as Context

    val fullScreen = remember { mutableStateOf(false) }

    // Quality menu open. The quality box toggles it; a tap on the video or choosing a different
    // quality closes it.
    val mExpanded = remember { mutableStateOf(false) }

    // Speed menu open. The bottom bar's speed button receives this state through
    // PlaybackControlsRow; a tap on the video or choosing a speed closes it.
    val speedExpanded = remember { mutableStateOf(false) }

    // Label of the stream now playing. It stays empty until the first 200 response, then follows
    // every quality switch; the quality box displays it and the menu highlights the entry whose
    // label equals it.
    var selectedQuality by remember { mutableStateOf("") }
    // Player position in milliseconds saved just before a quality switch. Stored as Int, so it
    // holds positions up to 2 147 483 647 ms, about 596 hours.
    var lastSelectedTimeWhenSwitchQ = remember { mutableStateOf(0) }

    // Drives the status and navigation bar visibility in the effect inside the player branch.
    val systemUiController = rememberSystemUiController()

    // user information
    val scope = rememberCoroutineScope()
    // Constructed on each recomposition; the flows collected below come from it.
    val dataStore = DataStore(context)

    //getting the value from datastore
    val userLoginStatus = dataStore.getSignedIn.collectAsState(initial = false)
    // Each collected value starts at its initial value until the DataStore emits, so the first
    // frame sees a zero user id, an empty token and an empty profile id.
    val userId = dataStore.getUserid.collectAsState(initial = 0)
    val getUsername = dataStore.getUsername.collectAsState(initial = "")
    val getFirstname = dataStore.getFirstname.collectAsState(initial = "")
    val getLastname = dataStore.getLastname.collectAsState(initial = "")
    val getPremium_status = dataStore.getPremium_status.collectAsState(initial = false)
    val getPremium_expiration = dataStore.getPremium_expiration.collectAsState(initial = 0)
    val getStore_account = dataStore.getStore_account.collectAsState(initial = false)
    // Read when building the stream cookie, and passed to both watch log calls from the back
    // button.
    val getAccess_token = dataStore.getAccess_token.collectAsState(initial = "")
    val getFullname = dataStore.getFullName.collectAsState(initial = "")
    // The effect below is keyed only on the token, so the stream cookie carries whichever profile
    // id has been emitted by the time the token value changes.
    val getProfile_id = dataStore.getProfileId.collectAsState(initial = "")

    // Keyed on the token, so the stream is asked again once DataStore delivers it after the first
    // frame.
    LaunchedEffect(key1 = getAccess_token.value) {
        // lock the screen to landscape
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        // Set before the call is built; the callbacks clear it.
        streamUrlRequestLoading.value = true

        // get the stream
        val requestUrl = Retrofit.Builder()
            .baseUrl("https://www.media-service.example/api/")
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(ApiService::class.java).getStreamingForSeries(
                id = seriesId,
                season_id = selectedSeasonId,
                episode_id = selectedEpisodeId,
                playback = playback,
                cookie =
                "_valvotix-access-token=${getAccess_token.value}; _valvotix-profile-id=${getProfile_id.value}"
            )

        // enqueue runs the call in the background, and on Android Retrofit posts the callbacks to
        // the main thread, so the states can be written from them. The call is not tied to the
        // effect's coroutine: when the token changes the earlier call keeps going, and each
        // response that arrives overwrites the stream state in arrival order.
        requestUrl.enqueue(object : retrofit2.Callback<StreamingModel> {

            // Called for every HTTP status, not only for success.
            override fun onResponse(
                call: retrofit2.Call<StreamingModel>,
                response: retrofit2.Response<StreamingModel>
            ) {

                // Only exactly 200 counts; any other status, including other 2xx codes, falls to
                // the else branch and leaves the URL untouched.
                if (response.code() == 200){
                    // get the response, if it passes
                    streamingModel.value = response.body()!!

                    // start with the first available quality
                    val firstStream = streamingModel.value.response?.download?.firstOrNull()
                    // Setting this state is what brings the player branch into composition. With
                    // no download entry, or no url on it, the URL stays zero-length and no player
                    // is built.
                    videoUrl.value = firstStream?.url ?: ""

                    streamUrlRequestLoading.value = false

                    // Taken from the same first entry so the quality box and the menu highlight
                    // match the stream that starts playing.
                    selectedQuality = firstStream?.label ?: ""

                } else {
                    // A non-200 answer only ends loading; nothing is retried, and on the first
                    // request the player branch is never composed.
                    streamUrlRequestLoading.value = false
                }

            }

            // Reached on network errors and on errors converting the body.
            override fun onFailure(
                call: retrofit2.Call<StreamingModel>,
                t: Throwable
            ) {
                // Same outcome as a non-200 answer: loading ends and the URL is left as it was.
                streamUrlRequestLoading.value = false

            }

        })


    }

    // Everything below, including the ExoPlayer, is created only once a URL exists. Later URL
    // changes from the quality menu do not rebuild the player, because its remember has no key;
    // the menu reloads the existing player instead.
    if (videoUrl.value.length > 0) {

        var isFullScreen by remember { mutableStateOf(0f) }

        // Built once with the URL present at first composition. REPEAT_MODE_ALL restarts the
        // episode at its end, which the listener sees as a position discontinuity; prepare and
        // play start loading and playback at once.
        val player = remember {
            ExoPlayer.Builder(context)
                .build()
                .apply {
                    setMediaItem(MediaItem.fromUri(videoUrl.value))
                    repeatMode = Player.REPEAT_MODE_ALL
                    prepare()
                    play()
                }
        }


        val videoDurationMilliseconds by remember { derivedStateOf { player.duration } }

        // determine if video is playing
        val isVideoCurrentlyPlaying = remember(player) { mutableStateOf(true) }

        // get the totalDuration
        val totalDuration = remember { mutableStateOf(0L) }

        // get the currentPosition
        val currentPosition = remember { mutableStateOf(0L) }

        // Position in milliseconds that the back button reads to report progress. The listener
        // writes it with the same value as currentPosition, but unlike currentPosition it is not
        // reset on a quality switch.
        val videoDuration = remember { mutableStateOf(0L) }
        // Total in milliseconds that the back button reads; like videoDuration it keeps its value
        // across a quality switch.
        val totalVideoDuration = remember { mutableStateOf(0L) }

        // Buffered share of the total as a whole percent, computed by the listener and reset to 0
        // on a quality switch.
        val bufferedPercentage = remember { mutableStateOf(0) }

        // hide the status bars
        DisposableEffect(true) {

            // Hidden while the player branch is composed; the key is the constant true, so this
            // runs once on entry.
            systemUiController.isStatusBarVisible = false
            systemUiController.isSystemBarsVisible = false
            systemUiController.isNavigationBarVisible = false
            // Status and navigation bars are shown again when the branch leaves composition, on
            // the same occasion as the window-level restore in the listener effect.
            onDispose {
                systemUiController.isStatusBarVisible = true
                systemUiController.isNavigationBarVisible = true

            }
        }

        var currentDuration = player.currentPosition

        //hide the buttons after 3 seconds
        LaunchedEffect(key1 = UInt) {
            // The ticks are three seconds apart and not tied to the tap: with ticks at 3 s and 6
            // s, a tap at 4.2 s shows the overlay until the 6 s tick, 1.8 s later.
            do {
                // check value
                if (showButtons.value) {
                    showButtons.value = false
                }

                delay(3000)

            } while (true)
        }

        // Registers one listener for the player in this branch; on disposal it removes it and
        // hands the window's insets back to the system.
        DisposableEffect(key1 = Unit) {
            val listener = object : Player.Listener {
                // Seeks, the loop back to the start and the quality switch's seek arrive here, so
                // the shown position jumps at once instead of waiting for the next event batch.
                override fun onPositionDiscontinuity(
                    oldPosition: Player.PositionInfo,
                    newPosition: Player.PositionInfo,
                    reason: Int
                ) {
                    currentPosition.value = player.currentPosition
                }

                // Runs after each batch of player events and copies position and duration into
                // both pairs of state. Position state therefore changes when the player reports
                // events or discontinuities, not on a timer.
                override fun onEvents(player: Player, events: Player.Events) {
                    val bufferedPosition = player.bufferedPosition
                    val duration = player.duration.toFloat()

                    currentPosition.value = player.currentPosition
                    totalDuration.value = player.duration
                    videoDuration.value = player.currentPosition
                    totalVideoDuration.value = player.duration

                    // Float division, because duration was turned to Float: 30 000 ms buffered of
                    // 120 000 ms gives 0.25 × 100 = 25.
                    val percentage = ((bufferedPosition / duration) * 100).toInt()
                    bufferedPercentage.value = percentage
                }
            }

            // From here each player event reaches the listener until onDispose removes it.
            player.addListener(listener)


            onDispose {
                player.removeListener(listener)

                // The safe call skips the restore when the window is null; when present, the decor
                // fits the system windows again and the system bars are shown.
                activity.window?.let { window ->
                    WindowCompat.setDecorFitsSystemWindows(window, true)
                    WindowInsetsControllerCompat(
                        window,
                        window.decorView
                    ).show(WindowInsetsCompat.Type.systemBars())
                }


            }
        }



        // Children are stacked in order: video, overlay, quality panel, speed panel. The panels
        // are therefore drawn over the overlay.
        Box(modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)){
            // Any tap on the video toggles the overlay and closes both menus together, so a single
            // tap dismisses an open panel.
            AndroidView(
                modifier = Modifier
                    .fillMaxSize()
                    .noRippleClickable {
                        showButtons.value = !showButtons.value
                        speedExpanded.value = false
                        mExpanded.value = false
                    },
                factory = {
                    PlayerView(context).apply {
                        // Binds the remembered player; the factory runs when the view is created,
                        // so the binding is not repeated on recomposition.
                        this.player = player
                        // Turns off PlayerView's own controls so only the Compose overlay draws
                        // controls and reacts to taps.
                        this.useController = false
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )

                    }
                })

            // When the branch leaves composition the player stops and is released.
            DisposableEffect(key1 = Unit) {
                onDispose {
                    player.apply {
                        playWhenReady = false
                        release()
                    }
                }
            }



            // Top bar, centre buttons and bottom bar all fade in and out with this one flag.
            AnimatedVisibility(
                visible = showButtons.value,
                enter = fadeIn(),
                exit = fadeOut()
            ) {

                // Top strip: back button and title at the start, quality box at the end.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 50.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        //back btn and description
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            //back btn
                            Image(painter = painterResource(id = R.drawable.clear),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(30.dp)
                                    .noRippleClickable {
                                        // convert the current duration to seconds
                                        var durationInSeconds = videoDuration.value / 1000

                                        // convert the total duration to seconds
                                        var totalDurationInSeconds = totalVideoDuration.value / 1000

                                        // Progress is reported in whole seconds. The millisecond
                                        // values are integer-divided by 1000, so 95 999 ms becomes
                                        // 95 s.
                                        // check if the current duration is 95% of it...

                                        val calculate95PercentOfTotalDuration = (95.0 / 100) * totalDurationInSeconds.toDouble()

                                        // Finishing counts as passing 95% of the total. For
                                        // example, with a 1 200 s episode the threshold is 1 140
                                        // s, so a position of 1 141 s removes the series from
                                        // continue watching. A total of 0 gives a threshold of 0,
                                        // so any positive position also triggers removal. Either
                                        // the removal or the progress is posted, never both, so
                                        // the two cannot cross on the way.
                                        if (calculate95PercentOfTotalDuration < durationInSeconds) {
                                            // remove the video from the continue watching row by calling the api
                                            RemoveFromContinueWatching(
                                                seriesId = seriesId,
                                                accessToken = getAccess_token.value,
                                                profileId = getProfile_id.value
                                            )
                                        } else {
                                            // Receives whole seconds. With a position of 600 s in
                                            // a 1 200 s episode it posts 600, and its own percent
                                            // step turns that into 50.
                                            AddToContinueWatching(
                                                profileId = getProfile_id.value,
                                                accessToken = getAccess_token.value,
                                                seriesId = seriesId,
                                                episodeId = selectedEpisodeId,
                                                seasonId = selectedSeasonId,
                                                playbackUrl = playback,
                                                totalDuration = totalDurationInSeconds.toInt(),
                                                currentDuration = durationInSeconds.toInt()
                                            )
                                        }

                                        // let the screen rotate freely again
                                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER

                                        // Both watch log calls are enqueued and not awaited, so
                                        // the screen is popped at once and their answers are only
                                        // logged.
                                        navController.popBackStack()
                                    },
                                        contentScale = ContentScale.Crop,
                                        colorFilter = ColorFilter.tint(Color.White)
                            )

                            //description/title
                            Text(text = "$title",
                                color = Color.White,
                                fontSize = 14.sp
                            )
                        }




                        // Toggles the quality menu; its text is the label of the playing stream.
                        Box(
                            modifier = Modifier
                                .width(100.dp)
                                .height(40.dp)
                                .border(
                                    width = 1.dp,
                                    color = Color(android.graphics.Color.parseColor("#FFD13C")),
                                    shape = RoundedCornerShape(10.dp)
                                )
                                .noRippleClickable {
                                    mExpanded.value = !mExpanded.value
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "$selectedQuality",
                                color = Color.White,
                                fontSize = 14.sp
                            )
                        }
                    }

                }

                // Fills the screen and centres the skip and play/pause row over the video.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {

                        // play pause, forward, back
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(40.dp)
                        ) {
                            // move the video forward by 10 seconds
                            Image(painter = painterResource(id = R.drawable.ten_for),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(40.dp)
                                    .noRippleClickable {
                                        player?.let { exoPlayer ->
                                            val currentPosition = exoPlayer.currentPosition
                                            // For example, 55 000 ms becomes 65 000 ms; the start
                                            // point is read from the player at tap time, not from
                                            // the state copies.
                                            val newPosition = currentPosition + 10000 // 10000 milliseconds (10 seconds) forward
                                            exoPlayer.seekTo(newPosition)
                                        }
                                    },
                                contentScale = ContentScale.Crop,
                                colorFilter = ColorFilter.tint(Color(android.graphics.Color.parseColor("#FFD13C")))
                            )


                            // pause play icon
                            Image(painter = painterResource(
                                id = if (isVideoCurrentlyPlaying.value) R.drawable.pause else R.drawable.play_button
                            ),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(40.dp)
                                    .noRippleClickable {
                                        // Branches on the player's own isPlaying rather than the
                                        // icon flag. isPlaying is false while buffering, so a tap
                                        // during buffering calls play() and shows the pause icon.
                                        if(player.isPlaying){
                                            player.pause()
                                            isVideoCurrentlyPlaying.value = false
                                        }else{
                                            player.play()
                                            isVideoCurrentlyPlaying.value = true
                                        }
                                    },
                                contentScale = ContentScale.Crop,
                                colorFilter = ColorFilter.tint(Color(android.graphics.Color.parseColor("#FFD13C")))
                            )


                            //10 seconds back
                            Image(painter = painterResource(id = R.drawable.ten_bsck),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(40.dp)
                                    .noRippleClickable {
                                        player?.let { exoPlayer ->
                                            val currentPosition = exoPlayer.currentPosition
                                            // For example, 25 000 ms becomes 15 000 ms.
                                            val newPosition = currentPosition - 10000 // 10000 milliseconds (10 seconds) backward
                                            exoPlayer.seekTo(newPosition)
                                        }
                                    },
                                contentScale = ContentScale.Crop,
                                colorFilter = ColorFilter.tint(Color(android.graphics.Color.parseColor("#FFD13C")))
                            )

                        }



                    }

                }

                // playbackcontrols

                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr){
                    // Layout is forced left to right so the slider and the time text run the same
                    // way in right-to-left locales. A seek moves the player directly, and
                    // currentPosition follows through the listener's discontinuity callback.
                    PlaybackControlsRow(
                        expanded = speedExpanded,
                        currentSpeed = selectedSpeedName,
                        onDropdownItemClicked = { newText ->
                            selectedSpeedName = newText
                        },
                        totalDuration = totalDuration.value,
                        currentTime = currentPosition.value,
                        onSeekChanged = { timeMs ->
                            currentDuration = timeMs.toLong()
                            player.seekTo(timeMs.toLong())
                        },
                        player = player,
                        videoDuration = videoDuration
                    )
                }

            }



            // Display the quality list when the mExpanded state is true
            AnimatedVisibility(
                visible = mExpanded.value
            ) {


                // Quality panel: a translucent, full-height, quarter-width column pinned to the
                // start edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ){
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(fraction = 0.25f)
                            .background(Color.Black.copy(alpha = 0.8f)),
                        contentAlignment = Alignment.TopStart
                    ) {

                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            modifier = Modifier
                                .padding(horizontal = 40.dp)
                        ) {

                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 10.dp),
                                horizontalArrangement = Arrangement.End,
                                verticalAlignment = Alignment.Top
                            ){

                                // menu title
                                Text(
                                    text = "Quality",
                                    color = Color.White,
                                    fontSize = 18.sp
                                )

                            }



                            // display the list of qualities
                            Column(
                                verticalArrangement = Arrangement.spacedBy(5.dp),
                                horizontalAlignment = Alignment.Start
                            ) {
                                // One box per stream entry; a null response or list draws nothing.
                                streamingModel.value.response?.download?.forEach { item ->

                                    // highlight the quality that is currently selected
                                    val boxModifier = Modifier
                                        .width(100.dp)
                                        .height(40.dp)
                                        .border(
                                            width = 1.dp,
                                            color = if (selectedQuality == item.label) Color(android.graphics.Color.parseColor("#FFD13C")) else Color.Transparent,
                                            shape = RoundedCornerShape(10.dp)
                                        )
                                        .noRippleClickable {
                                            // set the quality
                                            if (videoUrl.value.toString() != item.url.toString()) {


                                                // Only reached when the tapped entry's URL differs
                                                // from the current one; tapping the entry already
                                                // playing does nothing and leaves the menu open. The
                                                // position is saved before setMediaItem replaces the
                                                // item, so, for example, 312 345 ms is stored and
                                                // sought to once the new item is prepared.
                                                lastSelectedTimeWhenSwitchQ.value = player.currentPosition.toInt()
                                                selectedQuality = "${item.label}"
                                                mExpanded.value = false
                                                videoUrl.value = item.url!!
                                                // The player gets the new item and goes on from the
                                                // same position.
                                                player.setMediaItem(MediaItem.fromUri(videoUrl.value))
                                                // The order is prepare, then seekTo, then play, so
                                                // the seek targets the new item. play() resumes
                                                // playback even when the player was paused before
                                                // the switch.
                                                player.prepare()
                                                player.seekTo(lastSelectedTimeWhenSwitchQ.value.toLong())
                                                player.play()

                                                // reset the progress for the new stream
                                                totalDuration.value = 0L
                                                // Zeroing the total shrinks the slider range to 0..1
                                                // until the next onEvents fills in the new stream's
                                                // values.
                                                currentPosition.value = 0L
                                                bufferedPercentage.value = 0
                                            }

                                        }

                                    Box(
                                        modifier = boxModifier,
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Text(
                                            text = "${item.label ?: ""}",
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


            // Speed panel: same layout as the quality panel, pinned to the end edge.
            AnimatedVisibility(
                visible = speedExpanded.value
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ){
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(fraction = 0.25f)
                            .background(Color.Black.copy(alpha = 0.8f)),
                        contentAlignment = Alignment.TopStart
                    ) {

                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            modifier = Modifier
                                .padding(horizontal = 40.dp)
                        ) {

                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 10.dp),
                                horizontalArrangement = Arrangement.End,
                                verticalAlignment = Alignment.Top
                            ){

                                // menu title
                                Text(
                                    text = "Speed",
                                    color = Color.White,
                                    fontSize = 18.sp
                                )

                            }



                            // display the list of speeds
                            Column(
                                verticalArrangement = Arrangement.spacedBy(5.dp),
                                horizontalAlignment = Alignment.Start
                            ) {
                                // One box per rate; the one equal to selectedSpeed gets the accent
                                // border.
                                speedArray.forEach { item ->
                                    // highlight the speed that is currently selected
                                    val boxModifier = Modifier
                                        .width(100.dp)
                                        .height(40.dp)
                                        .border(
                                            width = 1.dp,
                                            color = if (selectedSpeed == item.rate) Color(
                                                android.graphics.Color.parseColor(
                                                    "#FFD13C"
                                                )
                                            ) else Color.Transparent,
                                            shape = RoundedCornerShape(10.dp)
                                        )
                                        .noRippleClickable {

                                            // set the selected speed
                                            selectedSpeed = item.rate ?: 1.0f
                                            // PlaybackParameters built with only a speed keeps the
                                            // pitch at 1. At 1.5, a 60 s stretch plays in 40 s;
                                            // positions stay in media time, so the slider and
                                            // times are unaffected.
                                            player.setPlaybackParameters(
                                                PlaybackParameters(
                                                    item.rate ?: 1.0f
                                                )
                                            )
                                            // A missing name leaves the button text blank while
                                            // the rate is still applied.
                                            selectedSpeedName = item.name ?: ""
                                            speedExpanded.value = false

                                        }

                                    Box(
                                        modifier = boxModifier,
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Text(
                                            text = "${item.name ?: ""}",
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
 * The bottom controls: a slider over the episode that reports seeks, the elapsed and total time,
 * and the speed button that opens or closes the speed menu (ToggleSpeedMenuAction).
 */
@Composable
fun PlaybackControlsRow(
    expanded: MutableState<Boolean>,
    currentSpeed: String,
    onDropdownItemClicked: (String) -> Unit,
    totalDuration: Long,
    currentTime: Long,
    onSeekChanged: (Float) -> Unit,
    player: ExoPlayer,
    videoDuration: MutableState<Long>
) = PlayerBottomBar(currentTime, totalDuration, onSeekChanged, expanded.value, currentSpeed, ToggleSpeedMenuAction(expanded))

/**
 * The players' bottom bar: a seek slider over the position, the time as position / total, and the
 * speed button that opens the speed menu.
 */
@Composable
fun PlayerBottomBar(
    position: Long,
    total: Long,
    onSeek: (Float) -> Unit,
    speedMenuOpen: Boolean,
    speedName: String,
    onSpeedClick: () -> Unit
) {
    // Fills the parent and pushes the slider and the time row to the bottom edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 30.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Bottom
    ) {
        // The range's upper end is at least 1, so a total of 0, as right after a quality switch,
        // still gives the valid range 0..1. onSeek receives every value the drag passes through,
        // so each step issues its own seek.
        Slider(
            value = position.toFloat(),
            onValueChange = onSeek,
            valueRange = 0f..total.toFloat().coerceAtLeast(1f),
            colors = SliderDefaults.colors(
                thumbColor = Color(android.graphics.Color.parseColor("#FFD13C")),
                activeTrackColor = Color(android.graphics.Color.parseColor("#FFD13C"))
            )
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both times are in milliseconds and go through formatDuration.
            Text(
                text = formatDuration(position) + " / " + formatDuration(total),
                color = Color.White,
                fontSize = 14.sp
            )
            // Accent border while the speed menu is open; a click runs onSpeedClick.
            Box(
                modifier = Modifier
                    .width(100.dp)
                    .height(40.dp)
                    .border(
                        1.dp,
                        if (speedMenuOpen) Color(android.graphics.Color.parseColor("#FFD13C")) else Color.Transparent,
                        RoundedCornerShape(10.dp)
                    )
                    .noRippleClickable(onSpeedClick),
                contentAlignment = Alignment.Center
            ) {
                Text(speedName, color = Color.White, fontSize = 14.sp)
            }
        }
    }
}

/** Logs the watch log's answer; the player has already left. */
private val continueWatchingCallback = object : Callback<ResponseModel> {
    override fun onResponse(call: Call<ResponseModel>, response: Response<ResponseModel>) {
        // Every HTTP answer lands here whatever its status, and only the body is logged.
        Log.d("Main", "success!" + response.body())
    }

    override fun onFailure(call: Call<ResponseModel>, t: Throwable) {
        // Network or conversion errors are logged and dropped; the call is not retried.
        Log.e("Main", "Failed mat" + t.message)
    }
}

/**
 * Posts the episode's position (in seconds) and watched percent to the watch log, which is what
 * the continue-watching row lists.
 */
fun AddToContinueWatching(
    profileId: String,
    accessToken: String,
    seriesId: String,
    episodeId: String,
    seasonId: String,
    playbackUrl: String,
    totalDuration: Int,
    currentDuration: Int
) {
    // Integer percent that guards against a zero total. 600 of 1 200 s gives 50; 1 139 s gives 113
    // 900 / 1 200 = 94, truncated.
    val percent = if (totalDuration > 0) currentDuration * 100 / totalDuration else 0
    // A Retrofit instance is built for each call. The cookie carries the token and profile id, and
    // the position and percent are sent as strings after the episode fields.
    Retrofit.Builder().baseUrl("https://www.streamsite.example/api/")
        .addConverterFactory(GsonConverterFactory.create()).build()
        .create(ApiService::class.java)
        .addToWatchHistory(
            "_valvotix-access-token=$accessToken; _valvotix-profile-id=$profileId",
            "add", seriesId, "", "", seasonId, episodeId, playbackUrl,
            currentDuration.toString(), percent.toString()
        ).enqueue(continueWatchingCallback)
}

/** Removes the series from the watch log, and so from the continue-watching row. */
fun RemoveFromContinueWatching(seriesId: String, accessToken: String, profileId: String) {
    // Enqueued and not awaited; the same logging callback receives the answer.
    Retrofit.Builder().baseUrl("https://www.streamsite.example/api/")
        .addConverterFactory(GsonConverterFactory.create()).build()
        .create(ApiService::class.java)
        .deleteFromWatchHistory(
            "delete", seriesId, "",
            "_valvotix-access-token=$accessToken; _valvotix-profile-id=$profileId"
        ).enqueue(continueWatchingCallback)
}

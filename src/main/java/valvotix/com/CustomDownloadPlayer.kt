/*
 * Plays a video file from device storage full screen in landscape with Media3 ExoPlayer inside a
 * Compose screen, drawing its own overlay controls instead of the PlayerView controller.
 * CustomDownloadPlayer owns the player and all UI state; taps on the overlay call the top-level
 * click functions, which hand the player, and where needed state holders, to action objects and
 * copy the results back through callbacks. A Player.Listener pushes duration, position and
 * buffering into Compose state on player events, and SpeedControls turns those readings into the
 * bottom bar. Effects set landscape and hidden system bars on entry, then restore them, remove the
 * listener and release the player when the screen leaves composition.
 */
package valvotix.com

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Environment
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.core.graphics.toColorInt
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.NavController

import com.google.accompanist.systemuicontroller.rememberSystemUiController

import valvotix.com.Models.SpeedModel
import valvotix.com.Models.StreamingModel

import kotlinx.coroutines.delay

/**
 * Builds one player for the path and shows nothing at all when videoPath is empty, so in that case
 * no player, listener, orientation change or system bar change is made. Control visibility, the
 * speed menu and the chosen speed live here as remembered state shared by the overlay, the
 * auto-hide loop and the click callbacks.
 */
@UnstableApi
@Composable
fun CustomDownloadPlayer(videoPath: String,title:String,navController: NavController) {
    // ---------------------------------------------------------
    // UI STATES
    // ---------------------------------------------------------
    var sliderPosition by remember { mutableStateOf(0f) }
    var showButtons by remember { mutableStateOf(false) }
    var isMuted by remember { mutableStateOf(false) }
    // The cast throws ClassCastException if the composition's context is not an Activity; the
    // Activity is needed to change orientation and for onBackClick.
    val activity = LocalContext.current as Activity
    var isLoading by remember { mutableStateOf(false) }
    var streamingModel by remember { mutableStateOf(StreamingModel()) }
    // Starts at 1.0f, equal to the 1.0x entry of speedArray, so that entry shows the highlighted
    // border before any choice is made.
    var selectedSpeed by remember { mutableStateOf(1.0f) }
    // Label for the speed control; it is kept in step with selectedSpeed only through
    // speedItemClick.
    var selectedSpeedName by remember { mutableStateOf("1.0x") }

    // SPEED LIST
    val speedArray = listOf(
        SpeedModel("0.5x", 0.5f),
        SpeedModel("1.0x", 1.0f),
        SpeedModel("1.25x", 1.25f),
        SpeedModel("1.5x", 1.5f),
        SpeedModel("2.0x", 2.0f)
    )

    var selectedQuality by remember { mutableStateOf("") }
    val context = LocalContext.current
    var qualityExpanded by remember { mutableStateOf(false) }
    var speedExpanded by remember { mutableStateOf(false) }
    var selectedQualityUrl by remember { mutableStateOf("") }
    var counter by remember { mutableStateOf(0) }
    val systemUiController = rememberSystemUiController()

    // Build local file path
    val path = Environment.getExternalStorageDirectory().toString() +
            "/" +  videoPath

    // The path is the external storage root joined to videoPath with a slash, e.g. videoPath
    // "Movies/a.mp4" gives "<root>/Movies/a.mp4".
    if (videoPath.isNotEmpty()) {

        var playbackProgress by remember { mutableStateOf(0f) }

        // remember keeps a single ExoPlayer across recompositions; it loops the one item and is
        // set to play as soon as it is prepared, which is why isPlaying starts as true.
        val exoPlayer = remember {
            ExoPlayer.Builder(context).build().apply {
                setMediaItem(MediaItem.fromUri(path))
                repeatMode = Player.REPEAT_MODE_ALL
                prepare()
                play()
            }
        }

        // ExoPlayer.duration is not Compose state, so this derived value is computed on first read
        // and not refreshed; while the length is unknown it is negative, which SpeedControls
        // clamps and then replaces with the listener's duration once that is positive.
        val totalDuration by remember {
            derivedStateOf { exoPlayer.duration }
        }

        // ---------------------------------------------------------
        // PLAYER STATES
        // ---------------------------------------------------------
        var isPlaying by remember(exoPlayer) { mutableStateOf(true) }
        // duration, currentTime and bufferedPercentage are written only by the player listeners,
        // and each write triggers a recomposition that reads them.
        var duration by remember { mutableStateOf(0L) }
        var currentTime by remember { mutableStateOf(0L) }
        var bufferedPercentage by remember { mutableStateOf(0) }

        // Hide system UI
        DisposableEffect(true) {
            // Status and navigation bars are hidden together here and shown again together in
            // onDispose when the screen leaves composition.
            systemUiController.isStatusBarVisible = false
            systemUiController.isSystemBarsVisible = false
            systemUiController.isNavigationBarVisible = false

            onDispose {
                systemUiController.isStatusBarVisible = true
                systemUiController.isNavigationBarVisible = true
                systemUiController.isSystemBarsVisible = true
            }
        }

        // Read directly from the player during composition, so it only changes when something else
        // recomposes the screen; SpeedControls uses it only until the listener has reported a
        // positive duration.
        val currentDuration = exoPlayer.currentPosition

        // Auto hide buttons
        LaunchedEffect(UInt) {
            // The key UInt is a constant object, so this loop starts once; every 3000 ms it hides
            // the controls if they are showing, so a shown overlay disappears anywhere from 0 to 3
            // seconds later, and the loop is cancelled when the effect leaves composition.
            while (true) {
                if (showButtons) {
                    showButtons = false
                }
                delay(3000)
            }
        }

        // Lock landscape
        LaunchedEffect(UInt) {
            // Landscape is set here but put back to UNSPECIFIED in the DisposableEffect below, not
            // in this effect.
            activity.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

            val listener = object : Player.Listener {
                override fun onEvents(player: Player, events: Player.Events) {
                    super.onEvents(player, events)
                    // Duration and position are negative while unknown, so they are clamped to 0;
                    // SpeedControls treats a 0 duration as not yet known.
                    duration = player.duration.coerceAtLeast(0L)
                    currentTime = player.currentPosition.coerceAtLeast(0L)
                    bufferedPercentage = player.bufferedPercentage
                }
            }

            exoPlayer.addListener(listener)
        }
        // Registers a listener with the same updates and, on dispose, removes it and clears the
        // landscape lock, so this effect owns the orientation cleanup for the screen.
        DisposableEffect(key1 = Unit, effect = {
            val listener = object : Player.Listener {
                override fun onEvents(player: Player, events: Player.Events) {
                    super.onEvents(player, events)
                    duration = player.duration.coerceAtLeast(0L)
                    currentTime = player.currentPosition.coerceAtLeast(0L)
                    bufferedPercentage = player.bufferedPercentage
                }
            }

            exoPlayer.addListener(listener)

            onDispose {
                exoPlayer.removeListener(listener)
                activity.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        })


        // ---------------------------------------------------------
        // PLAYER UI
        // ---------------------------------------------------------
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black),
        ) {

            // The factory creates the PlayerView once and attaches the remembered player; the tap
            // handler on this view is what shows or hides the overlay.
            AndroidView(
                modifier = Modifier
                    .fillMaxSize()
                    .noRippleClickable {
                        // A tap toggles the controls and also closes the speed menu, whether it
                        // shows or hides them.
                        showButtons = !showButtons
                        speedExpanded = false
                    },
                factory = {
                    PlayerView(context).apply {
                        player = exoPlayer
                        // The built-in controller is off, so only the Compose overlay below drives
                        // playback.
                        useController = false
                        FrameLayout.LayoutParams(
                            MATCH_PARENT, MATCH_PARENT
                        )
                    }
                }
            )

            // Releases the player when this Box leaves composition; a released ExoPlayer cannot be
            // used again, and every control that calls it sits inside this Box.
            DisposableEffect(Unit) {
                onDispose {
                    exoPlayer.release()
                }
            }

            // Top bar, centre buttons and bottom bar fade in and out together with showButtons;
            // each fills the screen and they overlap, placed by their own arrangement.
            AnimatedVisibility(
                visible = showButtons,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {

                // TOP BAR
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
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ){
                            Image(
                                painter = painterResource(id = R.drawable.clear),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(30.dp)
                                    .noRippleClickable {
                                    // Close goes through onBackClick with the Activity obtained by
                                    // the cast above.
                                    onBackClick(
                                        context = activity,
                                        navController = navController
                                    )
                                },
                                contentScale = ContentScale.Crop
                                ,
                                colorFilter = ColorFilter.tint(color = Color.White)
                            )
                            Text(
                                text =title,
                                color = Color.White,
                                fontSize = 14.sp
                            )
                        }
                    }
                }

                // CENTER CONTROLS
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The three buttons keep 40 dp between them; their order follows the
                        // current layout direction, unlike the bottom bar, which is forced to
                        // left-to-right.
                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.spacedBy(40.dp),
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ten_for),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(40.dp)
                                    .noRippleClickable {
                                    seekForwardClick(exoPlayer)
                                },
                                contentScale = ContentScale.Crop,
                                colorFilter = ColorFilter.tint(color = Color("#FFD13C".toColorInt()))
                            )
                            // Shows the pause icon while isPlaying is true; playPauseClick reports
                            // back the state the action leaves, so the icon follows that result
                            // rather than a local toggle.
                            Image(
                                painter = painterResource(id = if (isPlaying) R.drawable.pause else R.drawable.play_button),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(40.dp)
                                    .noRippleClickable {
                                        playPauseClick(exoPlayer, {isPlaying = it})
                                    },
                                contentScale = ContentScale.Crop,
                                colorFilter = ColorFilter.tint(color = Color("#FFD13C".toColorInt()))
                            )

                            Image(
                                painter = painterResource(id = R.drawable.ten_bsck),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(40.dp)
                                    .noRippleClickable{
                                        seekBackClick(exoPlayer)
                                    },
                                contentScale = ContentScale.Crop,
                                colorFilter = ColorFilter.tint(color = Color("#FFD13C".toColorInt()))
                            )
                        }
                    }


                }


                // BOTTOM BAR
                CompositionLocalProvider(
                    LocalLayoutDirection provides LayoutDirection.Ltr
                ) {
                    // Forced left-to-right so the slider and times keep one direction in
                    // right-to-left locales; menu state and label are passed as lambdas and read
                    // inside SpeedControls, while currentDuration and totalDuration are the direct
                    // player readings used until the listener has a duration.
                    SpeedControls(
                        speedExpanded = { speedExpanded },
                        selectedSpeedName = { selectedSpeedName },
                        currentDuration = currentDuration,
                        totalDuration = totalDuration,
                        currentTime = currentTime,
                        duration = duration,
                        exoPlayer = exoPlayer,
                        toggleSpeedMenu = { speedExpanded = !speedExpanded }
                    )

                }
            }

            // SPEED MENU
            AnimatedVisibility(speedExpanded) {
                // The speed menu sits outside the showButtons block, so the auto-hide loop never
                // closes it; speedExpanded changes only on a tap on the video, the toggle passed
                // to SpeedControls, or a speed item.
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // Takes a quarter of the screen width, pushed to the end side by the row, over
                    // an 80% opaque black background.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(0.25f)
                            .background(Color.Black.copy(0.8f))
                    ) {
                        Column(
                            modifier = Modifier.padding(horizontal = 40.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 10.dp),
                                horizontalArrangement = Arrangement.End,
                                verticalAlignment = Alignment.Top
                            ) {
                                Text(
                                    text = "Speed",
                                    color = Color.White,
                                    fontSize = 18.sp
                                )
                            }

                            Column (
                                verticalArrangement = Arrangement.spacedBy(5.dp),
                                horizontalAlignment = Alignment.Start
                            ){
                                // One 100 by 40 dp box per entry; the border is coloured only when
                                // selectedSpeed exactly equals the entry's rate, which works
                                // because both come from the same float literals, e.g. when 1.25f
                                // is reported back, the 1.25x box is outlined.
                                speedArray.forEach { speed->
                                    Box (
                                        modifier = Modifier
                                            .width(100.dp)
                                            .height(40.dp)
                                            .border(
                                                width = 1.dp,
                                                color = if (selectedSpeed == speed.rate) Color("#FFD13C".toColorInt()) else Color.Transparent,
                                                shape = RoundedCornerShape(10.dp)
                                            )
                                            .noRippleClickable{
                                            // All four results return through the lambdas, so the
                                            // speed, its label, the menu state and the play icon
                                            // are all updated from one tap.
                                            speedItemClick(
                                                speed = speed,
                                                exoPlayer = exoPlayer,
                                                selectedSpeed = {selectedSpeed = it},
                                                selectedSpeedName = {selectedSpeedName = it},
                                                speedExpanded = {speedExpanded = it},
                                                isPlaying = {isPlaying = it}
                                            )
                                        }
                                        ,
                                        contentAlignment = Alignment.Center
                                    ){
                                        // A null name shows as an empty label rather than the text
                                        // "null".
                                        Text(
                                            text = (speed.name ?:"").toString(),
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

/** Leaves the player in portrait (ExitPlayerAction). */
fun onBackClick(context: Activity, navController: NavController) = ExitPlayerAction(context, navController)()

/**
 * Builds a SeekForwardAction for the player and invokes it at once; nothing is returned, so the
 * shown position updates only through the player listener or recomposition.
 */
fun seekForwardClick(exoPlayer: ExoPlayer) = SeekForwardAction(exoPlayer)()

/**
 * Same pattern as seekForwardClick, with SeekBackAction.
 */
fun seekBackClick(exoPlayer: ExoPlayer) = SeekBackAction(exoPlayer)()

/** Plays or pauses from whether the player is set to play (PlayPauseAction) and reports the new state. */
fun playPauseClick(exoPlayer: ExoPlayer, isPlaying: (Boolean) -> Unit) {
    // The current playWhenReady is copied into a fresh holder so the action can read and change it
    // without touching screen state.
    val playing = mutableStateOf(exoPlayer.playWhenReady)
    PlayPauseAction(exoPlayer, playing)()
    // Whatever value the action leaves in the holder is what the caller receives; if the action
    // leaves it unchanged, the icon keeps its old state.
    isPlaying(playing.value)
}

/** Applies a speed, closes the menu and resumes (SpeedSelectPlayAction), reporting each value. */
fun speedItemClick(
    speed: SpeedModel,
    exoPlayer: ExoPlayer,
    selectedSpeed: (Float) -> Unit,
    selectedSpeedName: (String) -> Unit,
    speedExpanded: (Boolean) -> Unit,
    isPlaying: (Boolean) -> Unit
) {
    // Fresh holders start at 0f, an empty name, menu open and not playing; any holder the action
    // does not set is reported with these starting values, e.g. an untouched expanded would leave
    // the menu open.
    val rate = mutableStateOf(0f)
    val name = mutableStateOf("")
    val expanded = mutableStateOf(true)
    val playing = mutableStateOf(false)
    SpeedSelectPlayAction(speed, exoPlayer, rate, name, expanded, playing)()
    selectedSpeed(rate.value)
    selectedSpeedName(name.value)
    speedExpanded(expanded.value)
    isPlaying(playing.value)
}

/**
 * The bottom bar: a slider that seeks the player, the elapsed and total time, and the speed
 * button that opens or closes the speed menu.
 */
@Composable
fun SpeedControls(
    speedExpanded: () -> Boolean,
    selectedSpeedName: () -> String,
    currentDuration: Long,
    totalDuration: Long,
    currentTime: Long,
    duration: Long,
    exoPlayer: ExoPlayer,
    toggleSpeedMenu: () -> Unit
) {
    // duration comes from the player listener; before its first event the direct readings stand in.
    val total = (if (duration > 0) duration else totalDuration).coerceAtLeast(0L)
    // Example: with duration still 0, position is the direct reading clamped at 0; once the
    // listener reports duration 120000 and currentTime 30000, the bar gets position 30000 of a
    // total 120000.
    val position = if (duration > 0) currentTime else currentDuration.coerceAtLeast(0L)
    // seekTo reads the value as milliseconds, the same unit as position and total; the menu state
    // and label lambdas are called here, so those reads happen inside this composable.
    PlayerBottomBar(position, total, { exoPlayer.seekTo(it.toLong()) }, speedExpanded(), selectedSpeedName(), toggleSpeedMenu)
}

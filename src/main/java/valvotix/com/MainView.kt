/*
 * Builds the root screen as nested fade-animated layers chosen by connectivity, sign-in state and
 * a tab index. When the connection is available, a black box shows either the five-tab signed-in
 * layout or, when not signed in, the content from MainViewVisibilityContent. When it is not,
 * DownloadsView is shown alone. The signed-in flag is collected from DataStore as state, so the
 * layers switch as soon as the stored value changes. The tab buttons only write selectedTab, and
 * each tab view reads it through its own visibility check.
 */
package valvotix.com

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController

import valvotix.com.Models.DataStore

@Composable
fun MainView(navController: NavController) {
    // rememberSaveable keeps the chosen tab across configuration changes such as rotation, which
    // plain remember would not. Its values run from 0 to 4, matching the five buttons below.
    var selectedTab by rememberSaveable { mutableStateOf(0) }
    var text by remember { mutableStateOf("") }
	var count by remember { mutableStateOf("0") }
	
	val connection by connectivityState()
	// Only the Available state counts as online; any other connection state makes this false. This
	// one Boolean decides both top-level layers, so once the fades finish exactly one of them is
	// visible.
	val isOnline = connection === ConnectionState.Available
	val context = LocalContext.current
                        val coroutineScope = rememberCoroutineScope()
                        val dataStore = DataStore(context)
                        // The initial value is false until the stored flag is read. So on the
                        // first frame the not-signed-in content is visible, and it fades out if
                        // the stored value turns out to be true.
                        val getSignedIn = dataStore.getSignedIn.collectAsState(initial = false)
                        val getUserid = dataStore.getUserid.collectAsState(initial = 0)
                        val getUsername = dataStore.getUsername.collectAsState(initial = "")
                        val getFirstname = dataStore.getFirstname.collectAsState(initial = "")
                        val getLastname = dataStore.getLastname.collectAsState(initial = "")
                        val getPremium_status = dataStore.getPremium_status.collectAsState(initial = false)
                        val getPremium_expiration = dataStore.getPremium_expiration.collectAsState(initial = 0)
                        val getStore_account = dataStore.getStore_account.collectAsState(initial = false)
                        val getAvatar = dataStore.getAvatar.collectAsState(initial = "")
    AnimatedVisibility(
		visible = isOnline,
		enter = fadeIn(),
		exit = fadeOut()
	) {
		Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
			AnimatedVisibility(
	            visible = getSignedIn.value,
	            enter = fadeIn(),
	            exit = fadeOut()
	        ) {
	            // A Box lets the tab views stack on top of each other. The bottom bar is aligned
	            // inside this same Box, so it overlays whichever tab is showing.
	            Box(modifier = Modifier.fillMaxSize()) {
	                // Each tab has its own AnimatedVisibility. During a switch the old tab fades
	                // out while the new one fades in, so both are composed for a moment.
	                AnimatedVisibility(
	                    visible = selectedTab == 0,
	                    enter = fadeIn(),
	                    exit = fadeOut()
	                ) {
	                    HomeView(navController)
	                }
	                AnimatedVisibility(
	                    visible = selectedTab == 1,
	                    enter = fadeIn(),
	                    exit = fadeOut()
	                ) {
	                    SearchView(navController)
	                }
	                AnimatedVisibility(
	                    visible = selectedTab == 2,
	                    enter = fadeIn(),
	                    exit = fadeOut()
	                ) {
	                    CategoriesView(navController)
	                }
	                AnimatedVisibility(
	                    visible = selectedTab == 3,
	                    enter = fadeIn(),
	                    exit = fadeOut()
	                ) {
	                    DownloadsView(navController)
	                }
	                AnimatedVisibility(
	                    visible = selectedTab == 4,
	                    enter = fadeIn(),
	                    exit = fadeOut()
	                ) {
	                    SaveView(navController)
	                }
	                // Bottom tab bar: each button switches the visible tab
	                Row(modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter)) {
	                    // Giving every button weight 1f splits the row's width into five equal
	                    // parts, one per tab.
	                    IconButton(onClick = { selectedTab = 0 }, modifier = Modifier.weight(1f)) {
	                        Icon(Icons.Filled.Home, contentDescription = null, tint = Color.White)
	                    }
	                    IconButton(onClick = { selectedTab = 1 }, modifier = Modifier.weight(1f)) {
	                        Icon(Icons.Filled.Search, contentDescription = null, tint = Color.White)
	                    }
	                    IconButton(onClick = { selectedTab = 2 }, modifier = Modifier.weight(1f)) {
	                        Icon(Icons.Filled.List, contentDescription = null, tint = Color.White)
	                    }
	                    IconButton(onClick = { selectedTab = 3 }, modifier = Modifier.weight(1f)) {
	                        Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null, tint = Color.White)
	                    }
	                    IconButton(onClick = { selectedTab = 4 }, modifier = Modifier.weight(1f)) {
	                        Icon(Icons.Filled.Favorite, contentDescription = null, tint = Color.White)
	                    }
	                }
	            }
	        }
	        AnimatedVisibility(
	            visible = !getSignedIn.value,
	            enter = fadeIn(),
	            exit = fadeOut()
	        ) {
	            // MainViewVisibilityContent is given the navController, and its result is invoked
	            // with this AnimatedVisibility scope as the argument.
	            MainViewVisibilityContent(navController)(this)
	        }
		}
	}
	// This layer sits outside the black Box and does not check sign-in. Whenever the connection is
	// not Available, the downloads screen is shown regardless of the stored account state.
	AnimatedVisibility(
		visible = !isOnline,
		enter = fadeIn(),
		exit = fadeOut()
	) {
		DownloadsView(navController)
	}
}

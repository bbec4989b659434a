/*
 * Builds a bottom navigation bar for four tabs and a scaffold that docks a centered floating
 * button into that bar. BottomBarWithFabDem creates one navigation controller, registers every tab
 * route in its nav host and hands the controller to BottomNav. BottomNav reads the current
 * back-stack entry to highlight a tab and navigates when an item is tapped.
 */
package valvotix.com

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.BottomAppBar
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.FabPosition
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.compose.animation.ExperimentalAnimationApi
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.rememberAnimatedNavController

/**
 * This order sets the order of the bar items; the nav host registers these routes plus Search, so
 * every route the bar navigates to exists in the graph.
 */
val items = listOf(
    TabBarData.Home,
    TabBarData.Categories,
    TabBarData.Save,
    TabBarData.Profile,
)

@Composable
fun BottomNav(navController: NavController) {

    // Reading the entry as state makes the bar recompose on every back-stack change, so the
    // highlight follows navigation.
    val navBackStackEntry = navController.currentBackStackEntryAsState().value

    val curentRoute = navBackStackEntry?.destination

    BottomNavigation(modifier = Modifier
        .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 0.dp)
        .height(100.dp),backgroundColor = Color(android.graphics.Color.parseColor("#181817")), elevation = 0.dp) {

        items.forEach { item->
            val selected = curentRoute?.hierarchy?.any { it.route == item.route }?: false
            val color = if(selected) Color.White else Color.Black

            BottomNavigationItem(
                selected = selected,
                icon = { Icon(painterResource(item.icon), contentDescription = "", modifier = Modifier
                    .size(25.dp)) },
                label = { item.title?.let { Text(it) } },

                onClick = {
                    navController.navigate(item.route){
                        // Pops back to the graph's start destination and saves the state of what
                        // it pops, so switching tabs does not pile up entries.
                        popUpTo(navController.graph.findStartDestination().id){
                            saveState = true
                        }
                        // Tapping the current tab reuses its entry instead of adding a copy, and
                        // restoreState brings back what saveState kept for the target tab.
                        launchSingleTop = true
                        restoreState = true
                    }
                },

                selectedContentColor = color

            )

        }

    }
}

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun BottomBarWithFabDem() {

    // The bar, the button and the nav host all use this one controller, so they act on the same
    // back stack.
    val navController = rememberAnimatedNavController()

   Scaffold(bottomBar = {BottomAppBar(
           backgroundColor = Color(android.graphics.Color.parseColor("#181817")), elevation = 22.dp, modifier = Modifier.height(65.dp)
   ) { BottomNav(navController) } }

    ,floatingActionButton = {
       FloatingActionButton(
           onClick = { navController.navigate(TabBarData.Search.route){
               // Uses the same options as the tab items, so Search sits on the back stack the way
               // a tab does.
               popUpTo(navController.graph.findStartDestination().id){
                   saveState = true

               }
               launchSingleTop = true
               restoreState = true

           }
               navController.navigate(TabBarData.Search.route)
           },
           shape = CircleShape,backgroundColor = Color(android.graphics.Color.parseColor("#FFD13C")),contentColor = Color.White
       ) {
       }
   },backgroundColor = Color.Transparent,floatingActionButtonPosition = FabPosition.Center,
       isFloatingActionButtonDocked = true,modifier = Modifier.padding(bottom = 30.dp)
   ){
       // The tabs' routes, so the bar and the button have a graph to navigate in; they show nothing.
       AnimatedNavHost(navController, startDestination = TabBarData.Home.route) {
           (items + TabBarData.Search).forEach { tab -> composable(tab.route) {} }
       }
   }
}

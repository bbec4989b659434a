/*
 * Defines the fixed set of bottom tab bar entries, each object pairing a navigation route with a
 * label and a drawable icon.
 */
package valvotix.com

import androidx.annotation.DrawableRes

sealed class TabBarData (
    val route: String,
    val title: String,
    @DrawableRes val icon: Int,
){
    object Home : TabBarData(
        route = "home",
        title = "الرئيسيه",
        icon = R.drawable.house,
    )

    object Categories : TabBarData(
        route = "categories",
        title = "التصنيفات",
        icon = R.drawable.categories,
    )

    /**
     * Search is the only entry given no title text.
     */
    object Search : TabBarData(
        route = "search",
        title = "",
        icon = R.drawable.search2,
    )

    object Save : TabBarData(
        route = "save",
        title = "قائمتي",
        icon = R.drawable.star,
    )

    object Profile : TabBarData(
        route = "profile",
        title = "حسابي",
        icon = R.drawable.user,
    )
}

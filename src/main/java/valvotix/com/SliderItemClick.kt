/*
 * Slider click action that opens film details when the item type is exactly "movies" and series
 * details for any other type, including null.
 */
package valvotix.com

import androidx.navigation.NavController
import valvotix.com.Models.ResponseSliderModel
import valvotix.com.Models.Screens

internal class SliderItemClick(
    private val item: ResponseSliderModel,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        when (item.type) {
            "movies" -> {
                // Here a null id is joined as the text "null", giving a route ending in "/null".
                navController.navigate(
                    Screens.FilmDetailsView.route + "/" +
                            item.id?.toString()
                )
            }

            else -> {
                // Here a null id becomes an empty string, so the route ends with "/".
                navController.navigate(
                    Screens.SeriesDetailsView.route + "/" + (item.id?.toString() ?: "")
                )
            }
        }
    }
}

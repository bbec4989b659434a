/*
 * Click handler that opens a slider item's details: type "movies" goes to the film details route,
 * and any other or null type goes to the series route, each with the id appended.
 */
package valvotix.com

import androidx.navigation.NavController
import valvotix.com.Models.ResponseSliderModel
import valvotix.com.Models.Screens

class NewVersionsDetailsOpener(
    private val slider: ResponseSliderModel,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        if (slider.type == "movies") {
            navController.navigate(Screens.FilmDetailsView.route + "/" + slider.id.toString())
        } else {
            navController.navigate(Screens.SeriesDetailsView.route + "/" + (slider.id ?: ""))
        }
    }
}

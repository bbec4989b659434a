/*
 * Click action for one grid cell that opens the film details route for type "movies" and the
 * series route for any other type. The cell's title id is appended after a slash.
 */
package valvotix.com

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavController
import valvotix.com.Models.Screens
import kotlin.jvm.internal.Ref

internal class CategoriesViewNavigate(
    private val navController: NavController,
    private val movies: Ref.ObjectRef<SnapshotStateList<Int>>,
    private val index: Int
) : (String) -> Unit {
    override operator fun invoke(type: String) {
        // Only the exact string "movies" picks films, so any other value, including other casing,
        // goes to series.
        if (type == "movies") {
            navController.navigate(Screens.FilmDetailsView.route + "/" + movies.element[index])
        } else {
            navController.navigate(Screens.SeriesDetailsView.route + "/" + movies.element[index])
        }
    }
}

/*
 * Writes one year choice into shared Compose state, empties the movie list held in the Ref, then
 * requests results from the current type, genre and year states.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import valvotix.com.Models.CategoriesTypesResponseModel
import kotlin.jvm.internal.Ref

// Selects the clicked year entry and reloads the first page of results for the current filters.
internal class CategoriesYearSelected(
    private val model: CategoriesTypesResponseModel,
    private val movies: Ref.ObjectRef<SnapshotStateList<Int>>,
    private val accessToken: State<String?>,
    private val profile: State<String?>,
    private val selectedYears: MutableState<String>,
    private val selectedYearsName: MutableState<String>,
    private val selectedType: MutableState<String>,
    private val selectedGenres: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        // Must run before getSelectedYears below, so the request uses the newly chosen year.
        setSelectedYears(selectedYears, model.id ?: "")
        setSelectedYearsName(selectedYearsName, model.name ?: "")
        // Emptied before the request so the list handed to getExploring starts with no old
        // entries.
        movies.element.clear()
        // A null token or profile is sent as an empty string.
        getExploring(
            movies.element,
            getSelectedType(selectedType),
            getSelectedGenres(selectedGenres),
            getSelectedYears(selectedYears),
            1,
            accessToken.value ?: "",
            profile.value ?: ""
        )
    }
}

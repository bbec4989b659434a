/*
 * Records a chosen genre's id and name into shared Compose state, empties the shared movie list,
 * then calls getExploring for page 1 with the current type, genre and year selections.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import valvotix.com.Models.CategoriesTypesResponseModel
import kotlin.jvm.internal.Ref

internal class CategoriesGenreSelected(
    private val model: CategoriesTypesResponseModel,
    private val movies: Ref.ObjectRef<SnapshotStateList<Int>>,
    private val accessToken: State<String?>,
    private val profile: State<String?>,
    private val selectedGenres: MutableState<String>,
    private val selectedGenresName: MutableState<String>,
    private val selectedType: MutableState<String>,
    private val selectedYears: MutableState<String>
) : () -> Unit {

    /**
     * Calling the instance as a () -> Unit runs load.
     */
    override fun invoke() {
        load()
    }

    // Selects the clicked genre and reloads the first page of results.
    fun load() {
        // A null id or name is stored as an empty string.
        setSelectedGenres(selectedGenres, model.id ?: "")
        setSelectedGenresName(selectedGenresName, model.name ?: "")

        // Clearing first means getExploring receives an empty list.
        movies.element.clear()
        // The genre is read back after being set, so the new choice is used; a missing token or
        // profile is passed as an empty string.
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

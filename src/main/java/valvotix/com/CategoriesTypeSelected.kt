/*
 * Click action for one category type: it records the type's id and name, empties the shared title
 * list and asks getExploring for page 1. The request uses the new type together with the genre and
 * year filters already chosen, plus the current token and profile.
 */
package valvotix.com

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import valvotix.com.Models.CategoriesTypesResponseModel
import kotlin.jvm.internal.Ref

internal class CategoriesTypeSelected(
    private val item: CategoriesTypesResponseModel,
    private val movies: Ref.ObjectRef<SnapshotStateList<Int>>,
    private val accessToken: State<String>,
    private val profile: State<String>,
    private val selectedType: MutableState<String>,
    private val selectedTypeName: MutableState<String>,
    private val selectedGenres: MutableState<String>,
    private val selectedYears: MutableState<String>
) : () -> Unit {
    override operator fun invoke() {
        // A missing id or name is stored as an empty string rather than null.
        setSelectedType(selectedType, item.id ?: "")
        setSelectedTypeName(selectedTypeName, item.name ?: "")
        // The list is emptied before it is handed on, so the new type's request starts from an
        // empty list.
        movies.element.clear()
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

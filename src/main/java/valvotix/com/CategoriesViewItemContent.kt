/*
 * Composable for one cell of the categories grid that draws the title at that index with a
 * navigation action. When the cell is the last in the list, it requests the next page with the
 * current type, genre and year filters. The request carries a cookie header built from the token
 * and profile. Its callback appends new ids and sets hasMore, and that growth of the list is what
 * lets a later last cell fetch again.
 */
package valvotix.com

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavController
import valvotix.com.Models.ApiService
import kotlin.jvm.internal.Ref
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class CategoriesViewItemContent(
    private val movies: Ref.ObjectRef<SnapshotStateList<Int>>,
    private val accessToken: State<String>,
    private val profile: State<String>,
    private val navController: NavController,
    private val nextPage: MutableState<Int>,
    private val selectedType: MutableState<String>,
    private val selectedGenres: MutableState<String>,
    private val selectedYears: MutableState<String>,
    private val hasMore: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // The list holds title ids, and the navigate action reads the id at this index only when
        // it is clicked.
        CategoriesLayOutView(
            movies.element[index],
            CategoriesViewNavigate(navController, movies, index)
        )
        // Reaching the last item loads the following page
        if (index == movies.element.size - 1) {
            // Once per list size: counting the page up during composition would recompose this
            // cell and ask for the next page again, without end.
            LaunchedEffect(movies.element.size) {
                // The page is counted up before the request, so a nextPage of 1 becomes 2 and page
                // 2 is asked for.
                setNextPage(
                    nextPage, getNextPage(nextPage) + 1
                )
                // A new Retrofit client is built for each page request.
                val request = Retrofit.Builder()
                    .baseUrl("https://www.streamsite.example/api/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService::class.java)
                // If a reply adds no new ids, the size and so the effect key stay the same, and no
                // further page is requested while this cell stays composed.
                request.getExploring(
                    "_valvotix-access-token=" + (accessToken.value
                        ?: "") + "; _valvotix-profile-id=" + (profile.value
                        ?: ""),
                    getSelectedType(selectedType),
                    getSelectedGenres(selectedGenres),
                    getSelectedYears(selectedYears),
                    getNextPage(nextPage)
                ).enqueue(
                    CategoriesViewExploringCallback(hasMore, movies)
                )
            }
        }
    }
}

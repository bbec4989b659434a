/*
 * Callback for one page of explore results that merges the returned title ids into the shared list
 * and reports through hasMore whether paging went on. A reply with body status 200 sets hasMore to
 * true. Any other status, a null body or a network failure sets it to false.
 */
package valvotix.com

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import valvotix.com.Models.ExploringModel
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class CategoriesViewExploringCallback(
    private val hasMore: MutableState<Boolean>,
    private val movies: Ref.ObjectRef<SnapshotStateList<Int>>
) : Callback<ExploringModel> {
    override fun onResponse(
        call: Call<ExploringModel>,
        response: Response<ExploringModel>
    ) {
        if (response.isSuccessful) {
            Log.d("Main", "success!" + response.body())
        }
        if (response.body()?.status == 200) {
            // Status 200 alone sets hasMore to true, even when the reply carries no titles.
            setHasMore(hasMore, true)
            // Ids already present are skipped, so a list [5, 7] merged with a reply [7, 9] becomes
            // [5, 7, 9].
            response.body()?.response?.titles?.forEach {
                if (!movies.element.contains(it)) {
                    movies.element.add(it)
                }
            }
        } else {
            setHasMore(hasMore, false)
        }
    }

    override fun onFailure(call: Call<ExploringModel>, t: Throwable) {
        Log.e("Main", "Failed mat" + t.message)
        setHasMore(hasMore, false)
    }
}

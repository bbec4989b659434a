/*
 * Deletes one download inside a Realm write: it finds the stored DownloadItem whose filePath
 * matches the entry at index, deletes it, then drops the matching entry from the on-screen list.
 */
package valvotix.com

import androidx.compose.runtime.snapshots.SnapshotStateList
import valvotix.com.Models.DownloadItem
import valvotix.com.Models.DownloadItem2
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.query.RealmResults
import kotlin.jvm.internal.Ref

class DeleteDownloadRealmBlock(
    private val downloads: Ref.ObjectRef<RealmResults<DownloadItem>>,
    private val index: Int,
    private val items: Ref.ObjectRef<SnapshotStateList<DownloadItem2>>,
) : (MutableRealm) -> Unit {

    override operator fun invoke(mutableRealm: MutableRealm) {
        val queryFilter = "filePath == \$0"
        // find().first() throws when no row matches, so the exception propagates before the UI
        // list is touched.
        mutableRealm.delete(
            mutableRealm.query(DownloadItem::class, queryFilter, downloads.element[index].filePath).find().first()
        )
        // remove(element) drops the first equal entry, which is the one at index unless an earlier
        // entry equals it.
        items.element.remove(items.element[index])
    }
}

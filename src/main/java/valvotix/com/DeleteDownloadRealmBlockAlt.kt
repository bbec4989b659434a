/*
 * Deletes the stored DownloadItem whose filePath matches the download at index, then removes the
 * corresponding entry from the snapshot list.
 */
package valvotix.com

import androidx.compose.runtime.snapshots.SnapshotStateList
import valvotix.com.Models.DownloadItem
import valvotix.com.Models.DownloadItem2
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.query.RealmResults
import kotlin.jvm.internal.Ref

class DeleteDownloadRealmBlockAlt(
    private val downloads: Ref.ObjectRef<RealmResults<DownloadItem>>,
    private val index: Int,
    private val items: Ref.ObjectRef<SnapshotStateList<DownloadItem2>>,
) : (MutableRealm) -> Unit {

    /**
     * Both lists must hold index, since each is read by position.
     */
    override operator fun invoke(mutableRealm: MutableRealm) {
        val queryFilter = "filePath == \$0"
        // Realm is updated first; if the query throws, the list removal is never reached.
        mutableRealm.delete(
            mutableRealm.query(DownloadItem::class, queryFilter, downloads.element[index].filePath).find().first()
        )
        items.element.remove(items.element[index])
    }
}

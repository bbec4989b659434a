/*
 * Wraps one download deletion as a no-argument callback that runs DeleteDownloadRealmBlock in a
 * blocking Realm write, passing through the captured holders and index.
 */
package valvotix.com

import androidx.compose.runtime.snapshots.SnapshotStateList
import valvotix.com.Models.DownloadItem
import valvotix.com.Models.DownloadItem2
import io.realm.kotlin.Realm
import io.realm.kotlin.query.RealmResults
import kotlin.jvm.internal.Ref

class DeleteDownloadRealmAction(
    private val realm: Realm,
    private val downloads: Ref.ObjectRef<RealmResults<DownloadItem>>,
    private val index: Int,
    private val items: Ref.ObjectRef<SnapshotStateList<DownloadItem2>>,
) : () -> Unit {

    override operator fun invoke() {
        // The calling thread waits until the write block finishes and the transaction commits.
        realm.writeBlocking(DeleteDownloadRealmBlock(downloads, index, items))
    }
}

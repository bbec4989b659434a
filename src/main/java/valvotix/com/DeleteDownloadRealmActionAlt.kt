/*
 * A no-argument callback that runs DeleteDownloadRealmBlockAlt inside a blocking Realm write,
 * forwarding the captured holders and index unchanged.
 */
package valvotix.com

import androidx.compose.runtime.snapshots.SnapshotStateList
import valvotix.com.Models.DownloadItem
import valvotix.com.Models.DownloadItem2
import io.realm.kotlin.Realm
import io.realm.kotlin.query.RealmResults
import kotlin.jvm.internal.Ref

class DeleteDownloadRealmActionAlt(
    private val realm: Realm,
    private val downloads: Ref.ObjectRef<RealmResults<DownloadItem>>,
    private val index: Int,
    private val items: Ref.ObjectRef<SnapshotStateList<DownloadItem2>>,
) : () -> Unit {

    override operator fun invoke() {
        // The holders are read only when the block runs, so later reassignments of their element
        // are seen.
        realm.writeBlocking(DeleteDownloadRealmBlockAlt(downloads, index, items))
    }
}

package valvotix.com

import androidx.compose.runtime.snapshots.SnapshotStateList
import valvotix.com.Models.DownloadItem
import valvotix.com.Models.DownloadItem2
import io.realm.kotlin.Realm
import io.realm.kotlin.query.RealmResults
import kotlin.jvm.internal.Ref

/**
 * Runs DeleteDownloadRealmBlockAlt as a no-argument action, such as a button callback.
 */
class DeleteDownloadRealmActionAlt : Function0<Unit> {
    private lateinit var realm: Realm
    private lateinit var downloads: Ref.ObjectRef<RealmResults<DownloadItem>>
    private var index: Int = 0
    private lateinit var items: Ref.ObjectRef<SnapshotStateList<DownloadItem2>>

    constructor(
        realm: Realm,
        downloads: Ref.ObjectRef<RealmResults<DownloadItem>>,
        index: Int,
        items: Ref.ObjectRef<SnapshotStateList<DownloadItem2>>,
    ) {
        this.realm = realm
        this.downloads = downloads
        this.index = index
        this.items = items
    }

    override operator fun invoke() {
        // Blocks the calling thread until the write transaction commits or fails.
        realm.writeBlocking(DeleteDownloadRealmBlockAlt(downloads, index, items))
    }
}

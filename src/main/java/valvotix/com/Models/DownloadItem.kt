package valvotix.com.Models

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import org.mongodb.kbson.ObjectId

/**
 * A Realm model for one download; every field starts non-null, so an item built with no arguments
 * holds empty strings and false.
 */
open class DownloadItem() : RealmObject {

    // Holds the ObjectId companion, not an id value; Realm does not store it.
    @Ignore
    var _id = ObjectId

    var movieTitle: String = ""
    var img: String = ""
    var filePath: String = ""
    var type: String = ""
    var status: String = ""
    var isComplete: Boolean = false
    var location: String = ""
    var quality: String = ""
    /**
     * Lets callers set only the file path; the rest keep their defaults because this constructor
     * delegates to the empty one first.
     */
    constructor(file_path: String = "") : this() {
        this.filePath = file_path
    }

    var episoidName :String =""
}

/*
 * Mutable record of an id, url, name, character and photo id, all defaulting to zero or empty.
 */
package valvotix.com.Models

data class StarsResponseModel(
    var id: Int? = 0,
    var url: String? = "",
    var name: String? = "",
    var character: String? = "",
    var photo_id: String? = ""
)

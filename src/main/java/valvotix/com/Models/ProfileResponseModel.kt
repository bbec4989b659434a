/*
 * Holds one profile's fields as nullable strings that default to empty, even autoplay and trailer.
 */
package valvotix.com.Models

data class ProfileResponseModel(
    var uuid: String? = "",
    var default: String? = "",
    var name: String? = "",
    var restrictions: String? = "",
    var avatar:String? = "",
    var autoplay:String? = "",
    var trailer: String? = "",
    var created: String? = "",
    var updated: String? = ""
    )

/*
 * One episode record; each field is nullable and defaults to zero or an empty string.
 */
package valvotix.com.Models

data class EpisodesListResponseModel (
    var id: Int? = 0,
    var number : Int? = 0,
    var season_id: Int? = 0,
    var name: String? = "",
    var date : String? = "",
    var playback_id: String? = "",
    var thumb : String?= "",
    var duration: String? = "",
    var url : String? = ""
)

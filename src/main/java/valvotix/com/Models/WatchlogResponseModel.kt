/*
 * One watch-log entry that keeps playback position and percent as strings, where title_id is the
 * only non-null field.
 */
package valvotix.com.Models

data class WatchlogResponseModel(
    var title_id: String = "",
    var title_type: String? = "",
    var title_section: String? = "",
    var season_id: String? = "",
    var episode_id: String? = "",
    var playback_id: String? = "",
    var position: String? = "",
    var percent: String? = "",
    var timestamp: String? = ""
)

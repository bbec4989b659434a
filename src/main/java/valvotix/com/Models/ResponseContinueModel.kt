/*
 * Carries an item's ids, names, type and poster, with percent and playback stored as strings
 * rather than numbers.
 */
package valvotix.com.Models

data class ResponseContinueModel(
    var id: Int? = 0,
    var type: String? = "",
    var name: String? = "",
    var poster: String? = "",
    var percent: String? = "",
    var season_id: Int? = 0,
    var episode_id: Int? = 0,
    var season_name: String? = "",
    var episode_name: String? = "",
    var playback: String? = ""
)

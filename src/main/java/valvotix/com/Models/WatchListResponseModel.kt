/*
 * One watch-list entry, where title_id is the only non-null field.
 */
package valvotix.com.Models

data class WatchListResponseModel(
    var title_id: String = "",
    var title_type: String? = "",
    var title_section: String? = "",
    var poster: String? = "",
    var timestamp: String? = ""
)

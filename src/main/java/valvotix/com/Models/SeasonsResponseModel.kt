/*
 * Mutable holder; each nullable field defaults to zero, an empty string or an empty list.
 */
package valvotix.com.Models

import java.util.ArrayList

data class SeasonsResponseModel(
    var id: Int? = 0,
    var url: String? = "",
    var name: String? = "",
    var episodes_count: Int? = 0,
    var episodes_list: ArrayList<EpisodesListResponseModel>? = ArrayList()
)

/*
 * Pairs a status code with a mutable list of watch-list entries.
 */
package valvotix.com.Models

data class WatchListModel(
    var response: ArrayList<WatchListResponseModel>? = ArrayList(),
    var status: Int? = 0
)

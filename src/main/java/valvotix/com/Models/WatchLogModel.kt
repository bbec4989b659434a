/*
 * Pairs a status code with a mutable list of watch-log entries.
 */
package valvotix.com.Models

data class WatchLogModel(
    var response: ArrayList<WatchlogResponseModel>? = ArrayList(),
    var status: Int? = 0
)

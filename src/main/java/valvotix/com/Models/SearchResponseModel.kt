/*
 * Holds search results as a list of integers plus a next-page number, which default to empty and
 * zero.
 */
package valvotix.com.Models

data class SearchResponseModel(
    var result: ArrayList<Int>? = arrayListOf(),
    var nextPage:Int? = 0
)

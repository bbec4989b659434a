/*
 * Pairs a search response with an integer status, which default to an empty response and zero.
 */
package valvotix.com.Models

data class SearchModel(
    var response : SearchResponseModel? = SearchResponseModel(),
    var status:Int? = 0
)

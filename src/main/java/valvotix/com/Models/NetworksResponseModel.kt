/*
 * A network entry: id defaults to zero, url and name empty.
 */
package valvotix.com.Models

data class NetworksResponseModel(
    var id: Int? = 0,
    var url: String? = "",
    var name: String? = "",
)

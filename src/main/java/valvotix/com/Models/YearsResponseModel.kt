/*
 * Same shape as WritersResponseModel: nullable id, url and name, with defaults.
 */
package valvotix.com.Models

data class YearsResponseModel(
    var id: Int? = 0,
    var url: String? = "",
    var name: String? = ""
)

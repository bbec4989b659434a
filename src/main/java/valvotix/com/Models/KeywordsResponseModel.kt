/*
 * A keyword's id, url and name, nullable, defaulting to zero or empty.
 */
package valvotix.com.Models

data class KeywordsResponseModel(
    var id: Int? = 0,
    var url: String? = "",
    var name: String? = ""
)

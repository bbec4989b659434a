/*
 * A language's id, url and name, nullable, defaulting to zero or empty.
 */
package valvotix.com.Models

data class LanguagesResponseModel(
    var id: Int? = 0,
    var url: String? = "",
    var name: String? = ""
)

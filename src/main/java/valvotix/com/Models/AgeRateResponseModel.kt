/*
 * Holds a nullable id, url and name, defaulting to zero and empty strings.
 */
package valvotix.com.Models

data class AgeRateResponseModel(
    var id: Int? = 0,
    var url: String? = "",
    var name: String? = "",
)

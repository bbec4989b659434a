/*
 * Pairs a nullable string response with a nullable integer status.
 */
package valvotix.com.Models

data class ResponseModel(
    var response: String? = "",
    var status: Int? = 0
)

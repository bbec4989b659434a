/*
 * Wraps an exploring response with a status code; both nullable with defaults.
 */
package valvotix.com.Models

data class ExploringModel(
    var response: ExploringResponseModel? = ExploringResponseModel(),
    var status : Int?= 0
)

/*
 * Pairs an integer status with a nested ResponseStreamingModel built by default, not null.
 */
package valvotix.com.Models

data class StreamingModel(
    var response: ResponseStreamingModel? = ResponseStreamingModel(),
    var status: Int? = 0
)

/*
 * Pairs a name with a Float rate, defaulting to an empty name and 0.0.
 */
package valvotix.com.Models

data class SpeedModel(
    var name: String? = "",
    var rate: Float? = 0.0f
)

/*
 * Holds an id, name, type and poster, each nullable with empty or zero defaults.
 */
package valvotix.com.Models

data class ResponseSliderModel(
    var id: Int? = 0,
    var name: String? = "",
    var type: String? = "",
    var poster: String? = ""
)

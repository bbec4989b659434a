/*
 * Holds a label and a url as nullable strings that default to empty.
 */
package valvotix.com.Models

data class QualitiesStreamingModel(
    var label: String? = "",
    var url: String? = ""
)

/*
 * One labelled stream URL; both fields default to empty strings.
 */
package valvotix.com.Models

data class Mp4QualitiesStreamingModel (
    var label:String? = "",
    var url:String? = "",
    )

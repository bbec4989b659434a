/*
 * Pairs a nullable label and url with a non-null Long size that defaults to 0L.
 */
package valvotix.com.Models

data class DownloadStreamingModel(
    var label : String? = "",
    var url   : String? = "",
    var size   :  Long  = 0L,
)

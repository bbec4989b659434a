package valvotix.com.Models

/**
 * Holds one streaming response. Every property is mutable and nullable, but defaults to an empty
 * string or empty list, so a no-argument instance has no nulls until a null is assigned.
 */
data class ResponseStreamingModel(
    var bypass: String? = "",
    var intro_start: String? = "",
    var intro_end: String? = "",
    var outro_start: String? = "",
    var thumbnail: String? = "",
    var url: String? = "",
    var high: String? = "",
    var qualities: ArrayList<QualitiesStreamingModel>? = arrayListOf(),
    var mp4_qualities: ArrayList<Mp4QualitiesStreamingModel>? = arrayListOf(),
    var download: ArrayList<DownloadStreamingModel>? = arrayListOf(),
    var next_episode: String? = "",
    var previous_episode: String? = "",
    var position: String? = "",
    var autoplay: String? = ""
)

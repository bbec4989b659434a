package valvotix.com.Models

/**
 * Both fields default to 0L, so a new instance starts with no progress recorded.
 */
data class publishProgress(
    var total:Long = 0L,
    var lenth:Long = 0L,
)

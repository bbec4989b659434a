/*
 * Mutable pair of Long counters, both starting at zero.
 */
package valvotix.com.Models

data class DownloadProgress(
    var total:Long = 0L,
    var length:Long = 0L,
)

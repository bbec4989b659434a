/*
 * Records one download entry as mutable fields; unlike the other models here, none of its fields
 * is nullable, so every String defaults to an empty string and isComplete to false, and a bare
 * DownloadItem2() is already a complete value.
 */
package valvotix.com.Models

data class DownloadItem2 (var movieTitle : String = "",
                          var img        : String = "",
                          var filePath   : String = "",
                          var type       : String = "",
                          var status     : String = "",
                          var isComplete : Boolean = false,
                          var location   : String = "",
                          var quality   : String = "", var episoidName   : String = "",
)

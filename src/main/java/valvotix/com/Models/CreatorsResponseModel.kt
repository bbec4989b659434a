/*
 * Holds one creator entry with a nullable Int id, url and name, defaulting to 0 and empty strings.
 */
package valvotix.com.Models

data class CreatorsResponseModel (var id   : Int?     = 0,
                                  var url  : String?  = "",
                                  var name : String?  = ""
)

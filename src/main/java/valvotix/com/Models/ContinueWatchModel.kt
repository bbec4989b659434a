/*
 * Pairs a nullable list of continue-watching entries with a nullable integer status, defaulting to
 * an empty list and 0.
 */
package valvotix.com.Models

import java.util.ArrayList

data class ContinueWatchModel (
    var response   : ArrayList<ResponseContinueModel>? = arrayListOf(),
    var status     : Int?                    = 0,
)

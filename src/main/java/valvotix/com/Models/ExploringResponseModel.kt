/*
 * Carries title ids and a next page number, defaulting to empty and zero.
 */
package valvotix.com.Models

import java.util.ArrayList

data class ExploringResponseModel(
    var titles: ArrayList<Int>? = arrayListOf(),
    var nextPage : Int? = 0
)

/*
 * A page of integer title ids plus the next page number.
 */
package valvotix.com.Models

import java.util.ArrayList

data class NewOnFaselResponseModel (
    var titles: ArrayList<Int>? = arrayListOf(),
    var nextPage:Int? = 0
)

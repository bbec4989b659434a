/*
 * Pairs an integer status with a list of ResponseSliderModel, empty rather than null by default.
 */
package valvotix.com.Models

import java.util.ArrayList

data class SliderModel(
    var status: Int? = 0,
    var response: ArrayList<ResponseSliderModel>? = ArrayList(),
)

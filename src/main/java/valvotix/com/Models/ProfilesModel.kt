/*
 * Pairs a nullable list of ProfileResponseModel entries with a nullable integer status.
 */
package valvotix.com.Models

import java.util.ArrayList

data class ProfilesModel(
    var response: ArrayList<ProfileResponseModel>? = arrayListOf(),
    var status: Int? = 0
)

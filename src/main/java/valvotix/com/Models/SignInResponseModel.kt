/*
 * Flat mutable record of user, premium and token fields; each nullable field starts at zero, false
 * or an empty string.
 */
package valvotix.com.Models

data class SignInResponseModel(
    var userid: Int? = 0,
    var username: String? = "",
    var firstname: String? = "",
    var lastname: String? = "",
    var premium_status: Boolean? = false,
    var premium_expiration: Int? = 0,
    var store_account: Boolean? = false,
    var access_token: String? = "",
    var profile: String? = ""
)

/*
 * Holds a membership plan number and expiry date, defaulting to 0 and empty.
 */
package valvotix.com.Models

data class SubscriptionResponseMembershipModel(
    var plan: Int? = 0,
    var expire_date: String? = ""
)

/*
 * Holds name, email and phone strings; subscription defaults to a new instance rather than null.
 */
package valvotix.com.Models

data class ResponseMembershipModel(
    var firstname: String? = "",
    var lastname: String? = "",
    var email: String? = "",
    var phone: String? = "",
    var subscription : SubscriptionResponseMembershipModel? = SubscriptionResponseMembershipModel()
)

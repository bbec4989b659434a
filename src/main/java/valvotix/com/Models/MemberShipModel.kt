/*
 * Pairs a default-constructed membership payload with a status defaulting to zero.
 */
package valvotix.com.Models

data class MemberShipModel(
    var response:ResponseMembershipModel? = ResponseMembershipModel(),
    var status: Int? = 0
)

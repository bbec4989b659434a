/*
 * Pairs a NewOnFaselResponseModel payload with a status defaulting to zero.
 */
package valvotix.com.Models

data class NewOnFaselModel(
    var response: NewOnFaselResponseModel? = NewOnFaselResponseModel(),
    var status: Int? = 0
)

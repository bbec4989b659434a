/*
 * Pairs an integer status with a nested SignInResponseModel built by default, not null.
 */
package valvotix.com.Models

data class SignInModel(
    var response: SignInResponseModel? = SignInResponseModel(),
    var status: Int? = 0
)

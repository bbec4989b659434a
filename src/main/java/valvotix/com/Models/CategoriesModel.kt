/*
 * Pairs the categories payload with a nullable status that defaults to zero.
 */
package valvotix.com.Models

data class CategoriesModel(
    var response: CategoriesResponseModel = CategoriesResponseModel(),
    var status : Int? = 0,
)

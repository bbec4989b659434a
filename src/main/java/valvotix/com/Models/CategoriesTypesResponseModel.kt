/*
 * Holds one category or type entry with a nullable id and name, both defaulting to empty strings.
 */
package valvotix.com.Models

data class CategoriesTypesResponseModel  (var id: String? = "",
                                          var name: String? = ""
)

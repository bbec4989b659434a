/*
 * Holds a nullable url and name, both defaulting to empty strings.
 */
package valvotix.com.Models

data class BreadcrumbsResponseModel(
    var url: String? = "",
    var name: String? = "",
)

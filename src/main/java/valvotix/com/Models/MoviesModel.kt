package valvotix.com.Models

/**
 * A missing response falls back to an empty ResponseMoviesModel rather than null.
 */
data class MoviesModel(
    var response: ResponseMoviesModel? = ResponseMoviesModel(),
    var status: Int? = 0
)

package valvotix.com.Models

/**
 * A missing response falls back to an empty ResponseaMoviesModel rather than null.
 */
data class MoviesModel(
    var response: ResponseaMoviesModel? = ResponseaMoviesModel(),
    var status: Int? = 0
)

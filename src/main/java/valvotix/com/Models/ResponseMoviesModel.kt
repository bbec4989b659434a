/*
 * Holds one title entry: scalar details such as names, story, image and trailer strings, season
 * and episode counts, plus lists of related records like genres, seasons, stars and directors.
 * Every property is a nullable var with a non-null default, so a new instance starts with empty
 * strings, zeros and empty lists, but any field can later be set to null and readers must still
 * null-check.
 */
package valvotix.com.Models

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor on the
 * JVM. The generated copy is shallow, so a copied instance shares the same ArrayList objects until
 * they are reassigned.
 */
data class ResponseMoviesModel(
        var id: Int? = 0,
        var type: String? = "",
        var section: String? = "",
        var name: String? = "",
        var original_name: String? = "",
        var story: String? = "",
        var poster: String? = "",
        var backdrop: String? = "",
        var trailer: String? = "",
        var imdb: String? = "",
        var episodes_badge: String? = "",
        var watch: String? = "",
        var url: String? = "",
        var total_seasons: Int? = 0,
        var total_episodes: Int? = 0,
        var season_name: String? = "",
        var season_number: Int? = 0,
        var episode_name: String? = "",
        var runtime: String? = "",
        var networks: ArrayList<NetworksResponseModel>? = ArrayList(),
        var genres: ArrayList<GenresResponseModel>? = ArrayList(),
        var age_rates: ArrayList<AgeRateResponseModel>? = ArrayList(),
        var awards: ArrayList<AwardsResponseModel>? = ArrayList(),
        var countries: ArrayList<CountriesResponseModel>? = ArrayList(),
        var keywords: ArrayList<KeywordsResponseModel>? = ArrayList(),
        var years: ArrayList<YearsResponseModel>? = ArrayList(),
        var seasons: ArrayList<SeasonsResponseModel>? = ArrayList(),
        var breadcrumbs: ArrayList<BreadcrumbsResponseModel>? = ArrayList(),
        var languages: ArrayList<LanguagesResponseModel>? = ArrayList(),
        var stars: ArrayList<StarsResponseModel>? = ArrayList(),
        var creators: ArrayList<CreatorsResponseModel>? = ArrayList(),
        var directors: ArrayList<DirectorsResponseModel>? = ArrayList(),
        var writers: ArrayList<WritersResponseModel>? = ArrayList()
)

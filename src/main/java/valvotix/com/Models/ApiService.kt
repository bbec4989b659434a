/*
 * Declares a Retrofit interface whose methods each describe one HTTP request and return an
 * unexecuted Call, so the caller must execute or enqueue it to send anything. Every method except
 * signInApi carries the session as an explicit Cookie header argument, which means callers must
 * pass the cookie on each call. Several methods share one path and the same parameters and differ
 * only in name or result model, so the argument values choose the server behaviour. Paths are
 * relative, so they resolve against the base URL of the Retrofit instance that creates this
 * service.
 */
package valvotix.com.Models

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    /**
     * Sends five form fields as strings; addProfile below has exactly the same fields and differs
     * only in its path.
     */
    @FormUrlEncoded
    @POST("edit-profile")
    fun updateProfile(
        @Header("Cookie") cookie: String,
        @Field("name") name: String,
        @Field("avatar") avatar: String,
        @Field("autoplay") autoplay: String,
        @Field("restrictions") restrictions: String,
        @Field("trailer") trailer: String
    ): Call<ResponseModel>

    @FormUrlEncoded
    @POST("new-profile")
    fun addProfile(
        @Header("Cookie") cookie: String,
        @Field("name") name: String,
        @Field("avatar") avatar: String,
        @Field("autoplay") autoplay: String,
        @Field("restrictions") restrictions: String,
        @Field("trailer") trailer: String
    ): Call<ResponseModel>

    /**
     * Has the same path and parameters as getStreamingForSeries, so any difference between
     * download and streaming comes only from the values passed, such as playback.
     */
    @GET("stream?")
    fun getDownloadForSeries(
        @Query("id") id: String,
        @Query("season_id") season_id: String,
        @Query("episode_id") episode_id: String,
        @Query("playback") playback: String,
        @Header("Cookie") cookie: String
    ): Call<StreamingModel>

    /**
     * Matches getStreaming exactly; the trailing question mark in the path is followed by the
     * query parameters that Retrofit appends.
     */
    @GET("stream?")
    fun getDownload(
        @Query("id") id: String,
        @Query("playback") playback: String,
        @Header("Cookie") cookie: String
    ): Call<StreamingModel>

    @GET("stream?")
    fun getStreamingForSeries(
        @Query("id") id: String,
        @Query("season_id") season_id: String,
        @Query("episode_id") episode_id: String,
        @Query("playback") playback: String,
        @Header("Cookie") cookie: String
    ): Call<StreamingModel>

    @GET("stream?")
    fun getStreaming(
        @Query("id") id: String,
        @Query("playback") playback: String,
        @Header("Cookie") cookie: String
    ): Call<StreamingModel>

    /**
     * Uses the same slider path and query parameters as sliderHome; the two differ only in which
     * model the response body is converted to.
     */
    @GET("slider?")
    fun continueWatch(
        @Query("slug") slug: String,
        @Query("page") page: String,
        @Header("Cookie") cookie: String
    ): Call<ContinueWatchModel>

    @GET("slider?")
    fun sliderHome(
        @Query("slug") slug: String,
        @Query("page") page: String,
        @Header("Cookie") cookie: String
    ): Call<SliderModel>

    /**
     * Sends only the id query, with no season, episode or page parameters.
     */
    @GET("title?")
    fun getContent(
        @Query("id") id: String,

        @Header("Cookie") cookie: String
    ): Call<MoviesModel>

    /**
     * Declares page as an Int, which Retrofit turns into its decimal text in the query, for
     * example page=2.
     */
    @GET("collection?")
    fun newOnFasel(
        @Query("id") id: String,
        @Query("page") page: Int,
        @Header("Cookie") cookie: String
    ): Call<NewOnFaselModel>

    @GET("profile-avatars")
    fun getImages(
        @Header("Cookie") cookie: String
    ): Call<ProfilesImagesModel>

    @GET("profiles?")
    fun getProfiles(
        @Header("Cookie") cookie: String
    ): Call<ProfilesModel>

    @GET("user")
    fun getMemberShip(
        @Header("Cookie") cookie: String
    ): Call<MemberShipModel>

    /**
     * Sends the filters as form fields in the POST body rather than as a query string; page_number
     * is an Int, sent as text.
     */
    @FormUrlEncoded
    @POST("exploring")
    fun getExploring(
        @Header("Cookie") cookie: String,
        @Field("title_type") title_type: String,
        @Field("genres") genres: String,
        @Field("years") years: String,
        @Field("page_number") page_number: Int
    ): Call<ExploringModel>

    @GET("categories")
    fun getCategories(
        @Header("Cookie") cookie: String
    ): Call<CategoriesModel>

    /**
     * Sends q, type and page as query parameters on a GET request.
     */
    @GET("searching?")
    fun getSearch(
        @Query("q") q: String,
        @Query("type") type: String,
        @Query("page") page: Int,
        @Header("Cookie") cookie: String
    ): Call<SearchModel>

    /**
     * Season and episode are form fields here. addMovieToWatchHistory posts the same action without
     * them, for titles that have none.
     */
    @FormUrlEncoded
    @POST("watchlog")
    fun addToWatchHistory(
        @Header("Cookie") cookie: String,
        @Field("action") action: String,
        @Field("title") title: String,
        @Field("type") type: String,
        @Field("section") section: String,
        @Field("season") season: String,
        @Field("episode") episode: String,
        @Field("playback") playback: String,
        @Field("position") position: String,
        @Field("percent") percent: String
    ): Call<ResponseModel>

    /**
     * Posts to the same watchlog path with only action, title and playback; the order of the
     * Kotlin parameters does not change the request.
     */
    @FormUrlEncoded
    @POST("watchlog")
    fun deleteFromWatchHistory(
        @Field("action") action: String,
        @Field("title") title: String,
        @Field("playback") playback: String,
        @Header("Cookie") cookie: String
    ): Call<ResponseModel>

    @FormUrlEncoded
    @POST("watchlog")
    fun addMovieToWatchHistory(
        @Header("Cookie") cookie: String,
        @Field("action") action: String,
        @Field("title") title: String,
        @Field("type") type: String,
        @Field("section") section: String,
        @Field("playback") playback: String,
        @Field("position") position: String,
        @Field("percent") percent: String
    ): Call<ResponseModel>

    @FormUrlEncoded
    @POST("trailer")
    fun getTrailer(
        @Header("Cookie") cookie: String,
        @Field("trailer_id") trailer_id: String
    ): Call<ResponseModel>

    /**
     * Reads the history with a GET on the watchlog path, which the POST methods above also use to
     * change it.
     */
    @GET("watchlog")
    fun getWatchHistory(
        @Header("Cookie") cookie: String
    ): Call<WatchLogModel>

    /**
     * The only call with no Cookie header; the RequestBody is sent as given, with its own media
     * type.
     */
    @POST("signin")
    fun signInApi(@Body body: RequestBody): Call<SignInModel>

    /**
     * Has the same fields as removeFromWishList, so the action value decides what the server does.
     */
    @FormUrlEncoded
    @POST("watchlist")
    fun addToWishList(
        @Header("Cookie") cookie: String,
        @Field("action") action: String,
        @Field("title") title: String,
        @Field("type") type: String,
        @Field("section") section: String
    ): Call<ResponseModel>

    @FormUrlEncoded
    @POST("watchlist")
    fun removeFromWishList(
        @Header("Cookie") cookie: String,
        @Field("action") action: String,
        @Field("title") title: String,
        @Field("type") type: String,
        @Field("section") section: String
    ): Call<ResponseModel>

    /**
     * Sends the title id as a query parameter and parses the reply as a plain ResponseModel.
     */
    @GET("watchlist-title?")
    fun checkWishList(
        @Query("id") id: String,
        @Header("Cookie") cookie: String
    ): Call<ResponseModel>

    /**
     * Fetches the list with a GET on the watchlist path, which the add and remove methods also
     * use.
     */
    @GET("watchlist")
    fun getWishList(
        @Header("Cookie") cookie: String
    ): Call<WatchListModel>


}

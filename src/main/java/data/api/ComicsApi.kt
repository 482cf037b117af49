/*
 * Retrofit interface for comic reads and user actions on titles. No comic_api path carries
 * Authenticated, while each user_api path does. Titles are addressed by a string key in the path
 * and episodes by an integer id. Nullable query or field arguments are dropped from the request
 * when null. Calls declared without a return type complete with Unit once the server answers.
 */
package data.api

import com.galritec.data.entity.ComicEpisodeDetail
import com.galritec.data.entity.ComicTitleSearchInformationResponse
import com.galritec.data.entity.FindComicFeatureResponse
import com.galritec.data.entity.FindComicTicketResponse
import com.galritec.data.entity.FindComicTitleResponse
import com.galritec.data.entity.FindUsableMovieCountResponse
import com.galritec.data.entity.GetIxviLiaResponse
import com.galritec.data.entity.GetRecommendationResponse
import com.galritec.data.entity.RankingResponse
import com.galritec.data.entity.ReadComicEpisodeResponse
import com.galritec.data.entity.ReadableEpisode
import com.galritec.data.entity.SearchComicTitlesResponse
import com.galritec.data.entity.TagSearchComicTitlesResponse
import com.galritec.data.entity.TagSearchComicTitlesResponse1
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ComicsApi {
    @GET("/comic_api/v1/comic_titles/ranking")
    suspend fun findRanking(): RankingResponse

    @GET("/comic_api/v1/top")
    suspend fun findTopComics(): GetIxviLiaResponse

    /**
     * The response body is decoded straight into a list of episodes, not a wrapper object.
     */
    @Authenticated
    @GET("/user_api/v1/comics/comic_titles/{key}/readable_episodes")
    suspend fun findReadableEpisodes(
        @Path("key") key: String
    ): List<ReadableEpisode>

    /**
     * The Int id is written into the path as decimal text, so id 42 requests
     * /comic_api/v1/episodes/42.
     */
    @GET("/comic_api/v1/episodes/{id}")
    suspend fun findEpisodeDetail(
        @Path("id") id: Int
    ): ComicEpisodeDetail

    @Authenticated
    @GET("/user_api/v1/comics/comic_titles/{key}/ticket_status")
    suspend fun findTicketStatus(
        @Path("key") key: String
    ): FindComicTicketResponse

    /**
     * Form-encoded POST; when coinCount is null the coin_count field is left out and only
     * read_type is sent.
     */
    @FormUrlEncoded
    @Authenticated
    @POST("/user_api/v1/comics/episodes/{id}/read")
    suspend fun readEpisode(
        @Path("id") id: Int,
        @Field("read_type") readType: String,
        @Field("coin_count") coinCount: Int?
    ): ReadComicEpisodeResponse

    @GET("/comic_api/v1/comic_titles/{key}")
    suspend fun findComicTitle(
        @Path("key") key: String
    ): FindComicTitleResponse

    @Authenticated
    @GET("/user_api/v1/comics/comic_titles/{key}/usable_movie_count")
    suspend fun findUsableMovieCount(
        @Path("key") key: String
    ): FindUsableMovieCountResponse

    /**
     * PUT with nothing beyond the path parameter, so Retrofit sends an empty request body.
     */
    @Authenticated
    @PUT("/user_api/v1/comics/comic_titles/{key}/add_like")
    suspend fun addComicLike(
        @Path("key") key: String,
    )

    @GET("/comic_api/v1/comic_titles/search_info")
    suspend fun findSearchInformation(): ComicTitleSearchInformationResponse

    /**
     * keyword is always sent; next_token is added only when nextToken is not null.
     */
    @GET("/comic_api/v1/comic_titles/search")
    suspend fun searchComicTitles(
        @Query("keyword") keyword: String,
        @Query("next_token") nextToken: String?,
    ): SearchComicTitlesResponse

    /**
     * Form-encoded PUT whose only field is count_type; the title key goes in the path.
     */
    @Authenticated
    @FormUrlEncoded
    @PUT("/user_api/v1/comics/comic_titles/{key}/update_favorite_count")
    suspend fun updateFavoriteCount(
        @Path("key") key: String,
        @Field("count_type") countType: String,
    )

    @GET("/comic_api/v1/comic_titles/tag_search")
    suspend fun searchComicTitlesByTag(
        @Query("tag_name") tagName: String,
    ): TagSearchComicTitlesResponse

    /**
     * Each list element becomes its own keys[] field, so two keys produce two keys[] fields; a
     * null list sends no keys[] field.
     */
    @Authenticated
    @FormUrlEncoded
    @PUT("/user_api/v1/comics/comic_titles/bulk_delete_favorite")
    suspend fun bulkDeleteFavorites(
        @Field("keys[]") keys: List<String>?
    )

    /** The titles an ad list shows (ui/adlist); the path is not in the first commit. */
    @GET("/comic_api/v1/ad_titles")
    suspend fun getAdTitles(): TagSearchComicTitlesResponse1

    /**
     * pathname fills one path segment and is URL-encoded, so a slash inside it is escaped rather
     * than adding a segment.
     */
    @GET("/comic_api/v1/features/{pathname}")
    suspend fun findComicFeature(
        @Path("pathname") pathname: String,
    ): FindComicFeatureResponse

    /**
     * Both size limits are optional; passing null leaves either one out of the query.
     */
    @GET("/comic_api/v1/comic_titles/{key}/recommendation")
    suspend fun findRecommendation(
        @Path("key") key: String,
        @Query("popular_articles_size") popularArticlesSize: Int?,
        @Query("popular_titles_size") popularTitlesSize: Int?,
    ): GetRecommendationResponse
}

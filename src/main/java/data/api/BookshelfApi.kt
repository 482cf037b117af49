/*
 * Fetches bookshelf comic titles with an Authenticated GET; Retrofit leaves sort or next_token out
 * of the query when either is null.
 */
package data.api

import com.galritec.data.entity.SearchBookshelfComicTitlesResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface BookshelfApi {
    @Authenticated
    @GET("/user_api/v1/bookshelf/comic_titles")
    suspend fun findBookshelfComicTitles(
        @Query("sort") sort: String?,
        @Query("next_token") nextToken: String?
    ): SearchBookshelfComicTitlesResponse
}

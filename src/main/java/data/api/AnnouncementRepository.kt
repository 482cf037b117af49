/*
 * Retrofit interface that fetches one page of announcements; Retrofit drops the next_token query
 * when nextToken is null.
 */
package data.api

import com.galritec.data.entity.FindAnnouncementsResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface AnnouncementRepository {
    @GET(value = "/api/v1/announcements")
    suspend fun findAnnouncements(
        @Query("next_token") nextToken: String?
    ): FindAnnouncementsResponse
}

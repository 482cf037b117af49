/*
 * Authenticated profile calls on one path: GET reads it, and POST sends a Profile as the request
 * body and gets a Profile back.
 */
package data.api

import com.galritec.data.entity.Profile
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ProfileApi {
    @Authenticated
    @GET("/user_api/v1/profile")
    suspend fun getProfile(): Profile

    @Authenticated
    @POST("/user_api/v1/profile")
    suspend fun updateProfile(@Body profile: Profile): Profile
}

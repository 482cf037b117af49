/*
 * Retrofit calls that each send a single form-encoded hash field, a POST to create a user and a
 * PATCH to link one; unlike the other user_api calls, neither carries Authenticated.
 */
package data.api

import com.galritec.data.entity.CreateUserResponse
import com.galritec.data.entity.LinkUserResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.PATCH
import retrofit2.http.POST

interface AuthApi {
    @FormUrlEncoded
    @POST("/user_api/v1/auth/create_user")
    suspend fun createUser(
        @Field("hash") hash: String
    ): CreateUserResponse

    @FormUrlEncoded
    @PATCH("/user_api/v1/auth/link_user")
    suspend fun linkUser(
        @Field("hash") hash: String
    ): LinkUserResponse
}

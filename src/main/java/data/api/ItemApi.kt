/*
 * Single Authenticated GET that returns the user's items.
 */
package data.api

import com.galritec.data.entity.FindUserItemsResponse
import retrofit2.http.GET

interface ItemApi {
    @Authenticated
    @GET("/user_api/v1/items")
    suspend fun findUserItems(): FindUserItemsResponse
}

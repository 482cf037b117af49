/*
 * Authenticated coin endpoints: a form-encoded POST reports a purchase by product id and token,
 * and a GET pages through purchase histories.
 */
package data.api

import com.galritec.data.entity.FindPurchaseHistoriesResponse
import com.galritec.data.entity.PurchaseCoin
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CoinApi {
    @Authenticated
    @FormUrlEncoded
    @POST("/user_api/v1/coins/purchase_on_android")
    suspend fun purchaseOnAndroid(
        @Field("product_id") productId: String,
        @Field("token") token: String,
    ): PurchaseCoin

    /**
     * A null nextToken leaves next_token off the URL.
     */
    @Authenticated
    @GET("/user_api/v1/coins/purchase_histories")
    suspend fun findPurchaseHistories(
        @Query("next_token") nextToken: String?
    ): FindPurchaseHistoriesResponse
}

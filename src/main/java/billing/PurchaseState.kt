/*
 * Turns Play Billing results into states that a Flow can emit: a start state, a connection outcome
 * and a purchase outcome. Each result class sorts its response code once, when it is built, and
 * keeps only the status it derives, not the raw BillingResult.
 */
package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * Billing connection and purchase states
 */
sealed class PurchaseState {
    /**
     * Initial state
     */
    object Initial : PurchaseState()

    /**
     * Used to notify after connection result
     */
    class ConnectionResult(

        billingResult: BillingResult
    ) : PurchaseState() {

        /**
         * Only OK and BILLING_UNAVAILABLE are told apart; every other code, for example
         * SERVICE_DISCONNECTED, becomes OTHER.
         */
        enum class ConnectionStatus {
            OK,
            BILLING_UNAVAILABLE,

            OTHER
        }

        val status: ConnectionStatus =
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    ConnectionStatus.OK
                }
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                    ConnectionStatus.BILLING_UNAVAILABLE
                }
                else -> {
                    ConnectionStatus.OTHER
                }

            }
    }

    /**
     * Used to notify after purchase result received
     */
    class PurchaseResult(billingResult: BillingResult, purchases: List<Purchase>?) :
        PurchaseState() {

        /**
         * Set once in the constructor: SERVICE_TIMEOUT and ERROR both become ServiceError, while
         * codes such as DEVELOPER_ERROR or ITEM_UNAVAILABLE fall into Failure along with their raw
         * code.
         */
        val status: PurchaseStatus = when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.USER_CANCELED -> PurchaseStatus.UserCancelled

            BillingClient.BillingResponseCode.SERVICE_TIMEOUT, BillingClient.BillingResponseCode.ERROR ->
                PurchaseStatus.ServiceError(billingResult.debugMessage)

            // A null purchase list on OK becomes an empty Success list, so consumers never receive
            // null.
            BillingClient.BillingResponseCode.OK ->
                PurchaseStatus.Success(purchases ?: emptyList())

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED ->
                PurchaseStatus.ItemAlreadyOwned

            else -> {
                PurchaseStatus.Failure(
                    responseCode = billingResult.responseCode,
                    debugMessage = billingResult.debugMessage
                )
            }
        }

        /**
         * Sealed, so a when over status can cover every case without else; only Success, Failure
         * and ServiceError carry data.
         */
        sealed class PurchaseStatus {
            class Success(val purchases: List<Purchase>) : PurchaseStatus()
            object ItemAlreadyOwned : PurchaseStatus()
            class Failure(val responseCode: Int, val debugMessage: String) : PurchaseStatus()
            object UserCancelled : PurchaseStatus()
            class ServiceError(val debugMessage: String) : PurchaseStatus()
        }
    }
}

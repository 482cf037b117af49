/*
 * Backs the coin shop screen by syncing the user's item counts from the server, connecting to Play
 * Billing through BillingRepository and exposing sorted products and one-shot UI events. The init
 * block collects the billing state flow: a successful connection loads products and checks
 * purchases Play still holds, and purchase results are filtered and handed to
 * ProcessPurchasesCoroutine. Every outcome reaches the UI as an Event on purchaseEvent, which is
 * the same object as events. The billing connection opened at construction is ended and closed in
 * onCleared.
 */
package com.galritec.ui.coin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import app.auth.AuthRepository
import app.coin.purchase.EmailLoginStateCollector
import app.coin.purchase.PriceAmountComparator
import app.coin.purchase.PurchaseableCoinUiModel
import app.common.Logger
import app.common.ResourceResolver
import app.common.toCurrencyNotation
import app.common.toApiError
import app.descriptors.ConstantNames
import app.livedata.SingleLiveEvent
import app.preferences.UserPreferences

import billing.AugmentedSkuDetails
import billing.BillingRepository
import billing.PurchaseState
import billing.firstSku

import com.android.billingclient.api.Purchase
import com.galritec.R
import com.galritec.data.entity.ApiError

import data.api.CoinApi
import data.api.ItemApi

import kotlin.jvm.internal.Ref
import kotlin.math.max

import kotlinx.coroutines.launch

class PurchaseCoinViewModel(
    val userPreferences: UserPreferences,
    private val authRepository: AuthRepository,
    val logger: Logger,
    val billingRepository: BillingRepository,
    val coinApi: CoinApi,
    private val itemApi: ItemApi,
    val resourceResolver: ResourceResolver,
) : ViewModel() {

    sealed class Event {
        class ShowProgress(val show: Boolean) : Event()
        class ShowSnackbar(val message: String) : Event()
        object ConfirmContinue : Event()
        object HasPendingPurchase : Event()

        class ShowError(val error: PurchaseError) : Event()
        class OpenUrl(val url: String) : Event()
        object NeedToSignup : Event()
    }

    /** The user's coin balance (the shop's title). */
    val coinCount: LiveData<Int> = userPreferences.purchasedCoinsFlow.asLiveData()

    /** True while the user is signed in with a linked e-mail address (EmailLoginStateCollector). */
    var isEmailLogin: Boolean = false

    var purchaseInProgress: Boolean = false

    /**
     * Filled only by querySkuDetails, already sorted with PriceAmountComparator; purchaseableCoins
     * is derived from it.
     */
    val products = MutableLiveData<List<AugmentedSkuDetails>>()

    // 表示するリストを生成
    val purchaseableCoins: LiveData<List<PurchaseableCoinUiModel>> = products.map { skuList ->
        skuList.map { augmentedSkuDetails ->
            val skuDetails = augmentedSkuDetails.skuDetails
            // The discount is the coin count minus the whole price units, floored at zero. For
            // example, 120 coins at 100,000,000 micros gives price 100 and discount 20, while 100
            // coins at 120,000,000 micros gives 0, so discountText is null.
            val coinCount = augmentedSkuDetails.coinCount
            val priceInMicros = skuDetails.priceAmountMicros
            // Integer division truncates, so 1,500,000 micros becomes 1.
            val price = priceInMicros / 1000000
            val discount = max(coinCount - price.toInt(), 0)

            PurchaseableCoinUiModel(
                productId = skuDetails.sku,
                coinCount = coinCount.toCurrencyNotation(),
                price = skuDetails.price,
                discountText = if (discount > 0) resourceResolver.formatString(R.string.coin_discount_text, discount) else null
            )
        }
    }

    val purchaseEvent = SingleLiveEvent<Event>()

    /**
     * This is the same SingleLiveEvent as purchaseEvent.
     */
    val events = purchaseEvent

    /**
     * Four independent steps run here: a server sync of the coin count, a collector on the billing
     * state, a direct connect request and a collector on the auth session.
     */
    init {
        viewModelScope.launch {
            syncCoinCount()
        }
        viewModelScope.launch {
            billingRepository.getPurchaseState().collect { state ->
                when (state) {
                    // The Initial state triggers a connect request in addition to the direct one
                    // below.
                    PurchaseState.Initial -> {
                        billingRepository.connectToPlayBillingService()
                    }
                    is PurchaseState.ConnectionResult -> {
                        logger.logWarning("[PurchaseCoinViewModel] BillingSetupFinished: status = ${state.status}")
                        when (state.status) {
                            // Both calls run one after the other inside the collector, so no later
                            // billing state is handled until both finish.
                            PurchaseState.ConnectionResult.ConnectionStatus.OK -> {
                                querySkuDetails()
                                confirmPurchases()
                            }
                            PurchaseState.ConnectionResult.ConnectionStatus.OTHER -> {
                                purchaseEvent.postValue(Event.ShowError(PurchaseError.BillingUnavailable))
                            }
                            PurchaseState.ConnectionResult.ConnectionStatus.BILLING_UNAVAILABLE -> {
                                purchaseEvent.postValue(Event.ShowError(PurchaseError.BillingNotSupported))
                            }
                        }
                    }
                    is PurchaseState.PurchaseResult -> {
                        when (val purchaseResult = state.status) {
                            is PurchaseState.PurchaseResult.PurchaseStatus.Success -> {

                                logger.logWarning("[PurchaseCoinViewModel] 購入成功")
                                // Results from a purchase flow go through the same filtering as
                                // purchases re-queried by continuePurchase.
                                processPurchases(purchaseResult.purchases.toSet())
                            }
                            PurchaseState.PurchaseResult.PurchaseStatus.ItemAlreadyOwned -> {
                                logger.logWarning("[PurchaseCoinViewModel] すでに所持済み")
                                // This re-checks the purchases Play holds so the user can be
                                // prompted to continue or told one is pending.
                                confirmPurchases()
                            }
                            PurchaseState.PurchaseResult.PurchaseStatus.UserCancelled -> {
                                logger.logWarning("[PurchaseCoinViewModel] キャンセル")
                                // viewModelScope runs on the main dispatcher, which is why
                                // setValue can be used directly here.
                                purchaseEvent.value = Event.ShowSnackbar(resourceResolver.getString(R.string.cancel_purchase_message))
                            }
                            is PurchaseState.PurchaseResult.PurchaseStatus.ServiceError -> {
                                logger.logWarning("[PurchaseCoinViewModel] PurchasesUpdated Error : ${purchaseResult.debugMessage}")
                                purchaseEvent.value = Event.ShowError(PurchaseError.PurchaseFailed)
                            }
                            is PurchaseState.PurchaseResult.PurchaseStatus.Failure -> {
                                // Only logged; no event is sent to the UI for this status.
                                logger.logWarning("[PurchaseCoinViewModel] PurchasesUpdated Other : ${purchaseResult.responseCode}, ${purchaseResult.debugMessage}")
                            }
                        }
                    }
                }
            }
        }
        billingRepository.connectToPlayBillingService()
        viewModelScope.launch {
            // The collector receives this view model and runs for as long as viewModelScope is
            // active.
            authRepository.sessionStore.collect(EmailLoginStateCollector(this@PurchaseCoinViewModel))
        }
    }

    override fun onCleared() {
        billingRepository.endConnection()
        billingRepository.close()
    }

    /**
     * The order matters: any non-pending purchase asks the user to continue first, and the pending
     * notice shows only when every held purchase is pending. An empty purchase list sends no
     * event. Each check runs its own queryPurchases call.
     */
    private suspend fun confirmPurchases() {
        val hasUncompletedPurchase = hasUncompletedPurchase()
        if (hasUncompletedPurchase) {
            purchaseEvent.value = Event.ConfirmContinue
            return
        }
        val hasPendingPurchase = hasPendingPurchase()
        if (hasPendingPurchase) {
            purchaseEvent.value = Event.HasPendingPurchase
            return
        }
    }

    /** Runs verification and consumption again for the purchases Play still holds unconsumed. */
    fun continuePurchase() {
        // Typically called after the user accepts ConfirmContinue; it re-queries purchases instead
        // of reusing an earlier result.
        viewModelScope.launch { processPurchases(billingRepository.queryPurchases()) }
    }

    private fun processPurchases(purchases: Set<Purchase>) {
        logger.logWarning("[PurchaseCoinViewModel] start processPurchases")
        var hasPendingPurchases = false

        val validPurchases = HashSet<Purchase>(purchases.size)
        for (purchase in purchases) {
            val purchaseState = purchase.purchaseState
            // States other than PURCHASED and PENDING fall through and are dropped without
            // logging.
            when (purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    validPurchases.add(purchase)
                }
                Purchase.PurchaseState.PENDING -> {
                    logger.logWarning("[PurchaseCoinViewModel] pending purchase: ${purchase.firstSku()}")
                    hasPendingPurchases = true
                }
            }
        }
        logger.logWarning("[PurchaseCoinViewModel] validPurchases : $validPurchases")

        // The pending notice is sent only when nothing is purchased. In every other case the
        // coroutine is launched, even with an empty set and no pending purchase. With one
        // PURCHASED and one PENDING purchase, the coroutine gets the single purchase and
        // notifyOnComplete set to true.
        if (validPurchases.isEmpty() && hasPendingPurchases) {
            purchaseEvent.value = Event.HasPendingPurchase
        } else {
            viewModelScope.launch {
                // The object is built and then invoked at once through its invoke operator. The
                // pending flag is passed as a Ref.BooleanRef rather than as a plain Boolean.
                ProcessPurchasesCoroutine(
                        viewModel = this@PurchaseCoinViewModel,
                        purchases = validPurchases,
                        notifyOnComplete = Ref.BooleanRef().apply { element = hasPendingPurchases }
                )()
            }
        }
    }

    /**
     * 商品の情報を取得者
     */
    private suspend fun querySkuDetails() {
        // An empty result is treated as a failed query, so products keeps its earlier value, or
        // none.
        val augmentedSkuDetails = billingRepository.querySkuDetails()
        if (augmentedSkuDetails.isEmpty()) {
            purchaseEvent.postValue(Event.ShowError(PurchaseError.SkuQueryFailed))
        } else {
            products.postValue(augmentedSkuDetails.sortedWith(PriceAmountComparator()))
        }
    }

    /**
     * On success all three preference values are written in order. A failure partway leaves the
     * earlier writes in place.
     */
    private suspend fun syncCoinCount() {
        try {
            val masterUserItemResponse = itemApi.findUserItems()
            userPreferences.setPurchasedCoins(masterUserItemResponse.coinCount)
            userPreferences.setSpTicketCount(masterUserItemResponse.spTicketCount)
            userPreferences.setLoginRewardRecoveryDate(masterUserItemResponse.loginRewardRecoversAt)
        } catch (e: Throwable) {
            // Every failure is logged, but only the one matching API error code is shown to the
            // user, and it is shown with the server's message.
            logger.logError(e)
            val apiError: ApiError? = e.toApiError()
            if (apiError != null && apiError.code == ConstantNames.errorCodeLowercase(7)) {
                purchaseEvent.value = Event.ShowSnackbar(apiError.message)
            }
        }
    }

    /**
     * This matches only purchases whose state is exactly PENDING.
     */
    private suspend fun hasPendingPurchase(): Boolean {
        val purchases = billingRepository.queryPurchases()
        return purchases.any {
            val purchaseState = it.purchaseState
            purchaseState == Purchase.PurchaseState.PENDING
        }
    }

    /**
     * This matches any purchase that is not PENDING, which includes PURCHASED and any other state
     * the billing library reports.
     */
    private suspend fun hasUncompletedPurchase(): Boolean {
        val purchases = billingRepository.queryPurchases()
        return purchases.any {
            val purchaseState = it.purchaseState
            purchaseState != Purchase.PurchaseState.PENDING
        }
    }
}

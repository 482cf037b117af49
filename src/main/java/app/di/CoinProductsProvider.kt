/*
 * Supplies the same fixed set of eight coin products on each get call, each pairing a store
 * product id with the coin amount it grants.
 */
package app.di

import billing.BillingItem
import app.common.Env

class CoinProductsProvider : dagger.internal.Factory<Any> {
    /**
     * Taken from a shared holder instead of the constructor.
     */
    val envProvider: javax.inject.Provider<Env> = EnvProvider.EnvHolder.INSTANCE

    override fun get(): Any {
        val env = envProvider.get()
        // setOf keeps insertion order and would drop duplicate items, so the set iterates from 200
        // coins up to 12400.
        val items = setOf(
            BillingItem(productId = "com.mangabang.coin.200", coinAmount = 200),
            BillingItem(productId = "com.mangabang.coin.400", coinAmount = 400),
            BillingItem(productId = "com.mangabang.coin.800", coinAmount = 800),
            BillingItem(productId = "com.mangabang.coin.1500", coinAmount = 1500),
            BillingItem(productId = "com.mangabang.coin.2250", coinAmount = 2250),
            BillingItem(productId = "com.mangabang.coin.4000", coinAmount = 4000),
            BillingItem(productId = "com.mangabang.coin.8200", coinAmount = 8200),
            BillingItem(productId = "com.mangabang.coin.12400", coinAmount = 12400)
        )
        // Throws a NullPointerException if a provides result is null; the set built above is never
        // null.
        dagger.internal.Preconditions.checkNotNullFromProvides(items)
        return items
    }
}

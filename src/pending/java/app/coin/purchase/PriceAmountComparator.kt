package app.coin.purchase

import app.billing.BillingProduct
import java.util.Comparator

class PriceAmountComparator<T> : Comparator<T> {

    /**
     * Orders products by price in micros, cheapest first; items that are not BillingProduct fail
     * the cast.
     */
    override fun compare(o1: T, o2: T): Int {
        val price1 = (o1 as BillingProduct).detail.priceAmountMicros
        val price2 = (o2 as BillingProduct).detail.priceAmountMicros
        return compareValues(price1, price2)
    }
}

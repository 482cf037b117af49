package app.coin.purchase

import billing.AugmentedSkuDetails
import java.util.Comparator

class PriceAmountComparator<T> : Comparator<T> {

    /**
     * Orders products by price in micros, cheapest first; items that are not AugmentedSkuDetails fail
     * the cast.
     */
    override fun compare(o1: T, o2: T): Int {
        val price1 = (o1 as AugmentedSkuDetails).skuDetails.priceAmountMicros
        val price2 = (o2 as AugmentedSkuDetails).skuDetails.priceAmountMicros
        return compareValues(price1, price2)
    }
}

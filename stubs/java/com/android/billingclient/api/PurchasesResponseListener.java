/*
 * Stand-in for the Play Billing library (see BillingClient.java): only the members the app and its
 * tests call. Nothing is ever paid.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}

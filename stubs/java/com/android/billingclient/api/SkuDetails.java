/*
 * Stand-in for the Play Billing library (see BillingClient.java): only the members the app and its
 * tests call. Nothing is ever paid.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** One product of the store listing (store_listing.json): its id, type and price. */
public class SkuDetails {
    private final String json;
    private final JSONObject fields;

    public SkuDetails(String json) throws JSONException {
        this.json = json;
        this.fields = new JSONObject(json);
    }

    public String getSku() {
        return fields.optString("productId");
    }

    /** The price as the store shows it, e.g. "¥200". */
    public String getPrice() {
        return fields.optString("price");
    }

    public long getPriceAmountMicros() {
        return fields.optLong("price_amount_micros");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + json;
    }
}

/*
 * Stand-in for the Play Billing library (see BillingClient.java): only the members the app and its
 * tests call. Nothing is ever paid.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the store hands it over: its JSON (productId, purchaseToken, purchaseState: 0
 * purchased, 4 pending). Here only a test builds one (nothing is paid).
 */
public class Purchase {
    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final String json;
    private final JSONObject fields;

    /**
     * signature is dropped; the library keeps it.
     */
    public Purchase(String json, String signature) throws JSONException {
        this.json = json;
        this.fields = new JSONObject(json);
    }

    public String getPurchaseToken() {
        return fields.optString("purchaseToken");
    }

    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        if (fields.has("productId")) {
            skus.add(fields.optString("productId"));
        }
        return skus;
    }

    public int getPurchaseState() {
        // Absent or other values give UNSPECIFIED_STATE; the library treats all but 4 as
        // PURCHASED.
        switch (fields.optInt("purchaseState", 1)) {
            case 0:
                return PurchaseState.PURCHASED;
            case 4:
                return PurchaseState.PENDING;
            default:
                return PurchaseState.UNSPECIFIED_STATE;
        }
    }

    @Override
    public String toString() {
        return "Purchase: " + json;
    }
}

/*
 * Stand-in for the Play Billing library's client (com.android.billingclient:billing): the Play
 * Store's billing service is not on these machines. Written for this app from its callers
 * (billing/BillingRepositoryImpl, BillingClientKotlin.kt, the tests): only the members they call.
 * Nothing is ever paid: the connection succeeds, product details come from the store listing kept
 * with this stand-in (store_listing.json), the purchase flow answers that the user cancelled, the
 * purchases query answers none. Only a test's own call (handInPurchase) hands in a purchase, and
 * only a purchase so handed in can be consumed, once.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;

public class BillingClient {

    public interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface ConnectionState {
        int DISCONNECTED = 0;
        int CONNECTING = 1;
        int CONNECTED = 2;
        int CLOSED = 3;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /** Tokens of the purchases tests handed in that are not consumed yet. */
    private static final Set<String> handedIn = new HashSet<>();
    /** The client connected last: the one a handed-in purchase goes to. */
    private static BillingClient connected;
    private static List<JSONObject> listing;

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int state = ConnectionState.DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored and no billing service is bound, unlike the library, which connects
     * to the Play Store through it.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * A test's own purchase, as the store would hand it over after payment (nothing is paid): the
     * last connected client's listener gets it, and its token can then be consumed once.
     */
    public static void handInPurchase(Purchase purchase) {
        synchronized (handedIn) {
            handedIn.add(purchase.getPurchaseToken());
        }
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase);
        connected.listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases);
    }

    public int getConnectionState() {
        return state;
    }

    /**
     * Always reaches CONNECTED with OK on a later main-looper turn; unlike the library, the
     * connection cannot fail and onBillingServiceDisconnected is never called.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        state = ConnectionState.CONNECTING;
        main.post(() -> {
            state = ConnectionState.CONNECTED;
            connected = this;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        state = ConnectionState.CLOSED;
        if (connected == this) {
            connected = null;
        }
    }

    /** Opens no payment sheet: the user cancels, nothing is bought. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        main.post(() -> listener.onPurchasesUpdated(
                result(BillingResponseCode.USER_CANCELED, "cancelled: " + params.getSkuDetails().getSku()), null));
        return result(BillingResponseCode.OK, "");
    }

    /** The listing's entries for the asked product ids and type. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        try {
            for (JSONObject entry : listing()) {
                if (params.getSkusList().contains(entry.getString("productId"))
                        && params.getSkuType().equals(entry.getString("type"))) {
                    found.add(new SkuDetails(entry.toString()));
                }
            }
        } catch (Exception e) {
            responseListener.onSkuDetailsResponse(result(BillingResponseCode.ERROR, e.toString()), null);
            return;
        }
        responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found);
    }

    /** Nothing was bought here, so no purchase is outstanding. */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), Collections.emptyList());
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        boolean owned;
        synchronized (handedIn) {
            owned = handedIn.remove(params.getPurchaseToken());
        }
        responseListener.onConsumeResponse(owned
                ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "no such purchase"), params.getPurchaseToken());
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static synchronized List<JSONObject> listing() throws Exception {
        if (listing == null) {
            try (InputStream in = BillingClient.class.getResourceAsStream("store_listing.json")) {
                JSONArray entries = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                        .getJSONArray("products");
                listing = new ArrayList<>();
                for (int i = 0; i < entries.length(); i++) {
                    listing.add(entries.getJSONObject(i));
                }
            }
        }
        return listing;
    }
}

// Stand-in for Google Play Billing 2.x (com.android.billingclient, not served here): a store
// that connects, offers one in-app item ("remove_ads" at $1.99) and holds no purchases, so the
// user is unpaid. Answers arrive on the main looper, like the library's. A purchase exists only
// after a test calls setTestPurchase; nothing in the app calls it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final String ITEM_SKU = "remove_ads";
    private static final String ITEM_PRICE = "$1.99";

    private static Purchase testPurchase;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesListener;

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /**
     * Test hook, for tests only: records the one purchase the store then holds (its token is
     * "token:" + orderId), or none when orderId is null. The next launchBillingFlow reports it as
     * bought, queryPurchases lists it, and consuming its token removes it.
     */
    public static void setTestPurchase(String orderId, int purchaseState, long purchaseTime) {
        testPurchase = orderId == null ? null
                : new Purchase(orderId, purchaseState, purchaseTime, "token:" + orderId);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        // Pending purchases need no handling here: the store makes none.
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

    public void startConnection(final BillingClientStateListener listener) {
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(OK)));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(owned());
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> found = new ArrayList<>();
        if (params.skus != null && params.skus.contains(ITEM_SKU)) {
            found.add(new SkuDetails(ITEM_SKU, ITEM_PRICE));
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(new BillingResult(OK), found));
    }

    // No payment sheet exists here: without a test purchase the flow ends as cancelled by the user.
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final List<Purchase> bought = owned();
        mainHandler.post(() -> purchasesListener.onPurchasesUpdated(
                new BillingResult(bought.isEmpty() ? USER_CANCELED : OK), bought.isEmpty() ? null : bought));
        return new BillingResult(OK);
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        if (testPurchase != null && testPurchase.getPurchaseToken().equals(params.purchaseToken)) {
            testPurchase = null;
        }
        mainHandler.post(() -> listener.onConsumeResponse(new BillingResult(OK), params.purchaseToken));
    }

    // History records carry nothing the app reads, so the list is empty.
    public void queryPurchaseHistoryAsync(String skuType, final PurchaseHistoryResponseListener listener) {
        mainHandler.post(() -> listener.onPurchaseHistoryResponse(
                new BillingResult(OK), new ArrayList<PurchaseHistoryRecord>()));
    }

    private static List<Purchase> owned() {
        Purchase purchase = testPurchase;
        return purchase == null ? new ArrayList<Purchase>() : new ArrayList<>(Collections.singletonList(purchase));
    }
}

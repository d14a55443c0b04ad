// Stand-in for Google Play Billing 2.x (com.android.billingclient, not served here): a
// purchase the store holds (only ever one recorded by BillingClient.setTestPurchase), and the
// result of queryPurchases.
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
    private final String orderId;
    private final int purchaseState;
    private final long purchaseTime;
    private final String purchaseToken;

    Purchase(String orderId, int purchaseState, long purchaseTime, String purchaseToken) {
        this.orderId = orderId;
        this.purchaseState = purchaseState;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    // No payload is ever attached here.
    public String getDeveloperPayload() {
        return "";
    }

    public static final class PurchasesResult {
        private final List<Purchase> purchases;

        PurchasesResult(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}

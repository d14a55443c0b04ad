// Stand-in for Google Play Billing 2.x (com.android.billingclient, not served here): told
// the purchase history.
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> records);
}

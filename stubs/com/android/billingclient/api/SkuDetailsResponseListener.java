// Stand-in for Google Play Billing 2.x (com.android.billingclient, not served here): told
// the items the store offers for a query.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}

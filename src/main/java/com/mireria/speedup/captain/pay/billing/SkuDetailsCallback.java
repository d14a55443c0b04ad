/*
 * Passes the caller's MessageListener through the asynchronous product details query and hands the
 * answer to BillingManager.handleSkuDetails, which reports the price.
 */
package com.mireria.speedup.captain.pay.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.mireria.speedup.captain.pay.callbacks.MessageListener;

import kotlin.collections.CollectionsKt;

import java.util.List;

final class SkuDetailsCallback implements SkuDetailsResponseListener {
    final MessageListener pendingCallback;

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        // A null list ends here, so the listener is not called at all.
        if (list == null) {
            return;
        }
        // Null entries are removed first, so handleSkuDetails can read each entry without
        // checking.
        BillingManager.dispatchSkuDetails(BillingManager.instance, this.pendingCallback, billingResult, CollectionsKt.filterNotNull(list));
    }

    SkuDetailsCallback(MessageListener callback) {
        this.pendingCallback = callback;
    }
}

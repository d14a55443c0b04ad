/*
 * Reports how the billing service connection turned out to the listener passed to startConnection.
 * On success it sends onResult(true, code) and "pay_init_successful" with the current purchase
 * source, then starts a purchase history query. A failed setup or a later disconnect sends
 * onResult(false, code) and "pay_init_failed".
 */
package com.mireria.speedup.captain.pay.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.mireria.speedup.captain.pay.callbacks.SectionListener;
import com.mireria.speedup.captain.pay.callbacks.StatsReporter;

public final class SetupCallback implements BillingClientStateListener {
    final SectionListener listener;
    private String label;

    SetupCallback(SectionListener listener) {
        this.listener = listener;
        this.label = StatsReporter.instance.lookup("ukdfwyoygaf");
        String unused = "oedmscfpsznk" + this.label;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 means the connection is ready, so only then is the history query made,
        // as it needs a connected client.
        if (billingResult.getResponseCode() == 0) {
            SectionListener resultListener = this.listener;
            if (resultListener != null) {
                resultListener.onResult(true, billingResult.getResponseCode());
            }
            SectionListener sectionListener = this.listener;
            if (sectionListener != null) {
                sectionListener.onSectionChanged("pay_init_successful", BillingManager.getSource(BillingManager.instance));
            }
            // This goes through the static bridge because queryPurchaseHistory is private to
            // BillingManager.
            BillingManager.queryHistory(BillingManager.instance);
        } else {
            SectionListener resultListener = this.listener;
            if (resultListener != null) {
                resultListener.onResult(false, billingResult.getResponseCode());
            }
            SectionListener sectionListener = this.listener;
            if (sectionListener != null) {
                sectionListener.onSectionChanged("pay_init_failed", BillingManager.getSource(BillingManager.instance));
            }
        }
    }

    /**
     * A disconnect carries no BillingResult, so -1 is passed as the code, which sets it apart from
     * the library's codes.
     */
    @Override
    public void onBillingServiceDisconnected() {
        SectionListener resultListener = this.listener;
        if (resultListener != null) {
            resultListener.onResult(false, -1);
        }
        SectionListener sectionListener = this.listener;
        if (sectionListener != null) {
            sectionListener.onSectionChanged("pay_init_failed", BillingManager.getSource(BillingManager.instance));
        }
    }
}

// Stand-in for Google Play Billing 2.x (com.android.billingclient, not served here): the
// response code of a billing call (0 = OK).
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}

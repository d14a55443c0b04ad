// Stand-in for Google Play Billing 2.x (com.android.billingclient, not served here): the
// item a purchase flow is launched for.
package com.android.billingclient.api;

public final class BillingFlowParams {

    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private Builder() {
        }

        // The store here offers one item, so the flow needs nothing from its details.
        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}

// Stand-in for Google Play Billing 2.x (com.android.billingclient, not served here): one
// record of the purchase history. The app reads none of its fields, so it has none.
package com.android.billingclient.api;

public final class PurchaseHistoryRecord {
}

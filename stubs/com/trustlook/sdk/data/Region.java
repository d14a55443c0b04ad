// Stand-in for the Trustlook cloud scan SDK (not served here): the service region a client
// is built for.
package com.trustlook.sdk.data;

public enum Region {
    INTL
}

// Stand-in for Google Mobile Ads 19.x AdRequest (SDK not available here): an empty request.
package com.google.android.gms.ads;

public final class AdRequest {
    /** Error code the stand-ins report: no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

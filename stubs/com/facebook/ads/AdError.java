// Stand-in for Facebook Audience Network 6.x AdError (SDK not available here): the error the stand-in ads
// report.
package com.facebook.ads;

public final class AdError {
    public static final AdError NO_FILL = new AdError(1001);

    private final int errorCode;

    private AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

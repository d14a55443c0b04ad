// Stand-in for Google Mobile Ads 19.x LoadAdError (SDK not available here): the error a failed load reports.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}

// Stand-in for Google Mobile Ads 19.x AdSize (SDK not available here): the banner sizes the callers pick;
// nothing reads them.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}

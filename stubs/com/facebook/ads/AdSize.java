// Stand-in for Facebook Audience Network 6.x AdSize (SDK not available here): the banner sizes the callers
// pick; nothing reads them.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize();

    private AdSize() {
    }
}

// Stand-in for Google Mobile Ads 19.x formats.NativeAd (SDK not available here): only its Image type,
// which UnifiedNativeAd.getIcon() returns.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}

// Stand-in for Facebook Audience Network 6.x NativeAdListener (SDK not available here).
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}

// Stand-in for Facebook Audience Network 6.x AdSettings (SDK not available here): settings nothing reads.
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {
    }

    public static void setDebugBuild(boolean debugBuild) {
    }
}

// Stand-in for MoPub 5.x RequestParameters (SDK not available here): a request nothing reads.
package com.mopub.nativeads;

import java.util.EnumSet;

public final class RequestParameters {
    private RequestParameters() {
    }

    public enum NativeAdAsset {
        SPONSORED, TITLE, TEXT, CALL_TO_ACTION_TEXT, MAIN_IMAGE, ICON_IMAGE
    }

    public static final class Builder {
        public Builder desiredAssets(EnumSet<NativeAdAsset> assets) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}

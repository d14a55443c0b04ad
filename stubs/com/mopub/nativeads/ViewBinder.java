// Stand-in for MoPub 5.x ViewBinder (SDK not available here): a binding nothing reads.
package com.mopub.nativeads;

public final class ViewBinder {
    private ViewBinder() {
    }

    public static final class Builder {
        public Builder(int layoutId) {
        }

        public ViewBinder build() {
            return new ViewBinder();
        }
    }
}

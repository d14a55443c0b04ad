// Stand-in for MoPub 5.x MoPubErrorCode (SDK not available here): the one error the stand-ins report.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}

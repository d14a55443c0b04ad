// Stand-in for MoPub 5.x NativeErrorCode (SDK not available here): the one error the stand-ins report.
// Its int code is this stand-in's own.
package com.mopub.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL(1);

    private final int intCode;

    NativeErrorCode(int intCode) {
        this.intCode = intCode;
    }

    public int getIntCode() {
        return intCode;
    }
}

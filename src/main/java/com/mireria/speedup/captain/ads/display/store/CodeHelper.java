package com.mireria.speedup.captain.ads.display.store;

/** The same code as consent.store.StringUtils.computeCode, under the name OverlayController imports. */
public final class CodeHelper {
    public static final CodeHelper INSTANCE = new CodeHelper();

    public int computeCode(int value) {
        return com.mireria.speedup.captain.consent.store.StringUtils.INSTANCE.computeCode(value);
    }
}

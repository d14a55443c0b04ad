package com.mireria.speedup.captain.pay;

/**
 * A value step like CodecUtils.mixValue; PayHelper calls it and does not use the result.
 */
public final class PayState {
    private PayState() {
    }

    public static int update(int state, boolean paid) {
        return paid ? state + 1 : state;
    }
}

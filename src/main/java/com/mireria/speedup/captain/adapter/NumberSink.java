package com.mireria.speedup.captain.adapter;

// Takes numbers and keeps the last one.
public final class NumberSink {
    private long last;

    public final void consumeInt(int value) {
        last = value;
    }

    public final void consumeLong(long value) {
        last = value;
    }
}

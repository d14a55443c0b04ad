/*
 * Five reminder kinds, each carrying a fixed integer from 1 (Boost) to 5 (Security) that getValue
 * returns.
 */
package com.mireria.speedup.captain.model;

public enum ReminderType {
    Boost(1),
    Junk(2),
    CPU(3),
    Charge(4),
    Security(5);

    private final int value;

    private ReminderType(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}

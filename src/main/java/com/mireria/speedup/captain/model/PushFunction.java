/*
 * Fixed set of thirteen feature shortcuts, from Clean to More, holding nothing beyond their names
 * and declaration order.
 */
package com.mireria.speedup.captain.model;

public enum PushFunction {
    Clean, Boost, CPU, Flashlight, Camera, AlarmClock, Calendar, WIFI, Browser, Data, Bluetooth, Screenshot, More;

    private PushFunction() {
    }
}

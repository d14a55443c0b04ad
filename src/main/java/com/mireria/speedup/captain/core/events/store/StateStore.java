package com.mireria.speedup.captain.core.events.store;

import com.mireria.speedup.captain.overlay.OverlayHost;

import java.util.EnumMap;
import java.util.EnumSet;

/** The six ad slots: a waiting request (host), a loaded ad not yet asked for (result), and which slots are known. */
public class StateStore {
    public enum UiType { NONE, FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH }

    private static final EnumMap<UiType, OverlayHost> hosts = new EnumMap<>(UiType.class);
    private static final EnumMap<UiType, Object> results = new EnumMap<>(UiType.class);
    private static final EnumSet<UiType> states = EnumSet.noneOf(UiType.class);

    public static synchronized OverlayHost getHost(UiType type) {
        return hosts.remove(type);
    }

    public static synchronized void putHost(UiType type, OverlayHost host) {
        hosts.put(type, host);
    }

    public static synchronized Object getResult(UiType type) {
        return results.remove(type);
    }

    public static synchronized void putResult(UiType type, Object result) {
        results.put(type, result);
    }

    public static synchronized void markState(UiType type) {
        states.add(type);
    }

    public static synchronized boolean hasState(UiType type) {
        return states.contains(type);
    }
}

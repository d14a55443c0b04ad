package com.mireria.speedup.captain.helper;

// The feature types in the order of NotificationHelper2.NotifyType, as the switch table over them names them.
public final class ProcessHelper {
    public enum ProcessType {
        Clean, Boost, Cpu, Battery, Uninstall, Charge
    }
}

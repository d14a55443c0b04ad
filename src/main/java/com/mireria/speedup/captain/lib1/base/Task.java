package com.mireria.speedup.captain.lib1.base;

/**
 * Work run once when the keep-alive manager is set up.
 */
public interface Task {
    void execute();
}

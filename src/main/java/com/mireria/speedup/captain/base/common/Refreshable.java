/*
 * Single-method hook that lets a caller ask an object to refresh itself.
 */
package com.mireria.speedup.captain.base.common;

public interface Refreshable {
    void refresh();
}

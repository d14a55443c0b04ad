/*
 * Single-method callback through which an operation reports a failure message.
 */
package com.mireria.speedup.captain.helper;

public interface ErrorCallback {
    void onFailure(String errorMsg);
}

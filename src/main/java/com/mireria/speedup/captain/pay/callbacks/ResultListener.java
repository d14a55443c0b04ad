/*
 * Callback contract reporting a success flag and a separate completion signal.
 */
package com.mireria.speedup.captain.pay.callbacks;

public interface ResultListener {

    void onResult(boolean isSuccess);

    void onDone();
}

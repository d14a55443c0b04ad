/*
 * Callback contract for receiving a text message or a cancellation notice.
 */
package com.mireria.speedup.captain.pay.callbacks;

public interface MessageListener {

    void onMessage(String message);

    void onCancel();
}

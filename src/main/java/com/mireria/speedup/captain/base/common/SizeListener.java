/*
 * Callback that receives one size value as a long.
 */
package com.mireria.speedup.captain.base.common;

public interface SizeListener {
    void onSizeReceived(long size);
}

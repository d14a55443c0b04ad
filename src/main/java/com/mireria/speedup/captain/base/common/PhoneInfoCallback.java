/*
 * Callback that gets a PhoneInfo when it is loaded or updated, or a message string on failure.
 */
package com.mireria.speedup.captain.base.common;

import com.mireria.speedup.captain.model.PhoneInfo;

public interface PhoneInfoCallback {
    void onPhoneInfoLoaded(PhoneInfo info);
    void onPhoneInfoUpdated(PhoneInfo info);
    void onFailure(String message);
}

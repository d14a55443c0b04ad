/*
 * Single-argument function object that turns a phone number into a dial intent, shared through one
 * static instance.
 */
package com.mireria.speedup.captain.pay.view;

import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DialIntentFactory extends Lambda<Intent> implements Function1<String, Intent> {
    public static final DialIntentFactory instance =
            new DialIntentFactory();

    DialIntentFactory() {
        super(1);
    }

    // Builds an intent that opens the dialer with the given number.
    @Override
    public final Intent invoke(String phoneNumber) {
        // The number is appended to the tel: scheme as given; NEW_TASK lets a non-activity context
        // start the dialer.
        Intent intent = (new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNumber))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}

/*
 * A singleton that builds a bare Intent whose action is read from a bundle under a decoded key,
 * with a decoded default action used when that entry is missing.
 */
package com.mireria.speedup.captain.lib.run.install;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mireria.speedup.captain.lib1.StringUtil;

public final class IntentFactory {
    public static final IntentFactory INSTANCE;

    static {
        INSTANCE = new IntentFactory();
    }

    private IntentFactory() {
    }

    public final Intent buildActionIntent(Bundle bundle, Context context) {
        String string = bundle.getString(StringUtil.decode(""));
        // TextUtils.isEmpty is true for both null and "", so either case takes the default action.
        if (TextUtils.isEmpty(string)) {
            string = StringUtil.decode("");
        }
        Intent intent = new Intent();
        intent.setAction(string);
        return intent;
    }
}

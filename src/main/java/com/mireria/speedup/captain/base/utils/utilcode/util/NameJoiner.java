/*
 * Joins a first and last name with one space when both are non-empty; otherwise it returns
 * whichever part is non-empty, or an empty string when neither is.
 */
package com.mireria.speedup.captain.base.utils.utilcode.util;

import android.text.TextUtils;

public final class NameJoiner {
    public static final NameJoiner INSTANCE = new NameJoiner();

    private NameJoiner() {
    }

    public final String joinName(String firstName, String lastName) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(firstName, "firstName");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(lastName, "lastName");
        if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)) {
            return firstName + " " + lastName;
        }
        // Reached only when at least one part is empty, for example ("", "Smith") returns "Smith".
        if (TextUtils.isEmpty(firstName)) {
            return TextUtils.isEmpty(lastName) ? "" : lastName;
        }
        return firstName;
    }
}

/*
 * Predicate function object reporting whether a string contains any non-whitespace character.
 */
package com.mireria.speedup.captain.pay.view;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NonBlankCheck extends Lambda<Boolean> implements Function1<String, Boolean> {
    public static final NonBlankCheck instance =
            new NonBlankCheck();

    NonBlankCheck() {
        super(1);
    }

    @Override
    public Boolean invoke(String str) {
        return isNotBlank(str);
    }

    public final boolean isNotBlank(String str) {
        // A null string throws here, and an empty string counts as blank.
        int length = str.length();
        if (length == 0) return false;

        int i = 0;
        while (i < length) {

            // Returns at the first non-whitespace char; for example, "  a" stops at index 2, while
            // an all-space string falls through to false.
            if (!Character.isWhitespace(str.charAt(i))) return true;

            ++i;
        }

        return false;
    }

}

/*
 * Replaces every match of a regular expression in the input and returns an empty string when the
 * pattern or the replacement cannot be applied.
 */
package com.mireria.speedup.captain.base.utils.utilcode.util;

import java.util.regex.Pattern;

public final class RegexReplacer {
    public final String replaceAll2(String input, String regex, String replacement) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(input, "input");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(regex, "regex");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(replacement, "replacement");
        try {
            // The pattern is compiled on every call; Matcher.replaceAll treats $n and backslashes
            // in the replacement as group references and escapes, so a literal dollar sign must be
            // escaped.
            String replaceAll = Pattern.compile(regex).matcher(input).replaceAll(replacement);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(replaceAll, "try {\n            Patter…\n            \"\"\n        }");
            return replaceAll;
        } catch (Exception ex) {
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull("", "try {\n            Patter…\n            \"\"\n        }");
            return "";
        }
    }
}

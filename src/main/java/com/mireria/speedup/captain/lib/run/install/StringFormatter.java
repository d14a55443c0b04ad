/*
 * Two string helpers: one builds a run of tab characters for indentation, and the other turns
 * camelCase text into upper snake case.
 */
package com.mireria.speedup.captain.lib.run.install;

public final class StringFormatter {
    public final String createIndent(int i) {
        StringBuilder stringBuilder = new StringBuilder();
        // A zero or negative count skips the loop and yields "".
        if (i > 0) {
            for (int i2 = 0; i2 < i; i2++) {
                stringBuilder.append("\t");
            }
        }
        return stringBuilder.toString();
    }

    public final String toUpperSnakeCase(String str) {
        if (str.length() == 0) {
            return str;
        }
        String str2 = String.valueOf(str.charAt(0));
        str2 = str2.toUpperCase();
        StringBuffer stringBuffer = new StringBuffer(str2);
        int length = str.length();
        for (int i = 1; i < length; i++) {
            char charAt = str.charAt(i);
            // "fooBar" becomes "foo_Bar" here and "FOO_BAR" after the final upper-casing; only
            // ASCII capitals after the first character start a new word.
            if (charAt >= 'A' && charAt <= 'Z') {
                stringBuffer.append('_');
            }
            stringBuffer.append(charAt);
        }
        str2 = stringBuffer.toString();
        str2 = str2.toUpperCase();
        return str2;
    }
}

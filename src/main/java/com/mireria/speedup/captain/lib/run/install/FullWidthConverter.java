/*
 * A singleton with two character-level helpers: a digit test, and a conversion from full-width
 * forms to half-width forms using fixed code-point offsets.
 */
package com.mireria.speedup.captain.lib.run.install;

public final class FullWidthConverter {
    public static final FullWidthConverter INSTANCE;

    static {
        INSTANCE = new FullWidthConverter();
    }

    private FullWidthConverter() {
    }

    /**
     * Returns true for the empty string because the loop never runs; Character.isDigit also
     * accepts non-ASCII digits.
     */
    public final boolean isAllDigits(String str) {
        int length = str.length();
        int i = 0;
        while (i < length) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
            i++;
        }
        return true;
    }

    // Maps the ideographic space and full-width ASCII forms to their half-width counterparts
    public final String toHalfWidth(String str) {
        if (str.length() == 0) {
            return "";
        }
        char[] toCharArray = str.toCharArray();
        int length = toCharArray.length;
        for (int i = 0; i < length; i++) {
            if (toCharArray[i] == 12288) {
                toCharArray[i] = 32;
            } else if ((65281 <= toCharArray[i]) && (toCharArray[i] <= 65374)) {
                // Full-width '!' (65281) minus 65248 gives 33, which is ASCII '!'; the upper bound
                // 65374 maps to 126, ASCII '~'.
                toCharArray[i] = (char) (toCharArray[i] - 65248);
            } else {
                toCharArray[i] = toCharArray[i];
            }
        }
        return new String(toCharArray);
    }
}

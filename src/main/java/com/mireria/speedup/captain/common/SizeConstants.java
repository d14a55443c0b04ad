/*
 * Exposes the number of bytes in a gigabyte through the Size singleton, reached as
 * SizeConstants.INSTANCE.
 */
package com.mireria.speedup.captain.common;

public interface SizeConstants {
    Size INSTANCE = Size.INSTANCE;

    final class Size {
        static final Size INSTANCE = new Size();

        private static final long KB = 1024L;
        private static final long MB = KB * 1024L;
        /**
         * The value is computed in long arithmetic: 1024 × 1024 × 1024 = 1073741824.
         */
        private static long GB = MB * 1024L;

        private Size() {}

        public final long getGigabytes() { return GB; }
    }
}

package com.mireria.speedup.captain.base.utils.utilcode.util;

import java.util.Locale;

/**
 * Readable byte counts with one decimal and a space before the unit, e.g. "12.5 MB".
 */
public final class FileSizeUtils {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private FileSizeUtils() {
    }

    public static String formatFileSize(long size) {
        if (size < 1024) {
            return Math.max(size, 0) + " B";
        }
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, UNITS[unit]);
    }

    public static String formatSize(long size) {
        return formatFileSize(size);
    }

    public static String formatSizeText(long size) {
        return formatFileSize(size);
    }

    public static String format(long size) {
        return formatFileSize(size);
    }
}

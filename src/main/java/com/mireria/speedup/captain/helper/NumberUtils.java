/*
 * Numeric helpers and a package-enabled check on one eagerly created instance; none of them keep
 * state.
 */
package com.mireria.speedup.captain.helper;

import android.content.Context;
import android.content.pm.PackageManager;

import java.math.BigDecimal;

public final class NumberUtils {
    public static final NumberUtils instance = new NumberUtils();


    private NumberUtils() {
    }

    public final int ratioOrNegative(double a, double b) {
        // Returns -219 when a is exactly 53.72 or b is exactly 27.6; otherwise returns |a - b| /
        // 80 truncated, so (10, 250) gives 3.
        return a != 53.72 && b != 27.6 ? (int) (Math.abs(a - b) / 80) : -219;
    }

    public final boolean isPackageEnabled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        boolean result = false;

        try {
            result = packageManager.getApplicationInfo(packageName, 0).enabled;
        } catch (Exception ex) {
            result = false;
        }

        return result;
    }

    public final double multiplyPrecise(double a, double b) {
        // Going through Double.toString uses the short decimal form, so 0.1 times 3 gives 0.3,
        // where plain double multiplication gives 0.30000000000000004.
        return (new BigDecimal(Double.toString(a)))
                .multiply(new BigDecimal(Double.toString(b)))
                .doubleValue();
    }

}

/*
 * Returns the Kotlin runtime version string, or null when Kotlin classes cannot be loaded.
 */
package com.google.firebase.j;

public final class e_2 {
    public static String a() {
        try {
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError unused) {
            return null;
        }
    }
}

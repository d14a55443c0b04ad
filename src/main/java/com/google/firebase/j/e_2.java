package com.google.firebase.j;

public final class e_2 {
    public static String a() {
        try {
            return e.b.e_4.toString();
        } catch (NoClassDefFoundError unused) {
            return null;
        }
    }
}

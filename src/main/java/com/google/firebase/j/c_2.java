/*
 * Builds a space-separated text from f_2 entries. The set injected through the constructor is
 * formatted once and cached. Each a() call then appends entries read fresh from b_3.b() at that
 * moment. b() declares the component: it depends on the f_2 set and uses b as its factory.
 */
package com.google.firebase.j;

import com.google.firebase.components.n;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements h_2 {
    private final d_2 b_3;
    private final String a;

    /**
     * Formatting happens here only once, so later changes to the passed set are not reflected in
     * the cached text.
     */
    c_2(Set<f_2> set, d_2 versionSource) {
        this.a = d(set);
        this.b_3 = versionSource;
    }

    public static com.google.firebase.components.d_2<h_2> b() {
        com.google.firebase.components.d_2.b c = com.google.firebase.components.d_2.a(h_2.class);
        c.b(n.f(f_2.class));
        c.e(b.b());
        return c.c();
    }

    // Joins each entry as "name/version", separated by spaces.
    private static String d(Set<f_2> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<f_2> it = set.iterator();
        while (it.hasNext()) {
            f_2 next = it.next();
            sb.append(next.b());
            sb.append('/');
            sb.append(next.c());
            // No separator follows the last entry, and an empty set yields "".
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String a() {
        // An empty extra set returns the cached text alone, so no trailing space is added. For
        // example, cached "x/1" plus extras {y/2} gives "x/1 y/2".
        if (this.b_3.b().isEmpty()) {
            return this.a;
        }
        return this.a + ' ' + d(this.b_3.b());
    }
}

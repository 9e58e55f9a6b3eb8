/*
 * Builds a space-separated list of name/version pairs. The f_2 set is joined once at construction,
 * and the registry's own set is joined and appended on each a() call. b() registers the class as
 * i_2, which needs the f_2 set.
 */
package com.google.firebase.s;

import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements i_2 {
    private final String a;
    private final d_2 b_3;

    c_2(Set<f_2> set, d_2 registry) {
        this.a = d(set);
        this.b_3 = registry;
    }

    public static com.google.firebase.components.Component<i_2> b() {
        com.google.firebase.components.Component.Builder builder = com.google.firebase.components.Component.builder(i_2.class);
        builder.add(Dependency.setOf(f_2.class));
        builder.factory(com.google.firebase.s.b.b());
        return builder.build();
    }

    // Joins the entries as "name/version", separated by spaces
    private static String d(Set<f_2> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<f_2> it = set.iterator();
        while (it.hasNext()) {
            f_2 next = it.next();
            sb.append(next.b());
            sb.append('/');
            sb.append(next.c());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String a() {
        // The registry is read on every call, so entries it gains later show up; e.g. the fixed
        // part "x/1 y/2" plus registry {z/3} gives "x/1 y/2 z/3".
        if (this.b_3.b().isEmpty()) {
            return this.a;
        }
        return this.a + ' ' + d(this.b_3.b());
    }
}

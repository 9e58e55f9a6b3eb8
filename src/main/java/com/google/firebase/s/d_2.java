/*
 * A single eager instance holds a mutable HashSet of f_2, and b() returns that live set to callers
 * in the same package.
 */
package com.google.firebase.s;

import java.util.HashSet;
import java.util.Set;

public class d_2 {
    private static final d_2 a = new d_2();
    private final Set<f_2> b = new HashSet<>();

    private d_2() {
    }

    public static d_2 a() {
        return a;
    }

    Set<f_2> b() {
        return this.b;
    }
}

package com.google.firebase.s;

import androidx.annotation.Nullable;

public final class e_2 {
    @Nullable
    public static String a() {
        // Returns null when g.e_2 is absent at runtime instead of failing.
        try {
            return g.e_2.h.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}

package com.google.firebase.s;

import androidx.annotation.Nullable;

public final class e_2 {
    @Nullable
    public static String a() {
        // Returns null when kotlin.KotlinVersion is absent at runtime instead of failing.
        try {
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}

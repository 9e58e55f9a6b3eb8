package com.google.firebase.p;

import android.content.Context;

import com.google.firebase.components.g_2;

final class b implements g_2 {
    private static final b a = new b();

    private b() {
    }

    public static g_2 b() {
        return a;
    }

    @Override
    public Object a(com.google.firebase.components.e_2 container) {
        // Builds the heartbeat source from the container's Context; one shared instance serves
        // every registration.
        return new c_2(container.a(Context.class));
    }
}

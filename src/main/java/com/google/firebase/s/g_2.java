package com.google.firebase.s;

import android.content.Context;

final class g_2 implements com.google.firebase.components.g_2 {
    private final String a;
    private final h_2.a b;

    private g_2(String name, h_2.a extractor) {
        this.a = name;
        this.b = extractor;
    }

    public static com.google.firebase.components.g_2 b(String name, h_2.a extractor) {
        return new g_2(name, extractor);
    }

    @Override
    public Object a(com.google.firebase.components.e_2 container) {
        // The extractor runs when the component is created, and its result becomes the version
        // paired with this name.
        return f_2.a(this.a, this.b.a((Context) container.a(Context.class)));
    }
}

/*
 * Creates one f_2 entry once the container supplies a Context: the extractor turns that Context
 * into a version string, which is paired with the fixed name.
 */
package com.google.firebase.s;

import android.content.Context;

final class g_2 implements com.google.firebase.components.ComponentFactory {
    private final String a;
    private final h_2.a b;

    private g_2(String name, h_2.a extractor) {
        this.a = name;
        this.b = extractor;
    }

    public static com.google.firebase.components.ComponentFactory b(String name, h_2.a extractor) {
        return new g_2(name, extractor);
    }

    @Override
    public Object create(com.google.firebase.components.ComponentContainer container) {
        return f_2.a(this.a, this.b.a((Context) container.get(Context.class)));
    }
}

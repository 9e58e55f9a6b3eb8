/*
 * Single shared factory that builds the heartbeat component c_2 from the Context that the
 * component container supplies.
 */
package com.google.firebase.p;

import android.content.Context;

import com.google.firebase.components.ComponentFactory;

final class b implements ComponentFactory {
    private static final b a = new b();

    private b() {
    }

    public static ComponentFactory b() {
        return a;
    }

    @Override
    public Object create(com.google.firebase.components.ComponentContainer container) {
        return new c_2(container.get(Context.class));
    }
}

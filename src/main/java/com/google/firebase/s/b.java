/*
 * Single shared factory that builds c_2 from every f_2 entry in the container plus the registry
 * that d_2.a() returns.
 */
package com.google.firebase.s;

final class b implements com.google.firebase.components.ComponentFactory {
    private static final b a = new b();

    private b() {
    }

    public static com.google.firebase.components.ComponentFactory b() {
        return a;
    }

    @Override
    public Object create(com.google.firebase.components.ComponentContainer container) {
        return new c_2(container.setOf(f_2.class), d_2.a());
    }
}

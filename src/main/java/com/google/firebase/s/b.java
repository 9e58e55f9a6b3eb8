package com.google.firebase.s;

final class b implements com.google.firebase.components.g_2 {
    private static final b a = new b();

    private b() {
    }

    public static com.google.firebase.components.g_2 b() {
        return a;
    }

    @Override
    public Object a(com.google.firebase.components.e_2 container) {
        // Builds c_2 from the set of all f_2 components in the container and from d_2.a().
        return new c_2(container.d(f_2.class), d_2.a());
    }
}

/*
 * Offers two ways to add an f_2 name/version entry to the container's set: a fixed version given
 * now, or one computed later from the Context by the extractor through g_2.
 */
package com.google.firebase.s;

import android.content.Context;

import com.google.firebase.components.Dependency;

public class h_2 {
    public interface a<T> {
        String a(T value);
    }

    public static com.google.firebase.components.Component<?> a(String name, String version) {
        return com.google.firebase.components.Component.intoSet(f_2.a(name, version), f_2.class);
    }

    public static com.google.firebase.components.Component<?> b(String name, a<Context> extractor) {
        com.google.firebase.components.Component.Builder builder = com.google.firebase.components.Component.intoSetBuilder(f_2.class);
        builder.add(Dependency.required(Context.class));
        builder.factory(g_2.b(name, extractor));
        return builder.build();
    }
}

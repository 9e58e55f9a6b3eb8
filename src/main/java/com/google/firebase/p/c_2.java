/*
 * Decides which heartbeats are due for a tag, reading and updating day-old timestamps kept by the
 * shared e_2 storage. The storage is reached through a Lazy provider, and b() registers the class
 * as the d_2 component that needs a Context.
 */
package com.google.firebase.p;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;

public class c_2 implements d_2 {
    private com.google.firebase.inject.Provider<e_2> a_4;

    c_2(Context context) {
        this(new Lazy(com.google.firebase.p.a.a(context)));
    }

    @VisibleForTesting
    c_2(com.google.firebase.inject.Provider<e_2> storage) {
        this.a_4 = storage;
    }

    @NonNull
    public static com.google.firebase.components.Component<d_2> b() {
        com.google.firebase.components.Component.Builder builder = com.google.firebase.components.Component.builder(d_2.class);
        builder.add(Dependency.required(Context.class));
        builder.factory(com.google.firebase.p.b.b());
        return builder.build();
    }

    @Override
    @NonNull
    public d_2.a a(@NonNull String tag) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean sdkHeartBeat = this.a_4.get().c(tag, currentTimeMillis);
        boolean globalHeartBeat = this.a_4.get().b(currentTimeMillis);
        // Both checks always run, so each due timestamp is stored; e.g. a tag last seen two days
        // ago with the global beat seen an hour ago gives SDK.
        return (sdkHeartBeat && globalHeartBeat) ? d_2.a.COMBINED : globalHeartBeat ? d_2.a.GLOBAL : sdkHeartBeat ? d_2.a.SDK : d_2.a.NONE;
    }
}

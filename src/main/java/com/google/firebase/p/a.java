/*
 * Defers fetching the shared heartbeat storage: get() returns the single e_2 instance for the
 * stored context, creating it on first use.
 */
package com.google.firebase.p;

import android.content.Context;

final class a implements com.google.firebase.inject.Provider {
    private final Context a;

    private a(Context context) {
        this.a = context;
    }

    public static com.google.firebase.inject.Provider a(Context context) {
        return new a(context);
    }

    @Override
    public Object get() {
        return e_2.a(this.a);
    }
}

package com.google.firebase.p;

import android.content.Context;
import android.content.SharedPreferences;

class e_2 {
    private static e_2 b;
    private final SharedPreferences a;

    private e_2(Context context) {
        this.a = context.getSharedPreferences("FirebaseAppHeartBeat", 0);
    }

    /**
     * Synchronized so concurrent first calls share one instance; contexts passed after creation
     * are ignored.
     */
    static synchronized e_2 a(Context context) {
        if (b == null) {
            b = new e_2(context);
        }
        return b;
    }

    synchronized boolean b(long now) {
        return c("fire-global", now);
    }

    // Stores the time and returns true when the key is new or its last beat is at least a day old
    synchronized boolean c(String key, long now) {
        if (this.a.contains(key)) {
            // 86400000 ms is 24 hours, so a beat 23 hours after the last one returns false.
            if (now - this.a.getLong(key, -1) >= 86400000) {
                // apply writes to disk in the background, but the in-memory value changes at once
                // for the next check.
                this.a.edit().putLong(key, now).apply();
                return true;
            }
            return false;
        }
        this.a.edit().putLong(key, now).apply();
        return true;
    }
}

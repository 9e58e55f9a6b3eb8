/*
 * Builds a ComponentRuntime from the application Context and the listed components, then calls the
 * heartBeat object it returns with the tags "fire-app" and "fire-other". Each result is checked
 * against the d_2.a constants, and the entries are checked in the "FirebaseAppHeartBeat"
 * preferences. The test ends by splitting the string from runtime.get(i_2.class).a() and comparing
 * it with the name/version pairs registered through h_2.a and h_2.b.
 */
package com.google.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.p.d_2;
import com.google.firebase.s.h_2;
import com.google.firebase.s.i_2;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseHelpersTest {

    @Test
    public void heartBeatOncePerDayAndUserAgentOfTheRegisteredVersions() {
        Context context = RuntimeEnvironment.getApplication();
        // Runnable::run makes the runtime's executor run its work on the calling thread.
        ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
                .addComponent(Component.of(context, Context.class))
                .addComponent(com.google.firebase.p.c_2.b())
                .addComponent(com.google.firebase.s.c_2.b())
                .addComponent(h_2.a("name", "1.0"))
                .addComponent(h_2.b("pkg", Context::getPackageName))
                .build();
        d_2 heartBeat = runtime.get(d_2.class);
        assertEquals(d_2.a.COMBINED, heartBeat.a("fire-app"));
        assertEquals(d_2.a.NONE, heartBeat.a("fire-app"));
        assertEquals(d_2.a.SDK, heartBeat.a("fire-other"));

        SharedPreferences beats = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
        assertTrue(beats.contains("fire-global"));
        // With the stored time for "fire-app" set back exactly 86,400,000 ms, a repeat call for
        // that tag no longer gives NONE as it did right after the first call.
        beats.edit().putLong("fire-app", System.currentTimeMillis() - 86_400_000L).commit();
        assertEquals(d_2.a.SDK, heartBeat.a("fire-app"));

        // Compared as sets, so the order of the space-separated entries does not matter; the "pkg"
        // version comes from Context::getPackageName.
        assertEquals(new HashSet<>(Arrays.asList("name/1.0", "pkg/com.jaldelix.magnitudo")),
                new HashSet<>(Arrays.asList(runtime.get(i_2.class).a().split(" "))));
    }
}

/*
 * Base fragment that listens to the default SharedPreferences while resumed and forwards changes
 * of the "username" key to the subclass's updateUserName. The listener is registered in onResume
 * and unregistered in onPause, so changes made while paused are not delivered.
 */
package com.jaldelix.magnitudo.activity.fragment;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public abstract class UserFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Private and only cleared here; subclasses keep their own cache.
     */
    private HashMap viewCache;

    /**
     * Receives the new name, or an empty string when none is stored.
     */
    public abstract void updateUserName(String name);

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors the registration in onResume, using the same default preferences.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.requireContext());
        prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.requireContext());
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // The match ignores case, so "UserName" counts too; a null key does not match.
        if (StringsKt.equals(key, "username", true)) {
            String userName = "";
            if (preferences != null) {
                // A removed key falls back to "", so updateUserName receives an empty name rather
                // than null.
                String value = preferences.getString(key, "");
                if (value != null) {
                    userName = value;
                }
            }

            Intrinsics.checkNotNullExpressionValue(userName, "p0?.getString(p1, \"\") ?: \"\"");
            this.updateUserName(userName);
        }

    }
}

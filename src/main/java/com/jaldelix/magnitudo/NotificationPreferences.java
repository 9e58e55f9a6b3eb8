package com.jaldelix.magnitudo;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Reads the notification settings. init must run first, because isHighPriority reads the
 * preferences it stores.
 */
public class NotificationPreferences {

    private SharedPreferences preferences;

    private static NotificationPreferences instance;

    private NotificationPreferences() {}

    public static NotificationPreferences getInstance() {
        if (instance == null) {
            instance = new NotificationPreferences();
        }
        return instance;
    }

    public void init(App app) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * The settings switch "high_priority"; false until the user turns it on.
     */
    public boolean isHighPriority() {
        return preferences.getBoolean("high_priority", false);
    }
}

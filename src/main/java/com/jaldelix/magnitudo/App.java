/*
 * Sets up process-wide state when the app starts. onCreate stores the context, the instance and
 * the default preferences in static fields, and it starts the analytics, ads, push token,
 * notification settings and review managers. The static preference helpers fall back to fixed
 * defaults until preferences is set. showNotification reads a title and body from a map, creates
 * channel ch_01 on Android O and later, and posts a notification from buildNotification that opens
 * SplashActivity.
 */
package com.jaldelix.magnitudo;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.multidex.MultiDexApplication;
import androidx.preference.PreferenceManager;

import com.jaldelix.magnitudo.activity.SplashActivity;
import com.jaldelix.magnitudo.manager.AdsManager;
import com.jaldelix.magnitudo.manager.PushTokenManager;
import com.jaldelix.magnitudo.manager.ReviewPrompter;

import network.client.core.AnalyticsManager;

import java.util.Map;
import java.util.Random;

public class App extends MultiDexApplication {

    /**
     * These static fields stay null until onCreate runs, so getAppContext and getInstance return
     * null before then.
     */
    private static Context appContext;
    private static App instance;
    private static SharedPreferences preferences;
    CharSequence channelName;
    String channelDescription;
    String channelId = "ch_01";

    public static Context getAppContext() {
        return appContext;
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Values are stored as strings and parsed. The default "4" gives 4.0 for a missing key, and
     * 4.0 is also returned before preferences is set. A stored string that is not a number makes
     * parseDouble throw NumberFormatException.
     */
    public static double getDoublePreference(String key) {
        if (preferences != null) {
            return Double.parseDouble(preferences.getString(key, "4"));
        }
        return 4.0;
    }

    public static float getFloatPreference(String key) {
        if (preferences != null) {
            return preferences.getFloat(key, 0);
        }
        return 0;
    }

    public static String getStringPreference(String key) {
        if (preferences != null) {
            return preferences.getString(key, "");
        }
        return "";
    }

    public static boolean getBooleanPreference(String key) {
        if (preferences != null) {
            return preferences.getBoolean(key, false);
        }
        return false;
    }

    /**
     * commit() writes synchronously. Before onCreate sets preferences, the call does nothing.
     */
    public static void putFloatPreference(String key, float value) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                editor.putFloat(key, value);
                editor.commit();
            }
        }
    }


    public NotificationCompat.Builder buildNotification(String title, String body) {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Tapping the notification opens SplashActivity, and FLAG_ONE_SHOT lets this PendingIntent
        // be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_notification_bar)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);
        // High priority adds a full-screen intent and maximum priority, and setTimeoutAfter(2000)
        // removes the notification after two seconds.
        if (NotificationPreferences.getInstance().isHighPriority()) {
            notificationBuilder.setWhen(System.currentTimeMillis());
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            notificationBuilder.setTimeoutAfter(2000);
            notificationBuilder.setFullScreenIntent(pendingIntent, true);
        }
        return notificationBuilder;
    }

    public NotificationChannel buildNotificationChannel() {
        // Importance stays 0 below Android N, but a channel is only built on O and later, where it
        // is always IMPORTANCE_HIGH. Below O the method returns null.
        int importance = 0;
        NotificationChannel notificationChannel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            importance = NotificationManager.IMPORTANCE_HIGH;

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // channelName and channelDescription are only set in onCreate, so this must run after
            // it.
            notificationChannel =
                    new NotificationChannel(channelId,
                            channelName, importance);

            notificationChannel.setDescription(channelDescription);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationChannel.enableVibration(true);
            // Values are milliseconds: the first is the delay before vibrating, then on and off
            // times alternate.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

        }
        return notificationChannel;
    }


    public void showNotification(Map<String, String> info) {
        String title = info.get("title");
        String body = info.get("body");
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // On O and later a notification is only shown on an existing channel, so the channel is
        // created first. Creating it again with the same id is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = getInstance().buildNotificationChannel();
            notificationManager.createNotificationChannel(notificationChannel);
        }


        // A random id makes each notification a new one rather than replacing the last, unless two
        // ids happen to match.
        notificationManager.notify(new Random().nextInt() /* ID of notification */, getInstance().buildNotification(title, body).build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        instance = this;
        channelName = getString(R.string.channel_name);
        channelDescription = getString(R.string.channel_description);
        AnalyticsManager.getInstance().init(getAppContext());
        AdsManager.getInstance().init(getApplicationContext());
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        PushTokenManager.getInstance().init(getAppContext());
        NotificationPreferences.getInstance().init(instance);
        ReviewPrompter.Companion.getInstance().setContext(getAppContext());
    }
}

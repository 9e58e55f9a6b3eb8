/*
 * Feeds messages straight into the push service and inspects what the notification manager
 * receives. The test checks that a message with data posts a notification on channel ch_01 and
 * that an empty message posts nothing. With high_priority set, a message's notification part
 * supplies the title and text, and the notification is full screen with a 2000 ms timeout.
 */
package com.jaldelix.magnitudo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.preference.PreferenceManager;

import com.google.firebase.messaging.RemoteMessage;
import com.jaldelix.magnitudo.App;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMsgServiceTest {

    @Test
    public void messagesPostNotificationsAndHighPriorityOnesGoFullScreen() {
        FirebaseMsgService service = Robolectric.setupService(FirebaseMsgService.class);
        NotificationManager notificationManager =
                (NotificationManager) App.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager manager = shadowOf(notificationManager);
        Map<String, String> data = new HashMap<>();
        data.put("title", "M 4.2 Norcia");
        data.put("body", "10 km depth");
        // The data map carries the title and body; the empty message that follows must produce no
        // notification, so the count stays at one.
        service.onMessageReceived(new RemoteMessage(data, null));
        service.onMessageReceived(new RemoteMessage(Collections.emptyMap(), null));

        List<Notification> posted = manager.getAllNotifications();
        assertEquals(1, posted.size());
        assertNotNull(notificationManager.getNotificationChannel("ch_01"));
        assertEquals("M 4.2 Norcia", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("10 km depth", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        // high_priority is not yet set, so no full-screen intent is attached.
        assertNull(posted.get(0).fullScreenIntent);

        PreferenceManager.getDefaultSharedPreferences(App.getAppContext()).edit().putBoolean("high_priority", true).commit();
        // The notification part's title and body are expected to win over the data map's "M 4.2
        // Norcia" and "10 km depth".
        service.onMessageReceived(new RemoteMessage(data, new RemoteMessage.Notification("M 5.0 Visso", "urgent")));
        // The manager still holds the first notification, so the new one is picked out by its
        // title.
        Notification high = manager.getAllNotifications().stream()
                .filter(n -> "M 5.0 Visso".equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().get();
        assertEquals("urgent", high.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(high.fullScreenIntent);
        assertEquals(2000, high.getTimeoutAfter());
    }
}

package com.jaldelix.magnitudo.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jaldelix.magnitudo.App;
import com.jaldelix.magnitudo.manager.PushTokenManager;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMsgService extends FirebaseMessagingService {

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A non-null getNotification() takes precedence, and its getBody() and getTitle() go out as
        // body and title. Otherwise the getData() map is forwarded only when it is non-empty.
        // Anything else is dropped.
        if (remoteMessage.getNotification() != null) {
            Map<String, String> data = new HashMap<>();
            data.put("body", remoteMessage.getNotification().getBody());
            data.put("title", remoteMessage.getNotification().getTitle());
            dispatchData(data);
        } else if (remoteMessage.getData().size() > 0) {
            dispatchData(remoteMessage.getData());
        }
    }

    private void dispatchData(Map<String, String> data) {
        App.getInstance().showNotification(data);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        PushTokenManager.getInstance().onTokenRefreshed(token);
    }
}

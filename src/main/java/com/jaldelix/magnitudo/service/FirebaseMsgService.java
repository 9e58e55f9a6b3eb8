package com.jaldelix.magnitudo.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.t;
import com.jaldelix.magnitudo.App;
import com.jaldelix.magnitudo.manager.PushTokenManager;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMsgService extends FirebaseMessagingService {

    @Override
    public void o() {
        super.o();
    }

    @Override
    public void p(t remoteMessage) {
        // A non-null b() takes precedence, and its a() and c() go out as body and title. Otherwise
        // the a() map is forwarded only when it is non-empty. Anything else is dropped.
        if (remoteMessage.b() != null) {
            Map<String, String> data = new HashMap<>();
            data.put("body", remoteMessage.b().a());
            data.put("title", remoteMessage.b().c());
            dispatchData(data);
        } else if (remoteMessage.a().size() > 0) {
            dispatchData(remoteMessage.a());
        }
    }

    private void dispatchData(Map<String, String> data) {
        App.getInstance().showNotification(data);
    }

    @Override
    public void r(String token) {
        super.r(token);
        PushTokenManager.getInstance().onTokenRefreshed(token);
    }
}

/*
 * Registers this install for push notifications with the app's backend. It gathers the Firebase
 * installation id, the FCM registration token and the saved USGS and INGV alert settings, and
 * sends them as one subscription request. init starts both Firebase fetches and reads the
 * preferences; the send happens when the token fetch succeeds and uses whatever the fields hold at
 * that moment. The id and token fetches run independently, so the request carries the id only if
 * its fetch finished first.
 */
package com.jaldelix.magnitudo.manager;

import android.content.Context;
import android.util.Log;

import com.example.repository.model.SubscriptionRequest;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jaldelix.magnitudo.App;

import network.client.core.NetworkComponent;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PushTokenManager {

    private String packageName;
    private String fcmId;
    private String fcmToken;
    private double ingvMinMagnitude;
    private double usgsMinMagnitude;
    private boolean updateUsgs;
    private boolean updateIngv;

    private static PushTokenManager instance;

    private PushTokenManager() {
    }

    public static PushTokenManager getInstance() {
        if (instance == null) {
            instance = new PushTokenManager();
        }
        return instance;
    }

    /**
     * Copies the current fields into a new request each time, so changed settings or a new token
     * show up in the next send.
     */
    private SubscriptionRequest buildRequest() {
        SubscriptionRequest request = new SubscriptionRequest();
        request.setUpdateUsgs(updateUsgs);
        request.setUsgsMinMagnitude(usgsMinMagnitude);
        request.setUpdateIngv(updateIngv);
        request.setIngvMinMagnitude(ingvMinMagnitude);
        request.setPackageName(packageName);
        request.setFcmId(fcmId);
        request.setFcmToken(fcmToken);
        return request;
    }

    private void onIdFetched(Task<String> task) {
        // On failure fcmId keeps its previous value.
        if (!task.isSuccessful()) {
            Log.w("FireBaseSenderManager", "Fetching FCM Id failed", task.getException());
            return;
        }
        fcmId = task.getResult();
    }

    private void onTokenFetched(Task<String> task) {
        if (!task.isSuccessful()) {
            Log.w("FireBaseSenderManager", "Fetching FCM registration token failed", task.getException());
            return;
        }

        // Get new FCM registration token
        fcmToken = task.getResult();
        // Each successful token fetch triggers a send; a failed fetch sends nothing.
        sendToken();
    }

    private void fetchToken() {
        FirebaseMessaging.getInstance()
                .getToken()
                .addOnCompleteListener(task -> onTokenFetched(task));
    }

    public void sendToken() {
        // prepare is called before every send.
        NetworkComponent.getInstance().prepare();
        // The network call runs on the io scheduler and its result is delivered on the main
        // thread.
        NetworkComponent.getInstance().sendSubscription(buildRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onComplete() {
                        Log.i("FireBaseSenderManager", "");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("FireBaseSenderManager", "");
                    }
                });
    }

    public void init(Context context) {

        FirebaseInstallations.getInstance().getId().addOnCompleteListener(task -> onIdFetched(task));

        packageName = context.getPackageName();
        // These settings are read only here, so a later preference change reaches the server only
        // after init runs again.
        ingvMinMagnitude = App.getDoublePreference("list_ingv");
        usgsMinMagnitude = App.getDoublePreference("list_usgs");
        updateUsgs = App.getBooleanPreference("updateusgs");
        updateIngv = App.getBooleanPreference("updateingv");
        fetchToken();

    }

    public void onTokenRefreshed(String refreshedToken) {
        // The passed token is stored, but fetchToken then asks Firebase again, and the send uses
        // the token that fetch returns.
        fcmToken = refreshedToken;
        fetchToken();
    }
}

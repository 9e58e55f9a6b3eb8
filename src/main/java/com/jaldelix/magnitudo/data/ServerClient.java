package com.jaldelix.magnitudo.data;

import android.util.Log;

import com.example.repository.model.ServerResponse;
import com.example.repository.model.Terremoti;
import com.jaldelix.magnitudo.App;
import com.jaldelix.magnitudo.manager.AdsManager;

import network.client.core.AnalyticsManager;
import network.client.core.NetworkComponent;

import e.a.b0.d_2;
import e.a.e0.a;
import e.a.t;
import e.a.u;
import e.a.w;
import e.a.x;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton held in a static field. obtain() creates it on demand, and setInstance can replace it.
 */
public final class ServerClient {

    public static final Companion companion = new Companion();
    private static ServerClient instance;
    private final NetworkComponent mClient;

    /**
     * The network component is fetched once, at construction.
     */
    private ServerClient() {
        NetworkComponent instance = NetworkComponent.getInstance();
        this.mClient = instance;
    }

    /**
     * Returns null until obtain() or setInstance has run.
     */
    public static final ServerClient getInstance() {
        return instance;
    }

    public static final void setInstance(ServerClient serverClient) {
        instance = serverClient;
    }

    public static final ServerClient obtain() {
        return companion.getInstance();
    }

    public final t<Boolean> setSplashShown() {
        // SplashSetter only calls AdsManager and never uses the emitter it is given.
        t<Boolean> create = t.b(SplashSetter.instance);
        return create;
    }

    static final class SplashSetter<T> implements w<Boolean> {
        public static final SplashSetter instance = new SplashSetter<>();

        @Override
        public final void a(u<Boolean> emitter) {
            AdsManager.getInstance().setSplah();
        }
    }

    // Falls back to an empty response on error, stores it and reports whether any earthquakes are available.
    public final t<Boolean> isServerAvailable() {
        // Runs immediately when this method is called, before getService() builds the chain.
        mClient.prepare();
        t<Boolean> result =
                mClient.getService().k(ErrorRecovery.instance).p(a.d()).e(ResponseMapper.instance).i(NonEmptyFilter.instance);
        return result;
    }


    public static final class Companion {
        private Companion() {}

        public final ServerClient getInstance() {
            if (ServerClient.getInstance() == null) {
                ServerClient.setInstance(new ServerClient());
            }
            return ServerClient.getInstance();
        }
    }

    static final class ErrorRecovery<T, R> implements d_2<Throwable, x<? extends ServerResponse>> {
        public static final ErrorRecovery instance = new ErrorRecovery<>();

        @Override
        public final x<? extends ServerResponse> apply(Throwable error) {
            String tag;
            tag = ServerClient.class.getSimpleName();
            Log.e(tag, error.toString());
            return t.h(new ServerResponse(null, null, 3, null));
        }
    }

    static final class ResponseMapper<T, R> implements d_2<ServerResponse, x<? extends List<Terremoti>>> {
        public static final ResponseMapper instance = new ResponseMapper<>();

        @Override
        public final x<? extends List<Terremoti>> apply(ServerResponse serverResponse) {
            AnalyticsManager analytics = AnalyticsManager.Companion.getInstance();
            // Saves the response first. The earthquake list returned is then read back from
            // AnalyticsManager, not taken from serverResponse.
            e.a.b completable = analytics.saveResponse(serverResponse);
            AnalyticsManager analytics2 = AnalyticsManager.Companion.getInstance();
            return completable.b(analytics2.getEarthquakes().l(new ArrayList<>()));
        }
    }


    public final t<String> getUsername() {
        // The stored value is read once, when this method is called.
        t<String> result = t.h(App.getStringData("username"));
        return result;
    }


    static final class NonEmptyFilter<T, R> implements d_2<List<Terremoti>, Boolean> {
        public static final NonEmptyFilter instance = new NonEmptyFilter<>();

        @Override
        public final Boolean apply(List<Terremoti> list) {
            // An empty list maps to false.
            return !list.isEmpty();
        }

    }

}

/*
 * Wraps the network component to check whether the server delivers any earthquakes, and exposes a
 * splash flag and the stored username as Singles. The availability chain fetches a server response
 * and substitutes a fallback response on failure. It saves the response through the analytics
 * manager, reads the saved earthquakes back and maps the list to a boolean. Companion creates the
 * instance on first use, and setInstance can replace it.
 */
package com.jaldelix.magnitudo.data;

import android.util.Log;

import com.example.repository.model.ServerResponse;
import com.example.repository.model.Terremoti;
import com.jaldelix.magnitudo.App;
import com.jaldelix.magnitudo.manager.AdsManager;

import network.client.core.AnalyticsManager;
import network.client.core.NetworkComponent;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.List;

public final class ServerClient {

    public static final Companion companion = new Companion();
    private static ServerClient instance;
    private final NetworkComponent mClient;

    private ServerClient() {
        this.mClient = NetworkComponent.getInstance();
    }

    /**
     * Returns null until Companion.getInstance or setInstance has assigned an instance.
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

    public final Single<Boolean> setSplashShown() {
        // SplashSetter calls AdsManager, then answers true.
        return Single.create(SplashSetter.instance);
    }

    static final class SplashSetter<T> implements SingleOnSubscribe<Boolean> {
        public static final SplashSetter instance = new SplashSetter<>();

        @Override
        public final void subscribe(SingleEmitter<Boolean> emitter) {
            AdsManager.getInstance().setSplash();
            emitter.onSuccess(true);
        }
    }

    // Falls back to an empty response on error, stores it and reports whether any earthquakes are available.
    public final Single<Boolean> isServerAvailable() {
        // Runs as soon as this method is called, before anyone subscribes, while the fetch itself
        // runs on the io scheduler at subscription.
        mClient.prepare();
        return mClient.getService().onErrorResumeNext(ErrorRecovery.instance).subscribeOn(Schedulers.io()).flatMap(ResponseMapper.instance).map(NonEmptyFilter.instance);
    }


    public static final class Companion {
        private Companion() {}

        public final ServerClient getInstance() {
            // Builds the instance on first use and keeps any value set earlier through
            // setInstance.
            if (ServerClient.getInstance() == null) {
                ServerClient.setInstance(new ServerClient());
            }
            return ServerClient.getInstance();
        }
    }

    static final class ErrorRecovery<T, R> implements Function<Throwable, SingleSource<? extends ServerResponse>> {
        public static final ErrorRecovery instance = new ErrorRecovery<>();

        @Override
        public final SingleSource<? extends ServerResponse> apply(Throwable error) {
            Log.e(ServerClient.class.getSimpleName(), error.toString());
            // The error is logged under the class's simple name and swallowed, so the chain
            // continues with this response.
            return Single.just(new ServerResponse(null, null, 3, null));
        }
    }

    static final class ResponseMapper<T, R> implements Function<ServerResponse, SingleSource<? extends List<Terremoti>>> {
        public static final ResponseMapper instance = new ResponseMapper<>();

        @Override
        public final SingleSource<? extends List<Terremoti>> apply(ServerResponse serverResponse) {
            AnalyticsManager analytics = AnalyticsManager.Companion.getInstance();
            io.reactivex.Completable completable = analytics.saveResponse(serverResponse);
            // The earthquakes are read only after the save completes; a read failure becomes an
            // empty list, which NonEmptyFilter reports as false.
            return completable.andThen(analytics.getEarthquakes().onErrorReturnItem(new ArrayList<>()));
        }
    }


    public final Single<String> getUsername() {
        // Single.just reads the preference here, at call time, so every later subscription sees
        // that one value.
        return Single.just(App.getStringPreference("username"));
    }


    static final class NonEmptyFilter<T, R> implements Function<List<Terremoti>, Boolean> {
        public static final NonEmptyFilter instance = new NonEmptyFilter<>();

        @Override
        public final Boolean apply(List<Terremoti> list) {
            return !list.isEmpty();
        }

    }

}

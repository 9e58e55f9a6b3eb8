/*
 * Serves the consent dialog's data and the full earthquake list as RxJava Singles, backed by the
 * repository-layer singletons. The consent state comes from the stored first-run flag, paired with
 * title and message string resources, and accepting writes that flag back as complete.
 */
package com.jaldelix.magnitudo.data;

import com.example.repository.manager.EarthquakeRepository;
import com.example.repository.manager.FirstRunStore;
import com.example.repository.model.Terremoti;
import com.jaldelix.magnitudo.App;
import com.jaldelix.magnitudo.R;
import com.jaldelix.magnitudo.model.CookieConsent;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.util.List;

public class CookieRepository {
    private static CookieRepository instance;

    private CookieRepository() {}

    /**
     * Creates the instance on the first call, and later calls return the same object.
     */
    public static CookieRepository getInstance() {
        if (instance == null) {
            instance = new CookieRepository();
        }
        return instance;
    }

    public Single<List<Terremoti>> loadEarthquakes() {
        return EarthquakeRepository.getInstance().getAllEarthquakes().subscribeOn(Schedulers.io());
    }

    public io.reactivex.Completable acceptCookies() {
        // The flag that is read only orders the write; its value is ignored, so the first run is
        // marked complete whatever it was.
        return FirstRunStore.getInstance().readFirstRun().flatMapCompletable(firstRun -> FirstRunStore.getInstance().markFirstRunComplete());
    }

    public Single<CookieConsent> loadCookieConsent() {
        return FirstRunStore.getInstance().readFirstRun().map(firstRun -> {
            CookieConsent consent = new CookieConsent();
            consent.setAccepted(firstRun);
            consent.setTitle(App.getAppContext().getString(R.string.cookie_title));
            consent.setMessage(App.getAppContext().getString(R.string.cookie_message));
            return consent;
        });
    }
}

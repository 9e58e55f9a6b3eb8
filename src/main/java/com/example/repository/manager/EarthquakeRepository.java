package com.example.repository.manager;

import com.example.repository.model.Terremoti;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Date;
import java.util.List;

public final class EarthquakeRepository {
    /**
     * Created when the class loads; the constructor does no work, so the database is opened only
     * when a query first runs.
     */
    private static EarthquakeRepository instance = new EarthquakeRepository();


    public static final Companion Companion = new Companion();

    /**
     * Companion object
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Get instance
         *
         * @return Instance of {@link EarthquakeRepository}.
         */
        public final EarthquakeRepository getInstance() {
            return EarthquakeRepository.getInstance();
        }
    }


    /**
     * Get earthquakes of the last week
     *
     * @param type Earthquake category
     * @return List of the week's earthquakes
     */
    public final List<Terremoti> getWeekEarthquakesByType(String type) {
        // Runs the query immediately on the calling thread; Room rejects main-thread queries
        // unless the builder allows them.
        return DataBaseRepository.Companion.getDatabase().getEarthquakeDao().getWeekEarthquakesByType(type);
    }

    /**
     * Get recent earthquakes using the category and postal code of the earthquake.
     *
     * @param type Earthquake category
     * @param postalCode Postal code of the earthquake
     * @return Single reference of earthquake objects
     */
    public final Single<List<Terremoti>> getEarthquakesByTypeAndPostalCode(String type, String postalCode) {
        // Deferred: the query runs on the subscribing thread each time the Single is subscribed.
        Single single = Single.fromCallable(new FetchByTypePostalCodeCallable(type, postalCode));
        return single;
    }


    /**
     * Get recent earthquake
     *
     * @return Single reference of earthquake objects
     */
    public final Single<List<Terremoti>> getAllEarthquakes() {
        Single single = Single.fromCallable(FetchAllCallable.instance);
        return single;
    }

    /**
     * Get recent earthquake using the categories of the earthquake
     *
     * @param type Earthquake category
     * @return Single reference of earthquake objects
     */
    public final Single<List<Terremoti>> getEarthquakesByType(String type) {
        Single single = Single.fromCallable(new FetchByTypeCallable(type));
        return single;
    }

    /**
     * Get the earthquake with the given code.
     *
     * @param code Earthquake code
     * @return Single reference of earthquake object
     */
    public final Single<Terremoti> getEarthquakeByCode(String code) {
        // When no row matches, the DAO returns null and fromCallable signals a
        // NullPointerException error instead of success.
        Single single = Single.fromCallable(new FetchByCodeCallable(code));
        return single;
    }

    /**
     * Delete old earthquake
     *
     * @return Completable reference of earthquake object
     */
    public final Completable deleteOldEarthquakes() {
        // Deletion happens only at subscription; rows dated 100 or more days back are removed.
        Completable completable = Completable.fromAction(DeleteOldAction.instance);
        return completable;
    }

    /**
     * Get recent earthquakes of a category.
     * We get earthquakes with magnitudes ordered in ascending order.
     *
     * @param type Earthquake category
     * @return Single reference of earthquake objects
     */
    public final Single<List<Terremoti>> getEarthquakesByTypeSortedByMagnitudeAsc(String type) {
        Single single = Single.fromCallable(new FetchByTypeMagnitudeAscCallable(type));
        return single;
    }

    /**
     * Get recent earthquakes of a category.
     * We get earthquakes with magnitudes ordered in descending order.
     *
     * @param type Earthquake category
     * @return Single reference of earthquake objects
     */
    public final Single<List<Terremoti>> getEarthquakesByTypeSortedByMagnitudeDesc(String type) {
        Single single = Single.fromCallable(new FetchByTypeMagnitudeDescCallable(type));
        return single;
    }

    /**
     * Both dates are turned into strings by DateConverter, so BETWEEN compares text, inclusive at
     * both ends.
     */
    public final List<Terremoti> getEarthquakesByTypeBetween(String type, Date dayOf, Date endOfDay) {
        return DataBaseRepository.Companion.getDatabase().getEarthquakeDao().getEarthquakesBetween(type, dayOf, endOfDay);
    }

    private EarthquakeRepository() {
    }


    public static EarthquakeRepository getInstance() {
        return instance;
    }


}

package network.client.core;

import android.content.Context;

import com.example.repository.manager.DataBaseRepository;
import com.example.repository.manager.EarthquakeRepository;
import com.example.repository.model.ServerResponse;
import com.example.repository.model.Terremoti;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;

import java.util.List;

/**
 * Holds the application context that the database is built with, and moves the server's answer
 * into the store. App.onCreate calls init before anything reads the context.
 */
public final class AnalyticsManager {

    private static AnalyticsManager instance;

    private Context context;

    public static final Companion Companion = new Companion();

    /**
     * Companion object
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Unlike AnalyticsManager.getInstance(), never creates the instance.
         *
         * @return The instance, or null before it exists.
         */
        public final AnalyticsManager getInstance() {
            return instance;
        }
    }

    private AnalyticsManager() {
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    public final void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Returns null until init has run.
     */
    public final Context getContext() {
        return context;
    }

    /**
     * Nothing runs until subscription: rows 100 or more days old are removed first, then the
     * response's earthquakes are stored, replacing rows with the same code.
     *
     * @param response Answer of the server.
     * @return Completable reference of the two steps.
     */
    public final Completable saveResponse(ServerResponse response) {
        Completable completable = EarthquakeRepository.getInstance().deleteOldEarthquakes()
                .andThen(Completable.fromAction(new SaveAction(response)));
        return completable;
    }

    /**
     * Get the stored earthquakes of the last three days, newest first.
     *
     * @return Single reference of earthquake objects
     */
    public final Single<List<Terremoti>> getEarthquakes() {
        return EarthquakeRepository.getInstance().getAllEarthquakes();
    }

    static final class SaveAction implements Action {
        final ServerResponse response;

        SaveAction(ServerResponse response) {
            this.response = response;
        }

        @Override
        public final void run() {
            // A response without a list (such as ServerClient's fallback on error) stores nothing.
            List<Terremoti> earthquakes = response.getEarthquakes();
            if (earthquakes != null) {
                DataBaseRepository.Companion.getDatabase().getEarthquakeDao().insertAll(earthquakes);
            }
        }
    }
}

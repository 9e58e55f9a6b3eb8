package com.example.repository.manager;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.example.repository.model.Terremoti;

import network.client.core.AnalyticsManager;

/**
 * Version 1 must match the version given to the open helper delegate; with destructive fallback, a
 * schema change without a migration drops all stored earthquakes.
 */
@Database(entities = {Terremoti.class}, version = 1, exportSchema = false)
@TypeConverters({DateConverter.class})
public abstract class DataBaseRepository extends RoomDatabase {

    public abstract EarthquakeDao getEarthquakeDao();

    private volatile static DataBaseRepository instance;

    public static final Companion Companion = new Companion();

    /**
     * Companion object
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Get database object.
         *
         * @return {@link DataBaseRepository}.
         */
        public final DataBaseRepository getDatabase() {
            // Fast path without locking; the volatile field makes a database built by another
            // thread visible here.
            DataBaseRepository tmpInstance = getInstance();
            if (tmpInstance != null) return tmpInstance;
            synchronized (this) {
                AnalyticsManager analyticsManager = AnalyticsManager.Companion.getInstance();
                // Yields null when no AnalyticsManager instance exists, and callers then receive
                // null. A thread that waited for the lock keeps the database built meanwhile.
                if (instance == null) instance = analyticsManager != null ? Room.databaseBuilder(analyticsManager.getContext(), DataBaseRepository.class, "database")
                        .addCallback(new DatabaseLogCallback())
                        .fallbackToDestructiveMigration()
                        .build() : null;
            }
            return getInstance();
        }

        /**
         * Get instance
         *
         * @return Instance reference of {@link DataBaseRepository}.
         */
        private final DataBaseRepository getInstance() {
            return instance;
        }
    }
}

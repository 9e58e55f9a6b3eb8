/*
 * Room query interface for the Terremoti table, implemented by TerremotoDao. The date column holds
 * text written by DateConverter, so every date filter is a string comparison against DATE(), which
 * yields only the day part.
 */
package com.example.repository.manager;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.example.repository.model.Terremoti;

import java.util.Date;
import java.util.List;

@Dao
public  interface EarthquakeDao {
    /**
     * Delete old earthquake.
     */
    @Query("DELETE FROM Terremoti WHERE date <= DATE('now', '-100 day')")
    void deleteOldEarthquakes();

    /**
     * A stored value that begins with the cutoff day is longer than DATE()'s result and so
     * compares greater, which keeps that whole day in the result.
     */
    @Query("Select * from Terremoti where type LIKE :type And  date >= DATE('now', '-3 day') ORDER BY date DESC")
    List<Terremoti> getRecentEarthquakesByType(String type);

    /**
     * Room formats from and to with DateConverter, so BETWEEN compares formatted text and includes
     * both ends.
     */
    @Query("SELECT * FROM Terremoti WHERE date BETWEEN :from AND :to AND type LIKE :type")
    List<Terremoti> getEarthquakesBetween(String type, Date from, Date to);

    /**
     * A row whose code already exists replaces the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Terremoti> earthquakes);


    @Query("Select * from Terremoti where  date >= DATE('now', '-3 day') ORDER BY date DESC")
    List<Terremoti> getRecentEarthquakes();

    @Query("Select * from Terremoti where type LIKE :type And  date >= DATE('now', '-7 day') ORDER BY date DESC")
    List<Terremoti> getWeekEarthquakesByType(String type);

    @Query("Select * from Terremoti where type LIKE :type And postalCode LIKE :postalCode And  date >= DATE('now', '-3 day') ORDER BY date DESC")
    List<Terremoti> getEarthquakesByTypeAndPostalCode(String type, String postalCode);

    /**
     * LIKE without % or _ matches the whole code, ignoring ASCII case; with no matching row Room
     * returns null.
     */
    @Query("Select * from Terremoti where code LIKE :code")
    Terremoti getEarthquakeByCode(String code);
}

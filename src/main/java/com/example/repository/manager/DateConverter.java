package com.example.repository.manager;

import androidx.room.TypeConverter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateConverter {
    /**
     * One formatter serves both directions, one thread at a time; the pattern leads with
     * yyyy-MM-dd so stored text can be compared with SQL DATE() values, and Z writes a numeric
     * offset such as +0100.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.ITALY);

    /**
     * Convert date to string
     *
     * @param date Data value.
     * @return Date string.
     */
    @TypeConverter
   public final synchronized String fromDate(Date date) {

        // The zone is reset to the device default on every call, so strings reflect the zone
        // current at that moment.
        TimeZone tz = TimeZone.getDefault();
        DateFormat dateFormat = this.dateFormat;
        if (dateFormat != null) dateFormat.setTimeZone(tz);

        String formatted;
        if (date != null) {
            formatted = dateFormat != null ? dateFormat.format(date) : null;
        } else {
            formatted = null;
        }

        return formatted;
    }

    /**
     * Convert date string to date.
     *
     * @param date String of data value.
     * @return Date value, or the current time if the string is null or cannot be parsed.
     */
    @TypeConverter
   public final synchronized Date toDate(String date) {

        // Null or unparseable input yields the current time rather than null.
        try {
            if (date != null) {
                TimeZone tz = TimeZone.getDefault();
                DateFormat dateFormat = this.dateFormat;
                if (dateFormat != null) dateFormat.setTimeZone(tz);
                return dateFormat != null ? dateFormat.parse(date) : null;
            }
        } catch (ParseException parseException) {
            parseException.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        return calendar.getTime();
    }

    public DateConverter() {
    }
}

/*
 * Turns a date into display text, normally a full day-month-year form, or the app's today and
 * yesterday strings with just the time. USGS entries use the English locale and others use
 * Italian.
 */
package com.jaldelix.magnitudo;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.Log;

import com.jaldelix.magnitudo.ui.EarthquakeViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {
    public static final DateFormatter instance = new DateFormatter();

  private DateFormatter() {

  }

  private boolean isYesterday(Date date) {
    // This adds one day and tests for today; e.g. yesterday at 23:30 plus 24 hours is today at
    // 23:30, so it counts as yesterday.
    return (DateUtils.isToday(date.getTime() + DateUtils.DAY_IN_MILLIS));
  }

  private boolean isToday(Date date) {
    return (DateUtils.isToday(date.getTime()));
  }

  public String format(Context context, Date date, String type) {
    String dateString = "";
    try {
      // A null date gives an empty string.
      if (date != null) {
          Locale locale;
          if("USGS".equalsIgnoreCase(type)){
              locale = Locale.ENGLISH;
          }else{
              locale = Locale.ITALIAN;
          }


        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy, HH:mm",locale);
        dateString = sdf.format(date);
        if (isToday(date)) {
          SimpleDateFormat sdfShort = new SimpleDateFormat("HH:mm",locale);
          String time = sdfShort.format(date);
          dateString = context.getString(R.string.today, time);
        } else if (isYesterday(date)) {
          SimpleDateFormat sdfShort = new SimpleDateFormat("HH:mm",locale);
          String time = sdfShort.format(date);
          dateString = context.getString(R.string.yesterday, time);
        }
      }
    } catch (IllegalArgumentException e) {
      // On IllegalArgumentException, the text already formatted or an empty string is returned.
      Log.e(EarthquakeViewHolder.class.getSimpleName(), "Illegal Argument for date ");
    }
    return dateString;
  }
}

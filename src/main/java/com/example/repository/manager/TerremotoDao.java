/*
 * Stores and reads Terremoti rows through a Room database, running every call on the calling
 * thread. Writes go through the insertion adapter or the shared delete statement, each inside its
 * own transaction. Each read takes a pooled RoomSQLiteQuery, binds its arguments and passes it to
 * the private query helper, which maps the cursor row by row and then releases both the cursor and
 * the statement. The recency filters compare the stored date text with SQLite's DATE('now', ...),
 * so each window moves with the current day.
 */
package com.example.repository.manager;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.repository.model.Terremoti;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * EarthquakeDao implementation that DataBaseRepository_Impl creates. Every value reaches SQLite as
 * a bound argument; dates pass through DateConverter as text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TerremotoDao implements EarthquakeDao {
  // Database every statement runs on; it also opens the transactions used by insertAll and
  // deleteOldEarthquakes.
  private final RoomDatabase __db;

  // Compiles the INSERT once and binds each entity into it; only insertAll uses it.
  private final EntityInsertionAdapter<Terremoti> __insertionAdapterOfTerremoti;

  // One converter serves the insert binding, the date-range bounds and the row mapping, so dates
  // are written and read with the same conversion.
  private final DateConverter __dateConverter = new DateConverter();

  // Pooled DELETE statement, acquired and released around each deleteOldEarthquakes call so its
  // compiled form can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldEarthquakes;

  public TerremotoDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTerremoti = new EntityInsertionAdapter<Terremoti>(__db) {
      @Override
      public String createQuery() {
        // Columns in the order of the CREATE TABLE; REPLACE lets a row with a stored code take
        // its place.
        return "INSERT OR REPLACE INTO `Terremoti` (`code`,`type`,`latitude`,`longitude`,`depth`,`date`,`magnitude`,`locality`,`record`,`author`,`agency`,`station`,`typeML`,`radius`,`azimut`,`sig`,`tsunami`,`address`,`postalCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter indexes 1 to 19 must follow the column order in createQuery; a shifted index
      // would store a value in another column.
      @Override
      public void bind(SupportSQLiteStatement stmt, Terremoti value) {
        // bindString does not take null, so nullable text goes through bindStringOrNull, which
        // binds NULL instead.
        bindStringOrNull(stmt, 1, value.getCode());
        bindStringOrNull(stmt, 2, value.getType());
        stmt.bindDouble(3, value.getLatitude());
        stmt.bindDouble(4, value.getLongitude());
        stmt.bindDouble(5, value.getDepth());
        // If fromDate returns null the row stores a NULL date, and such a row never passes the
        // date filters below, since comparisons with NULL are not true.
        bindStringOrNull(stmt, 6, __dateConverter.fromDate(value.getDate()));
        stmt.bindDouble(7, value.getMagnitude());
        bindStringOrNull(stmt, 8, value.getLocality());
        bindStringOrNull(stmt, 9, value.getRecord());
        bindStringOrNull(stmt, 10, value.getAuthor());
        bindStringOrNull(stmt, 11, value.getAgency());
        stmt.bindLong(12, value.getStation());
        bindStringOrNull(stmt, 13, value.getTypeML());
        stmt.bindDouble(14, value.getRadius());
        stmt.bindDouble(15, value.getAzimut());
        stmt.bindLong(16, value.getSig());
        stmt.bindLong(17, value.getTsunami());
        bindStringOrNull(stmt, 18, value.getAddress());
        bindStringOrNull(stmt, 19, value.getPostalCode());
      }
    };
    // The statement has no arguments, so SQLite works out the cutoff on each execution, not once
    // when the statement is compiled.
    this.__preparedStmtOfDeleteOldEarthquakes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Inclusive cutoff: a row is deleted when its date text sorts at or before the YYYY-MM-DD
        // text of the UTC day 100 days back, so the result follows how DateConverter formats
        // dates.
        final String _query = "DELETE FROM Terremoti WHERE date <= DATE('now', '-100 day')";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Terremoti> earthquakes) {
    // Throws when called from inside a suspending (coroutine) transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction for the whole list, so either every row lands or none does.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTerremoti.insert(earthquakes);
      // Reached only if every insert succeeded; an exception skips it, and endTransaction then
      // rolls the whole batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOldEarthquakes() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction opens and released after it ends, in the finally block, so
    // the statement returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldEarthquakes.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldEarthquakes.release(_stmt);
    }
  }

  @Override
  public List<Terremoti> getRecentEarthquakesByType(final String type) {
    // LIKE treats % and _ in type as wildcards and ignores ASCII case, so "abc" also matches
    // "ABC"; a null type binds NULL and matches no row.
    final String _sql = "Select * from Terremoti where type LIKE ? And  date >= DATE('now', '-3 day') ORDER BY date DESC";
    // The second argument is the number of ? placeholders; the query helper releases the pooled
    // statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    bindStringOrNull(_statement, 1, type);
    return query(_statement);
  }

  @Override
  public List<Terremoti> getEarthquakesBetween(final String type, final Date from, final Date to) {
    // BETWEEN includes both ends and there is no ORDER BY; a null from, to or type matches no row.
    final String _sql = "SELECT * FROM Terremoti WHERE date BETWEEN ? AND ? AND type LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // The bounds go through the same converter as the stored dates, so both sides of the text
    // comparison share one format.
    bindStringOrNull(_statement, 1, __dateConverter.fromDate(from));
    bindStringOrNull(_statement, 2, __dateConverter.fromDate(to));
    bindStringOrNull(_statement, 3, type);
    return query(_statement);
  }

  @Override
  public List<Terremoti> getRecentEarthquakes() {
    final String _sql = "Select * from Terremoti where  date >= DATE('now', '-3 day') ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return query(_statement);
  }

  @Override
  public List<Terremoti> getWeekEarthquakesByType(final String type) {
    final String _sql = "Select * from Terremoti where type LIKE ? And  date >= DATE('now', '-7 day') ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    bindStringOrNull(_statement, 1, type);
    return query(_statement);
  }

  @Override
  public List<Terremoti> getEarthquakesByTypeAndPostalCode(final String type, final String postalCode) {
    // Both arguments are LIKE patterns, so a postalCode of "00%" matches every code starting with
    // 00.
    final String _sql = "Select * from Terremoti where type LIKE ? And postalCode LIKE ? And  date >= DATE('now', '-3 day') ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    bindStringOrNull(_statement, 1, type);
    bindStringOrNull(_statement, 2, postalCode);
    return query(_statement);
  }

  @Override
  public Terremoti getEarthquakeByCode(final String code) {
    // LIKE rather than =, so wildcards or differences in case can match more than one row.
    final String _sql = "Select * from Terremoti where code LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    bindStringOrNull(_statement, 1, code);
    final List<Terremoti> _result = query(_statement);
    // An empty result maps to null; with several matches only the first row returned is kept.
    return _result.isEmpty() ? null : _result.get(0);
  }

  private static void bindStringOrNull(final SupportSQLiteProgram _statement, final int _argIndex, final String value) {
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
  }

  /**
   * Runs the query and reads every row into a Terremoti, then releases the statement.
   */
  private List<Terremoti> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // false keeps Room from copying the cursor into memory; null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by name, so the column order of SELECT * does not matter; a
      // missing column throws before any row is read.
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfMagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "magnitude");
      final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
      final int _cursorIndexOfRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "record");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfAgency = CursorUtil.getColumnIndexOrThrow(_cursor, "agency");
      final int _cursorIndexOfStation = CursorUtil.getColumnIndexOrThrow(_cursor, "station");
      final int _cursorIndexOfTypeML = CursorUtil.getColumnIndexOrThrow(_cursor, "typeML");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfAzimut = CursorUtil.getColumnIndexOrThrow(_cursor, "azimut");
      final int _cursorIndexOfSig = CursorUtil.getColumnIndexOrThrow(_cursor, "sig");
      final int _cursorIndexOfTsunami = CursorUtil.getColumnIndexOrThrow(_cursor, "tsunami");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
      final List<Terremoti> _result = new ArrayList<Terremoti>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Terremoti _item = new Terremoti();
        // Text columns check isNull so that NULL stays null; the numeric columns are read without
        // that check.
        _item.setCode(_cursor.isNull(_cursorIndexOfCode) ? null : _cursor.getString(_cursorIndexOfCode));
        _item.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
        _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
        _item.setDepth(_cursor.getDouble(_cursorIndexOfDepth));
        // A NULL date reaches toDate as null, and the converter decides what Date that gives.
        _item.setDate(__dateConverter.toDate(_cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getString(_cursorIndexOfDate)));
        _item.setMagnitude(_cursor.getDouble(_cursorIndexOfMagnitude));
        _item.setLocality(_cursor.isNull(_cursorIndexOfLocality) ? null : _cursor.getString(_cursorIndexOfLocality));
        _item.setRecord(_cursor.isNull(_cursorIndexOfRecord) ? null : _cursor.getString(_cursorIndexOfRecord));
        _item.setAuthor(_cursor.isNull(_cursorIndexOfAuthor) ? null : _cursor.getString(_cursorIndexOfAuthor));
        _item.setAgency(_cursor.isNull(_cursorIndexOfAgency) ? null : _cursor.getString(_cursorIndexOfAgency));
        _item.setStation(_cursor.getInt(_cursorIndexOfStation));
        _item.setTypeML(_cursor.isNull(_cursorIndexOfTypeML) ? null : _cursor.getString(_cursorIndexOfTypeML));
        _item.setRadius(_cursor.getDouble(_cursorIndexOfRadius));
        _item.setAzimut(_cursor.getDouble(_cursorIndexOfAzimut));
        _item.setSig(_cursor.getInt(_cursorIndexOfSig));
        _item.setTsunami(_cursor.getInt(_cursorIndexOfTsunami));
        _item.setAddress(_cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress));
        _item.setPostalCode(_cursor.isNull(_cursorIndexOfPostalCode) ? null : _cursor.getString(_cursorIndexOfPostalCode));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query to Room's pool after the cursor closes, and also when mapping throws.
      _statement.release();
    }
  }

  // Lists no type-converter classes; DateConverter is created directly in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

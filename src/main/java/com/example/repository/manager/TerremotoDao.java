package com.example.repository.manager;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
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
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Terremoti> __insertionAdapterOfTerremoti;

  private final DateConverter __dateConverter = new DateConverter();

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

      @Override
      public void bind(SupportSQLiteStatement stmt, Terremoti value) {
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        stmt.bindDouble(3, value.getLatitude());
        stmt.bindDouble(4, value.getLongitude());
        stmt.bindDouble(5, value.getDepth());
        final String _tmp = __dateConverter.fromDate(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        stmt.bindDouble(7, value.getMagnitude());
        if (value.getLocality() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocality());
        }
        if (value.getRecord() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRecord());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAuthor());
        }
        if (value.getAgency() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAgency());
        }
        stmt.bindLong(12, value.getStation());
        if (value.getTypeML() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTypeML());
        }
        stmt.bindDouble(14, value.getRadius());
        stmt.bindDouble(15, value.getAzimut());
        stmt.bindLong(16, value.getSig());
        stmt.bindLong(17, value.getTsunami());
        if (value.getAddress() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAddress());
        }
        if (value.getPostalCode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPostalCode());
        }
      }
    };
    this.__preparedStmtOfDeleteOldEarthquakes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Terremoti WHERE date <= DATE('now', '-100 day')";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Terremoti> earthquakes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTerremoti.insert(earthquakes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOldEarthquakes() {
    __db.assertNotSuspendingTransaction();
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
    final String _sql = "Select * from Terremoti where type LIKE ? And  date >= DATE('now', '-3 day') ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      while(_cursor.moveToNext()) {
        final Terremoti _item;
        _item = new Terremoti();
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final double _tmpDepth;
        _tmpDepth = _cursor.getDouble(_cursorIndexOfDepth);
        _item.setDepth(_tmpDepth);
        final Date _tmpDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        _tmpDate = __dateConverter.toDate(_tmp);
        _item.setDate(_tmpDate);
        final double _tmpMagnitude;
        _tmpMagnitude = _cursor.getDouble(_cursorIndexOfMagnitude);
        _item.setMagnitude(_tmpMagnitude);
        final String _tmpLocality;
        if (_cursor.isNull(_cursorIndexOfLocality)) {
          _tmpLocality = null;
        } else {
          _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
        }
        _item.setLocality(_tmpLocality);
        final String _tmpRecord;
        if (_cursor.isNull(_cursorIndexOfRecord)) {
          _tmpRecord = null;
        } else {
          _tmpRecord = _cursor.getString(_cursorIndexOfRecord);
        }
        _item.setRecord(_tmpRecord);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _item.setAuthor(_tmpAuthor);
        final String _tmpAgency;
        if (_cursor.isNull(_cursorIndexOfAgency)) {
          _tmpAgency = null;
        } else {
          _tmpAgency = _cursor.getString(_cursorIndexOfAgency);
        }
        _item.setAgency(_tmpAgency);
        final int _tmpStation;
        _tmpStation = _cursor.getInt(_cursorIndexOfStation);
        _item.setStation(_tmpStation);
        final String _tmpTypeML;
        if (_cursor.isNull(_cursorIndexOfTypeML)) {
          _tmpTypeML = null;
        } else {
          _tmpTypeML = _cursor.getString(_cursorIndexOfTypeML);
        }
        _item.setTypeML(_tmpTypeML);
        final double _tmpRadius;
        _tmpRadius = _cursor.getDouble(_cursorIndexOfRadius);
        _item.setRadius(_tmpRadius);
        final double _tmpAzimut;
        _tmpAzimut = _cursor.getDouble(_cursorIndexOfAzimut);
        _item.setAzimut(_tmpAzimut);
        final int _tmpSig;
        _tmpSig = _cursor.getInt(_cursorIndexOfSig);
        _item.setSig(_tmpSig);
        final int _tmpTsunami;
        _tmpTsunami = _cursor.getInt(_cursorIndexOfTsunami);
        _item.setTsunami(_tmpTsunami);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpPostalCode;
        if (_cursor.isNull(_cursorIndexOfPostalCode)) {
          _tmpPostalCode = null;
        } else {
          _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
        }
        _item.setPostalCode(_tmpPostalCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Terremoti> getEarthquakesBetween(final String type, final Date from, final Date to) {
    final String _sql = "SELECT * FROM Terremoti WHERE date BETWEEN ? AND ? AND type LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final String _tmp = __dateConverter.fromDate(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = __dateConverter.fromDate(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      while(_cursor.moveToNext()) {
        final Terremoti _item;
        _item = new Terremoti();
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final double _tmpDepth;
        _tmpDepth = _cursor.getDouble(_cursorIndexOfDepth);
        _item.setDepth(_tmpDepth);
        final Date _tmpDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDate);
        }
        _tmpDate = __dateConverter.toDate(_tmp_2);
        _item.setDate(_tmpDate);
        final double _tmpMagnitude;
        _tmpMagnitude = _cursor.getDouble(_cursorIndexOfMagnitude);
        _item.setMagnitude(_tmpMagnitude);
        final String _tmpLocality;
        if (_cursor.isNull(_cursorIndexOfLocality)) {
          _tmpLocality = null;
        } else {
          _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
        }
        _item.setLocality(_tmpLocality);
        final String _tmpRecord;
        if (_cursor.isNull(_cursorIndexOfRecord)) {
          _tmpRecord = null;
        } else {
          _tmpRecord = _cursor.getString(_cursorIndexOfRecord);
        }
        _item.setRecord(_tmpRecord);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _item.setAuthor(_tmpAuthor);
        final String _tmpAgency;
        if (_cursor.isNull(_cursorIndexOfAgency)) {
          _tmpAgency = null;
        } else {
          _tmpAgency = _cursor.getString(_cursorIndexOfAgency);
        }
        _item.setAgency(_tmpAgency);
        final int _tmpStation;
        _tmpStation = _cursor.getInt(_cursorIndexOfStation);
        _item.setStation(_tmpStation);
        final String _tmpTypeML;
        if (_cursor.isNull(_cursorIndexOfTypeML)) {
          _tmpTypeML = null;
        } else {
          _tmpTypeML = _cursor.getString(_cursorIndexOfTypeML);
        }
        _item.setTypeML(_tmpTypeML);
        final double _tmpRadius;
        _tmpRadius = _cursor.getDouble(_cursorIndexOfRadius);
        _item.setRadius(_tmpRadius);
        final double _tmpAzimut;
        _tmpAzimut = _cursor.getDouble(_cursorIndexOfAzimut);
        _item.setAzimut(_tmpAzimut);
        final int _tmpSig;
        _tmpSig = _cursor.getInt(_cursorIndexOfSig);
        _item.setSig(_tmpSig);
        final int _tmpTsunami;
        _tmpTsunami = _cursor.getInt(_cursorIndexOfTsunami);
        _item.setTsunami(_tmpTsunami);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpPostalCode;
        if (_cursor.isNull(_cursorIndexOfPostalCode)) {
          _tmpPostalCode = null;
        } else {
          _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
        }
        _item.setPostalCode(_tmpPostalCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Terremoti> getRecentEarthquakes() {
    final String _sql = "Select * from Terremoti where  date >= DATE('now', '-3 day') ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      while(_cursor.moveToNext()) {
        final Terremoti _item;
        _item = new Terremoti();
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final double _tmpDepth;
        _tmpDepth = _cursor.getDouble(_cursorIndexOfDepth);
        _item.setDepth(_tmpDepth);
        final Date _tmpDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        _tmpDate = __dateConverter.toDate(_tmp);
        _item.setDate(_tmpDate);
        final double _tmpMagnitude;
        _tmpMagnitude = _cursor.getDouble(_cursorIndexOfMagnitude);
        _item.setMagnitude(_tmpMagnitude);
        final String _tmpLocality;
        if (_cursor.isNull(_cursorIndexOfLocality)) {
          _tmpLocality = null;
        } else {
          _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
        }
        _item.setLocality(_tmpLocality);
        final String _tmpRecord;
        if (_cursor.isNull(_cursorIndexOfRecord)) {
          _tmpRecord = null;
        } else {
          _tmpRecord = _cursor.getString(_cursorIndexOfRecord);
        }
        _item.setRecord(_tmpRecord);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _item.setAuthor(_tmpAuthor);
        final String _tmpAgency;
        if (_cursor.isNull(_cursorIndexOfAgency)) {
          _tmpAgency = null;
        } else {
          _tmpAgency = _cursor.getString(_cursorIndexOfAgency);
        }
        _item.setAgency(_tmpAgency);
        final int _tmpStation;
        _tmpStation = _cursor.getInt(_cursorIndexOfStation);
        _item.setStation(_tmpStation);
        final String _tmpTypeML;
        if (_cursor.isNull(_cursorIndexOfTypeML)) {
          _tmpTypeML = null;
        } else {
          _tmpTypeML = _cursor.getString(_cursorIndexOfTypeML);
        }
        _item.setTypeML(_tmpTypeML);
        final double _tmpRadius;
        _tmpRadius = _cursor.getDouble(_cursorIndexOfRadius);
        _item.setRadius(_tmpRadius);
        final double _tmpAzimut;
        _tmpAzimut = _cursor.getDouble(_cursorIndexOfAzimut);
        _item.setAzimut(_tmpAzimut);
        final int _tmpSig;
        _tmpSig = _cursor.getInt(_cursorIndexOfSig);
        _item.setSig(_tmpSig);
        final int _tmpTsunami;
        _tmpTsunami = _cursor.getInt(_cursorIndexOfTsunami);
        _item.setTsunami(_tmpTsunami);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpPostalCode;
        if (_cursor.isNull(_cursorIndexOfPostalCode)) {
          _tmpPostalCode = null;
        } else {
          _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
        }
        _item.setPostalCode(_tmpPostalCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Terremoti> getWeekEarthquakesByType(final String type) {
    final String _sql = "Select * from Terremoti where type LIKE ? And  date >= DATE('now', '-7 day') ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      while(_cursor.moveToNext()) {
        final Terremoti _item;
        _item = new Terremoti();
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final double _tmpDepth;
        _tmpDepth = _cursor.getDouble(_cursorIndexOfDepth);
        _item.setDepth(_tmpDepth);
        final Date _tmpDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        _tmpDate = __dateConverter.toDate(_tmp);
        _item.setDate(_tmpDate);
        final double _tmpMagnitude;
        _tmpMagnitude = _cursor.getDouble(_cursorIndexOfMagnitude);
        _item.setMagnitude(_tmpMagnitude);
        final String _tmpLocality;
        if (_cursor.isNull(_cursorIndexOfLocality)) {
          _tmpLocality = null;
        } else {
          _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
        }
        _item.setLocality(_tmpLocality);
        final String _tmpRecord;
        if (_cursor.isNull(_cursorIndexOfRecord)) {
          _tmpRecord = null;
        } else {
          _tmpRecord = _cursor.getString(_cursorIndexOfRecord);
        }
        _item.setRecord(_tmpRecord);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _item.setAuthor(_tmpAuthor);
        final String _tmpAgency;
        if (_cursor.isNull(_cursorIndexOfAgency)) {
          _tmpAgency = null;
        } else {
          _tmpAgency = _cursor.getString(_cursorIndexOfAgency);
        }
        _item.setAgency(_tmpAgency);
        final int _tmpStation;
        _tmpStation = _cursor.getInt(_cursorIndexOfStation);
        _item.setStation(_tmpStation);
        final String _tmpTypeML;
        if (_cursor.isNull(_cursorIndexOfTypeML)) {
          _tmpTypeML = null;
        } else {
          _tmpTypeML = _cursor.getString(_cursorIndexOfTypeML);
        }
        _item.setTypeML(_tmpTypeML);
        final double _tmpRadius;
        _tmpRadius = _cursor.getDouble(_cursorIndexOfRadius);
        _item.setRadius(_tmpRadius);
        final double _tmpAzimut;
        _tmpAzimut = _cursor.getDouble(_cursorIndexOfAzimut);
        _item.setAzimut(_tmpAzimut);
        final int _tmpSig;
        _tmpSig = _cursor.getInt(_cursorIndexOfSig);
        _item.setSig(_tmpSig);
        final int _tmpTsunami;
        _tmpTsunami = _cursor.getInt(_cursorIndexOfTsunami);
        _item.setTsunami(_tmpTsunami);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpPostalCode;
        if (_cursor.isNull(_cursorIndexOfPostalCode)) {
          _tmpPostalCode = null;
        } else {
          _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
        }
        _item.setPostalCode(_tmpPostalCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Terremoti> getEarthquakesByTypeAndPostalCode(final String type, final String postalCode) {
    final String _sql = "Select * from Terremoti where type LIKE ? And postalCode LIKE ? And  date >= DATE('now', '-3 day') ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    if (postalCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postalCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      while(_cursor.moveToNext()) {
        final Terremoti _item;
        _item = new Terremoti();
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final double _tmpDepth;
        _tmpDepth = _cursor.getDouble(_cursorIndexOfDepth);
        _item.setDepth(_tmpDepth);
        final Date _tmpDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        _tmpDate = __dateConverter.toDate(_tmp);
        _item.setDate(_tmpDate);
        final double _tmpMagnitude;
        _tmpMagnitude = _cursor.getDouble(_cursorIndexOfMagnitude);
        _item.setMagnitude(_tmpMagnitude);
        final String _tmpLocality;
        if (_cursor.isNull(_cursorIndexOfLocality)) {
          _tmpLocality = null;
        } else {
          _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
        }
        _item.setLocality(_tmpLocality);
        final String _tmpRecord;
        if (_cursor.isNull(_cursorIndexOfRecord)) {
          _tmpRecord = null;
        } else {
          _tmpRecord = _cursor.getString(_cursorIndexOfRecord);
        }
        _item.setRecord(_tmpRecord);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _item.setAuthor(_tmpAuthor);
        final String _tmpAgency;
        if (_cursor.isNull(_cursorIndexOfAgency)) {
          _tmpAgency = null;
        } else {
          _tmpAgency = _cursor.getString(_cursorIndexOfAgency);
        }
        _item.setAgency(_tmpAgency);
        final int _tmpStation;
        _tmpStation = _cursor.getInt(_cursorIndexOfStation);
        _item.setStation(_tmpStation);
        final String _tmpTypeML;
        if (_cursor.isNull(_cursorIndexOfTypeML)) {
          _tmpTypeML = null;
        } else {
          _tmpTypeML = _cursor.getString(_cursorIndexOfTypeML);
        }
        _item.setTypeML(_tmpTypeML);
        final double _tmpRadius;
        _tmpRadius = _cursor.getDouble(_cursorIndexOfRadius);
        _item.setRadius(_tmpRadius);
        final double _tmpAzimut;
        _tmpAzimut = _cursor.getDouble(_cursorIndexOfAzimut);
        _item.setAzimut(_tmpAzimut);
        final int _tmpSig;
        _tmpSig = _cursor.getInt(_cursorIndexOfSig);
        _item.setSig(_tmpSig);
        final int _tmpTsunami;
        _tmpTsunami = _cursor.getInt(_cursorIndexOfTsunami);
        _item.setTsunami(_tmpTsunami);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpPostalCode;
        if (_cursor.isNull(_cursorIndexOfPostalCode)) {
          _tmpPostalCode = null;
        } else {
          _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
        }
        _item.setPostalCode(_tmpPostalCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Terremoti getEarthquakeByCode(final String code) {
    final String _sql = "Select * from Terremoti where code LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final Terremoti _result;
      if(_cursor.moveToFirst()) {
        _result = new Terremoti();
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _result.setCode(_tmpCode);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final double _tmpDepth;
        _tmpDepth = _cursor.getDouble(_cursorIndexOfDepth);
        _result.setDepth(_tmpDepth);
        final Date _tmpDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDate);
        }
        _tmpDate = __dateConverter.toDate(_tmp);
        _result.setDate(_tmpDate);
        final double _tmpMagnitude;
        _tmpMagnitude = _cursor.getDouble(_cursorIndexOfMagnitude);
        _result.setMagnitude(_tmpMagnitude);
        final String _tmpLocality;
        if (_cursor.isNull(_cursorIndexOfLocality)) {
          _tmpLocality = null;
        } else {
          _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
        }
        _result.setLocality(_tmpLocality);
        final String _tmpRecord;
        if (_cursor.isNull(_cursorIndexOfRecord)) {
          _tmpRecord = null;
        } else {
          _tmpRecord = _cursor.getString(_cursorIndexOfRecord);
        }
        _result.setRecord(_tmpRecord);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _result.setAuthor(_tmpAuthor);
        final String _tmpAgency;
        if (_cursor.isNull(_cursorIndexOfAgency)) {
          _tmpAgency = null;
        } else {
          _tmpAgency = _cursor.getString(_cursorIndexOfAgency);
        }
        _result.setAgency(_tmpAgency);
        final int _tmpStation;
        _tmpStation = _cursor.getInt(_cursorIndexOfStation);
        _result.setStation(_tmpStation);
        final String _tmpTypeML;
        if (_cursor.isNull(_cursorIndexOfTypeML)) {
          _tmpTypeML = null;
        } else {
          _tmpTypeML = _cursor.getString(_cursorIndexOfTypeML);
        }
        _result.setTypeML(_tmpTypeML);
        final double _tmpRadius;
        _tmpRadius = _cursor.getDouble(_cursorIndexOfRadius);
        _result.setRadius(_tmpRadius);
        final double _tmpAzimut;
        _tmpAzimut = _cursor.getDouble(_cursorIndexOfAzimut);
        _result.setAzimut(_tmpAzimut);
        final int _tmpSig;
        _tmpSig = _cursor.getInt(_cursorIndexOfSig);
        _result.setSig(_tmpSig);
        final int _tmpTsunami;
        _tmpTsunami = _cursor.getInt(_cursorIndexOfTsunami);
        _result.setTsunami(_tmpTsunami);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final String _tmpPostalCode;
        if (_cursor.isNull(_cursorIndexOfPostalCode)) {
          _tmpPostalCode = null;
        } else {
          _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
        }
        _result.setPostalCode(_tmpPostalCode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Room's database implementation for the Terremoti table. It builds the open helper whose delegate
 * creates, drops, validates and opens the schema, sets up change tracking and hands out the DAO.
 * Room calls createOpenHelper and createInvalidationTracker while it initializes the database
 * built in DataBaseRepository. On each open the stored schema is checked against the expected one,
 * and lifecycle events are passed to the callbacks registered on the builder, such as
 * DatabaseLogCallback. getEarthquakeDao lazily creates one TerremotoDao that every later call
 * reuses.
 */
package com.example.repository.manager;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DataBaseRepository_Impl extends DataBaseRepository {
  private volatile EarthquakeDao _earthquakeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 must match the version on the Database annotation, and the hash strings passed
    // after the delegate are what Room compares with the identity hash stored in
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns declared NOT NULL here must also be marked not-null in onValidateSchema, or
        // every open fails validation; code is the primary key, so an insert with an existing code
        // conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Terremoti` (`code` TEXT NOT NULL, `type` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `depth` REAL NOT NULL, `date` TEXT, `magnitude` REAL NOT NULL, `locality` TEXT, `record` TEXT, `author` TEXT, `agency` TEXT, `station` INTEGER NOT NULL, `typeML` TEXT, `radius` REAL NOT NULL, `azimut` REAL NOT NULL, `sig` INTEGER NOT NULL, `tsunami` INTEGER NOT NULL, `address` TEXT, `postalCode` TEXT, PRIMARY KEY(`code`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash; it must equal the hash handed to RoomOpenHelper, or Room
        // treats the file as a different schema on the next open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ed049ef6e9a84f5219f89473971d0bc7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Reached when Room discards data instead of migrating, which the builder allows through
        // fallbackToDestructiveMigration; the callbacks run after the drop, so they see the table
        // already gone.
        _db.execSQL("DROP TABLE IF EXISTS `Terremoti`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker initialized before the callbacks run, so a
        // callback that queries or observes the database in onOpen finds the tracker ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected layout mirrors createAllTables: only code has primary-key position 1,
        // notNull is true exactly for the NOT NULL columns, and no defaults, foreign keys or
        // indices are expected.
        final HashMap<String, TableInfo.Column> _columnsTerremoti = new HashMap<String, TableInfo.Column>(19);
        _columnsTerremoti.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerremoti.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerremoti.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerremoti.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerremoti.put("depth", new TableInfo.Column("depth", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerremoti.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerremoti.put("magnitude", new TableInfo.Column("magnitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerremoti.put("locality", new TableInfo.Column("locality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerremoti.put("record", new TableInfo.Column("record", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerremoti.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerremoti.put("agency", new TableInfo.Column("agency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerremoti.put("station", new TableInfo.Column("station", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerremoti.put("typeML", new TableInfo.Column("typeML", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerremoti.put("radius", new TableInfo.Column("radius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerremoti.put("azimut", new TableInfo.Column("azimut", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerremoti.put("sig", new TableInfo.Column("sig", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerremoti.put("tsunami", new TableInfo.Column("tsunami", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerremoti.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerremoti.put("postalCode", new TableInfo.Column("postalCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTerremoti = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTerremoti = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTerremoti = new TableInfo("Terremoti", _columnsTerremoti, _foreignKeysTerremoti, _indicesTerremoti);
        // TableInfo.read inspects the table actually on disk; any difference in columns, types,
        // nullability, keys or indices fails validation, and the message gives both layouts so the
        // mismatch can be located.
        final TableInfo _existingTerremoti = TableInfo.read(_db, "Terremoti");
        if (! _infoTerremoti.equals(_existingTerremoti)) {
          return new RoomOpenHelper.ValidationResult(false, "Terremoti(com.example.repository.model.Terremoti).\n"
                  + " Expected:\n" + _infoTerremoti + "\n"
                  + " Found:\n" + _existingTerremoti);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ed049ef6e9a84f5219f89473971d0bc7", "f0fbf9ec89f5533647afe9a112127f38");
    // The file name comes from the configuration, which the builder in DataBaseRepository sets to
    // database; the configured factory decides which SQLite helper is created.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so only Terremoti is tracked, and observers of queries on
    // it are notified after writes to that table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Terremoti");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete, checkpoint and VACUUM all block
    // on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Terremoti`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction so the committed delete is checkpointed out of the write-ahead
      // log; VACUUM is skipped while an outer transaction is still open because SQLite cannot
      // vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public EarthquakeDao getEarthquakeDao() {
    // Double-checked locking: the volatile field lets the fast path skip the lock once set, and
    // the second null check under the lock keeps two racing threads from creating two DAOs.
    if (_earthquakeDao != null) {
      return _earthquakeDao;
    } else {
      synchronized(this) {
        if(_earthquakeDao == null) {
          _earthquakeDao = new TerremotoDao(this);
        }
        return _earthquakeDao;
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room uses this map to check that the converters the DAO implementation needs were registered
    // on the database.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EarthquakeDao.class, TerremotoDao.getRequiredConverters());
    return _typeConvertersMap;
  }
}

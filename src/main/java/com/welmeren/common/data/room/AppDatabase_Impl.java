/*
 * A RoomOpenHelper delegate carries the SQL that builds the schema, the hooks for create, open and
 * migration, and a table-by-table comparison of the live file against the expected columns.
 * Opening the database runs createAllTables on a new file, then onValidateSchema, then onOpen,
 * which starts the invalidation tracker on that connection. The tracker watches both tables, so
 * the DAO's Flowable queries re-run after writes. clearAllTables empties both tables in one
 * transaction and then compacts the file.
 */
package com.welmeren.common.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import com.welmeren.common.data.room.dao.DownloadedVideoDao;
import com.welmeren.common.data.room.dao.DownloadedVideoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room's implementation of AppDatabase: creates the two tables at version 1, checks their schema
 * on open and hands out the one DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that a DAO published by one thread in downloadedVideoDao is fully visible to
  // others reading it without the lock.
  private volatile DownloadedVideoDao _downloadedVideoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version and must equal the version in
    // AppDatabase's @Database annotation. The two strings after the delegate are the identity
    // hashes RoomOpenHelper compares with the one stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and NOT NULL flags here must agree exactly with onValidateSchema
        // below; changing one without the other makes every open fail validation. Only uvid and
        // the integer columns are NOT NULL; the text columns accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downloaded_videos` (`uvid` TEXT NOT NULL, `file_total_size` INTEGER NOT NULL, `expiry_date` TEXT, `download_link` TEXT, `download_link_expiry_date` TEXT, `duration` INTEGER NOT NULL, `title` TEXT, `image` TEXT, `genre` TEXT, `director` TEXT, `language` TEXT, `synopsis` TEXT, `cast` TEXT, `seriesId` TEXT, `episode` INTEGER NOT NULL, `season` INTEGER NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`uvid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `series` (`id` TEXT NOT NULL, `name` TEXT, `image` TEXT, PRIMARY KEY(`id`))");
        // room_master_table keeps a single row, id 42, holding the identity hash; INSERT OR
        // REPLACE overwrites that row rather than adding a second one. The hash written must be
        // the same string passed to RoomOpenHelper after the delegate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a1c1bb3e4f0b9a8d6c2e4f1a0b3c5d7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when a migration falls back to rebuilding: both tables are dropped, and the
        // builder's callbacks are told only after the drop.
        _db.execSQL("DROP TABLE IF EXISTS `downloaded_videos`");
        _db.execSQL("DROP TABLE IF EXISTS `series`");
        // mCallbacks is null when no callbacks were added on the builder; the loop walks them by
        // index in the order they were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only for a new file, after createAllTables, so callbacks see the empty tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker starts, because the tracker installs its
        // triggers through this connection.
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

      // Builds the expected shape of each table and compares it with what the file holds. The
      // first mismatch returns false with an Expected/Found text, which Room raises as an error on
      // open.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDownloadedVideos = new HashMap<String, TableInfo.Column>(18);
        // Column arguments are name, affinity, NOT NULL, position in the primary key (1 for the
        // sole key column, 0 for none), default value and origin.
        _columnsDownloadedVideos.put("uvid", new TableInfo.Column("uvid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideos.put("file_total_size", new TableInfo.Column("file_total_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideos.put("expiry_date", new TableInfo.Column("expiry_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideos.put("download_link", new TableInfo.Column("download_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideos.put("download_link_expiry_date", new TableInfo.Column("download_link_expiry_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideos.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideos.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideos.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideos.put("genre", new TableInfo.Column("genre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideos.put("director", new TableInfo.Column("director", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideos.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideos.put("synopsis", new TableInfo.Column("synopsis", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideos.put("cast", new TableInfo.Column("cast", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideos.put("seriesId", new TableInfo.Column("seriesId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideos.put("episode", new TableInfo.Column("episode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideos.put("season", new TableInfo.Column("season", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideos.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedVideos.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadedVideos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadedVideos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadedVideos = new TableInfo("downloaded_videos", _columnsDownloadedVideos, _foreignKeysDownloadedVideos, _indicesDownloadedVideos);
        // TableInfo.read reads the actual columns, foreign keys and indices from the file; a
        // missing table reads as empty and therefore fails the equals check.
        final TableInfo _existingDownloadedVideos = TableInfo.read(_db, "downloaded_videos");
        if (! _infoDownloadedVideos.equals(_existingDownloadedVideos)) {
          return new RoomOpenHelper.ValidationResult(false, "downloaded_videos(com.welmeren.common.data.room.entity.DownloadedVideoEntity).\n"
                  + " Expected:\n" + _infoDownloadedVideos + "\n"
                  + " Found:\n" + _existingDownloadedVideos);
        }
        final HashMap<String, TableInfo.Column> _columnsSeries = new HashMap<String, TableInfo.Column>(3);
        _columnsSeries.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeries.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeries.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeries = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSeries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSeries = new TableInfo("series", _columnsSeries, _foreignKeysSeries, _indicesSeries);
        final TableInfo _existingSeries = TableInfo.read(_db, "series");
        if (! _infoSeries.equals(_existingSeries)) {
          return new RoomOpenHelper.ValidationResult(false, "series(com.welmeren.common.data.room.entity.SeriesEntity).\n"
                  + " Expected:\n" + _infoSeries + "\n"
                  + " Found:\n" + _existingSeries);
        }
        // Both tables matched, so the open continues.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6a1c1bb3e4f0b9a8d6c2e4f1a0b3c5d7", "b7e2d4c1f0a9b8c7d6e5f4a3b2c1d0e9");
    // configuration.name is the file name; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so both maps are empty; the trailing names are the tables
    // whose writes notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "downloaded_videos","series");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `downloaded_videos`");
      _db.execSQL("DELETE FROM `series`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after endTransaction so the deletes are flushed from the WAL into the
      // main file. VACUUM cannot run inside a transaction, so it is skipped when a caller's outer
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DownloadedVideoDao downloadedVideoDao() {
    // Fast path without the lock; the second null check inside synchronized stops two threads from
    // each building a DAO.
    if (_downloadedVideoDao != null) {
      return _downloadedVideoDao;
    } else {
      synchronized(this) {
        if(_downloadedVideoDao == null) {
          _downloadedVideoDao = new DownloadedVideoDao_Impl(this);
        }
        return _downloadedVideoDao;
      }
    }
  }
}

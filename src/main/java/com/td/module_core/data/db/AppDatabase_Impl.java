/*
 * Room database implementation with two tables of the same shape, searchHistory and
 * queSearchHistory. createOpenHelper sets up a RoomOpenHelper delegate at schema version 2. That
 * delegate creates, drops and validates both tables, and it records the identity hash that Room
 * checks on later opens. The shared validateTable compares the live schema with the expected one.
 * Each DAO is created lazily, at most once per database, using double-checked locking on volatile
 * fields. clearAllTables wipes both tables in one transaction and then compacts the file.
 */
package com.td.module_core.data.db;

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

import com.td.module_core.data.db.dao.QueSearchHistoryDao;
import com.td.module_core.data.db.dao.QueSearchHistoryDao_Impl;
import com.td.module_core.data.db.dao.SearchHistoryDao;
import com.td.module_core.data.db.dao.SearchHistoryDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile SearchHistoryDao _searchHistoryDao;

  private volatile QueSearchHistoryDao _queSearchHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares version 2 with the version stored in the file. The two strings after
    // the delegate are the current and legacy identity hashes it accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `searchHistory` (`searchId` INTEGER PRIMARY KEY AUTOINCREMENT, `keyword` TEXT NOT NULL, `searchTime` INTEGER NOT NULL)");
        // The unique index allows each keyword at most once per table; the queSearchHistory index
        // below does the same.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_searchHistory_keyword` ON `searchHistory` (`keyword`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `queSearchHistory` (`searchId` INTEGER PRIMARY KEY AUTOINCREMENT, `keyword` TEXT NOT NULL, `searchTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_queSearchHistory_keyword` ON `queSearchHistory` (`keyword`)");
        // room_master_table holds the identity hash, which Room compares on each open to detect a
        // schema change made without a version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b2c1d9e4f8a3b7c5d0e2f1a9b8c7d6e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two app tables; Room calls this when a destructive migration is used.
        _db.execSQL("DROP TABLE IF EXISTS `searchHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `queSearchHistory`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callback was added to the database builder.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts, because the tracker and the
        // callbacks use this open connection.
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
        // Removes FTS sync triggers before a migration; the schema here has no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Stops at the first table that does not match, so only one failure message is returned
        // even if both tables differ.
        final RoomOpenHelper.ValidationResult _searchHistory = validateTable(_db, "searchHistory", "com.td.module_core.data.db.entities.SearchHistory");
        if (!_searchHistory.isValid) {
          return _searchHistory;
        }
        return validateTable(_db, "queSearchHistory", "com.td.module_core.data.db.entities.QueSearchHistory");
      }
    }, "6b2c1d9e4f8a3b7c5d0e2f1a9b8c7d6e", "3f1e5a7c9b2d4e6f8a0c1b3d5e7f9a2c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // 两张表结构相同：searchId / keyword / searchTime，keyword 唯一
  private static RoomOpenHelper.ValidationResult validateTable(SupportSQLiteDatabase _db, String _table, String _entity) {
    final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(3);
    // Column arguments are name, type, notNull, primary-key position and default. searchId is a
    // nullable INTEGER at key position 1. keyword and searchTime are NOT NULL, and position 0
    // means they are not part of the key.
    _columns.put("searchId", new TableInfo.Column("searchId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columns.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columns.put("searchTime", new TableInfo.Column("searchTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(1);
    // The name is built from the table, for example index_searchHistory_keyword, matching the
    // CREATE UNIQUE INDEX statements. A different name would fail validation.
    _indices.add(new TableInfo.Index("index_" + _table + "_keyword", true, Arrays.asList("keyword")));
    final TableInfo _info = new TableInfo(_table, _columns, _foreignKeys, _indices);
    // TableInfo.read inspects the live database. equals compares columns, foreign keys and
    // indices, so any difference produces a failure that prints both the expected and the found
    // schema.
    final TableInfo _existing = TableInfo.read(_db, _table);
    if (! _info.equals(_existing)) {
      return new RoomOpenHelper.ValidationResult(false, _table + "(" + _entity + ").\n"
              + " Expected:\n" + _info + "\n"
              + " Found:\n" + _existing);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no FTS shadow tables and no views, the tracker watches just the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "searchHistory","queSearchHistory");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `searchHistory`");
      _db.execSQL("DELETE FROM `queSearchHistory`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a FULL WAL checkpoint writes the deletions to the main file.
      // VACUUM cannot run inside a transaction, hence the check before it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SearchHistoryDao getSearchHistoryDao() {
    // The volatile read skips the lock once the DAO exists. The second check inside synchronized
    // stops two threads from each creating a DAO.
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  @Override
  public QueSearchHistoryDao getQueSearchHistoryDao() {
    // Same pattern as getSearchHistoryDao, with its own field but the same lock on this.
    if (_queSearchHistoryDao != null) {
      return _queSearchHistoryDao;
    } else {
      synchronized(this) {
        if(_queSearchHistoryDao == null) {
          _queSearchHistoryDao = new QueSearchHistoryDao_Impl(this);
        }
        return _queSearchHistoryDao;
      }
    }
  }
}

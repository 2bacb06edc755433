/*
 * Persists search-history rows for the queSearchHistory table through Room, mapping each
 * QueSearchHistory's searchId, keyword and searchTime to SQL parameters and back. The constructor
 * builds, once, the insert, delete and update adapters and two shared delete statements; the write
 * methods then wrap each of them in a begin/mark-successful/end transaction on the same database.
 * selectByKeyWord reads synchronously on the caller's thread, while selectByPage returns a Single
 * that runs its query only when subscribed.
 */
package com.td.module_core.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.td.module_core.data.db.entities.QueSearchHistory;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QueSearchHistoryDao_Impl implements QueSearchHistoryDao {
  // Every write method opens and closes its transaction on this database, and every adapter and
  // shared statement is bound to it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QueSearchHistory> __insertionAdapterOfQueSearchHistory;

  private final EntityDeletionOrUpdateAdapter<QueSearchHistory> __deletionAdapterOfQueSearchHistory;

  private final EntityDeletionOrUpdateAdapter<QueSearchHistory> __updateAdapterOfQueSearchHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBySearchId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public QueSearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT makes the insert fail when the row would violate a table constraint, rather
    // than replacing the existing row. The parameters are bound in the same order as the column
    // list.
    this.__insertionAdapterOfQueSearchHistory = new EntityInsertionAdapter<QueSearchHistory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `queSearchHistory` (`searchId`,`keyword`,`searchTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QueSearchHistory value) {
        if (value.getSearchId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getSearchId());
        }
        if (value.getKeyword() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKeyword());
        }
        // searchTime is a primitive long, so it needs no null branch, unlike searchId and keyword.
        stmt.bindLong(3, value.getSearchTime());
      }
    };
    // Only searchId is bound. For an entity whose searchId is null, the condition `searchId =
    // NULL` is never true in SQL, so nothing is deleted.
    this.__deletionAdapterOfQueSearchHistory = new EntityDeletionOrUpdateAdapter<QueSearchHistory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `queSearchHistory` WHERE `searchId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QueSearchHistory value) {
        if (value.getSearchId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getSearchId());
        }
      }
    };
    this.__updateAdapterOfQueSearchHistory = new EntityDeletionOrUpdateAdapter<QueSearchHistory>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `queSearchHistory` SET `searchId` = ?,`keyword` = ?,`searchTime` = ? WHERE `searchId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QueSearchHistory value) {
        if (value.getSearchId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getSearchId());
        }
        if (value.getKeyword() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKeyword());
        }
        stmt.bindLong(3, value.getSearchTime());
        // searchId is bound a second time for the WHERE clause. The row is found by its current id
        // and keeps that id, while keyword and searchTime are overwritten.
        if (value.getSearchId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSearchId());
        }
      }
    };
    // A SharedSQLiteStatement is compiled once and handed out by acquire. Each acquire must be
    // paired with a release so that the statement can be reused.
    this.__preparedStmtOfDeleteBySearchId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from queSearchHistory where searchId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from queSearchHistory";
        return _query;
      }
    };
  }

  @Override
  public void insert(final QueSearchHistory data) {
    // If the adapter throws, setTransactionSuccessful is skipped, so endTransaction rolls the
    // write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQueSearchHistory.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final QueSearchHistory data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfQueSearchHistory.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final QueSearchHistory data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfQueSearchHistory.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBySearchId(final int searchId) {
    __db.assertNotSuspendingTransaction();
    // The id is bound before the transaction begins. The statement is released in finally, after
    // endTransaction, so it returns to its pool even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySearchId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, searchId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBySearchId.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // No parameters are bound, so every row of the table is removed in one statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public QueSearchHistory selectByKeyWord(final String keyword) {
    // This returns only the first row the cursor yields. With several rows sharing a keyword, the
    // query has no ORDER BY, so which row comes back is not fixed. A null keyword binds NULL,
    // which matches no row, so the result is null.
    final String _sql = "select * from queSearchHistory where keyword=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    __db.assertNotSuspendingTransaction();
    // This runs on the calling thread, which therefore must be one where Room allows queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These throw if the result lacks an expected column, so a schema mismatch fails loudly
      // instead of reading the wrong column.
      final int _cursorIndexOfSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "searchId");
      final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
      final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTime");
      final QueSearchHistory _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmpSearchId;
        if (_cursor.isNull(_cursorIndexOfSearchId)) {
          _tmpSearchId = null;
        } else {
          _tmpSearchId = _cursor.getInt(_cursorIndexOfSearchId);
        }
        final String _tmpKeyword;
        _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
        final long _tmpSearchTime;
        _tmpSearchTime = _cursor.getLong(_cursorIndexOfSearchTime);
        _result = new QueSearchHistory(_tmpSearchId,_tmpKeyword,_tmpSearchTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees both even when mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<List<QueSearchHistory>> selectByPage(final int page, final int pageSize) {
    // page numbers start at 1
    final String _sql = "select * from queSearchHistory order by searchTime desc limit ? offset ((?-1) * ?)";
    // There are three parameters in SQL order: the limit, then the page and the page size that
    // feed the offset. For example, page 3 with pageSize 20 gives limit 20 and offset (3-1)*20 =
    // 40, which is rows 41–60, newest searchTime first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 2;
    _statement.bindLong(_argIndex, page);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageSize);
    // The query runs only when the Single is subscribed, on whatever scheduler the subscriber
    // uses. A page past the end produces an empty list.
    return RxRoom.createSingle(new Callable<List<QueSearchHistory>>() {
      @Override
      public List<QueSearchHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "searchId");
          final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
          final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTime");
          // The list is pre-sized to the cursor's row count, which at most equals pageSize.
          final List<QueSearchHistory> _result = new ArrayList<QueSearchHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QueSearchHistory _item;
            final Integer _tmpSearchId;
            if (_cursor.isNull(_cursorIndexOfSearchId)) {
              _tmpSearchId = null;
            } else {
              _tmpSearchId = _cursor.getInt(_cursorIndexOfSearchId);
            }
            final String _tmpKeyword;
            _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
            final long _tmpSearchTime;
            _tmpSearchTime = _cursor.getLong(_cursorIndexOfSearchTime);
            _item = new QueSearchHistory(_tmpSearchId,_tmpKeyword,_tmpSearchTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays bound so that the same Single can
          // run the query again on a later subscription.
          _cursor.close();
        }
      }

      // The statement is released only when this callable is finalized, not after each call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

/*
 * Reads and writes rows of the SQLite table startup2 through Room, mapping each StartupEntity2
 * field to one column. The constructor builds three entity adapters (insert, delete by id, update
 * by id) and two reusable delete statements, all tied to the one RoomDatabase held in a field.
 * Each write method opens its own transaction and marks it successful only after the statement
 * finishes, so a throw leaves nothing changed. The read methods run a pooled query, resolve column
 * indexes by name, and rebuild one new entity per cursor row.
 */
package com.ralnevan.core.tools.dispatcher.storage.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.ralnevan.core.tools.dispatcher.storage.entity.StartupEntity2;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class Startup2Dao_Impl implements Startup2Dao {
  /**
   * Shared by every adapter and statement built below; each public method checks its transaction
   * state on it and opens its transactions here.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<StartupEntity2> insertionAdapterOfStartupEntity2;

  private final EntityDeletionOrUpdateAdapter<StartupEntity2> deletionAdapterOfStartupEntity2;

  private final EntityDeletionOrUpdateAdapter<StartupEntity2> updateAdapterOfStartupEntity2;

  /**
   * Reusable statement handed out by acquire and returned by release; deleteBefore is its only
   * user in this class.
   */
  private final SharedSQLiteStatement preparedStmtOfDeleteBefore;

  /**
   * Reusable statement for deleteByRange, acquired and released around each call in the same way.
   */
  private final SharedSQLiteStatement preparedStmtOfDeleteByRange;

  public Startup2Dao_Impl(RoomDatabase __db) {
    this.database = __db;
    // The placeholder positions in bind must match the column list in createQuery: position 1 is
    // id, and positions 2 to 13 follow the listed columns in order.
    this.insertionAdapterOfStartupEntity2 = new EntityInsertionAdapter<StartupEntity2>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next rowid. A new entity
        // with id 0 gets a fresh key; any other id is inserted as given, and a duplicate replaces
        // the stored row.
        return "INSERT OR REPLACE INTO `startup2` (`id`,`recordTime`,`startType`,`functionMap`,`firstShownActivity`,`applicationStartAt`,`applicationOnCreateStartAt`,`applicationOnCreateEndAt`,`applicationEndAt`,`launchActivityStartAt`,`launchActivityRenderStartAt`,`firstScreenAt`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StartupEntity2 value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        stmt.bindLong(3, value.getStartType());
        // Nullable strings go through bindNull, because bindString does not accept a null value.
        if (value.getFunctionMap() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFunctionMap());
        }
        if (value.getFirstShownActivity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirstShownActivity());
        }
        stmt.bindLong(6, value.getApplicationStartAt());
        stmt.bindLong(7, value.getApplicationOnCreateStartAt());
        stmt.bindLong(8, value.getApplicationOnCreateEndAt());
        stmt.bindLong(9, value.getApplicationEndAt());
        stmt.bindLong(10, value.getLaunchActivityStartAt());
        stmt.bindLong(11, value.getLaunchActivityRenderStartAt());
        stmt.bindLong(12, value.getFirstScreenAt());
        if (value.getExJson() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getExJson());
        }
      }
    };
    // Deletes match on id alone, so the other fields of the passed entity are ignored, and an id
    // with no stored row deletes nothing.
    this.deletionAdapterOfStartupEntity2 = new EntityDeletionOrUpdateAdapter<StartupEntity2>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `startup2` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StartupEntity2 value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // UPDATE OR ABORT stops the statement on a constraint conflict and throws, which skips
    // setTransactionSuccessful in update and rolls the whole call back.
    this.updateAdapterOfStartupEntity2 = new EntityDeletionOrUpdateAdapter<StartupEntity2>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `startup2` SET `id` = ?,`recordTime` = ?,`startType` = ?,`functionMap` = ?,`firstShownActivity` = ?,`applicationStartAt` = ?,`applicationOnCreateStartAt` = ?,`applicationOnCreateEndAt` = ?,`applicationEndAt` = ?,`launchActivityStartAt` = ?,`launchActivityRenderStartAt` = ?,`firstScreenAt` = ?,`exJson` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StartupEntity2 value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        stmt.bindLong(3, value.getStartType());
        if (value.getFunctionMap() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFunctionMap());
        }
        if (value.getFirstShownActivity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirstShownActivity());
        }
        stmt.bindLong(6, value.getApplicationStartAt());
        stmt.bindLong(7, value.getApplicationOnCreateStartAt());
        stmt.bindLong(8, value.getApplicationOnCreateEndAt());
        stmt.bindLong(9, value.getApplicationEndAt());
        stmt.bindLong(10, value.getLaunchActivityStartAt());
        stmt.bindLong(11, value.getLaunchActivityRenderStartAt());
        stmt.bindLong(12, value.getFirstScreenAt());
        if (value.getExJson() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getExJson());
        }
        // Position 14 is the WHERE key; the same id is also written by SET at position 1, so a row
        // keeps its key, and an entity whose id has no row updates nothing.
        stmt.bindLong(14, value.getId());
      }
    };
    this.preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM startup2 WHERE recordTime < ?";
        return _query;
      }
    };
    this.preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery picks ids by row position, not by value; with no ORDER BY, which rows fall
        // inside the window follows the order in which SQLite returns them.
        final String _query = "DELETE FROM startup2 WHERE id in (SELECT id from startup2 LIMIT ? OFFSET ?)";
        return _query;
      }
    };
  }

  @Override
  public void deleteBefore(long timeStamp) {
    // Fails fast when called from within a coroutine-based transaction, before any statement is
    // taken from the pool.
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timeStamp);
    // The transaction begins after binding; if executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
    this.database.beginTransaction();
    try {
      // Removes every row whose recordTime is strictly less than timeStamp. Example: rows at 100,
      // 200 and 300 with timeStamp 200 leave the rows at 200 and 300.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // Release runs after the transaction ends and also on failure, so the statement goes back
      // for the next call.
      preparedStmtOfDeleteBefore.release(_stmt);
    }
  }

  @Override
  public void deleteByRange(int offset, int limit) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteByRange.acquire();
    // Bind order follows the SQL text, not the parameter list: limit goes to LIMIT at position 1
    // and offset to OFFSET at position 2. deleteByRange(10, 5) skips 10 rows and deletes the next
    // 5; in SQLite a negative limit means no upper bound.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, limit);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, offset);
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      preparedStmtOfDeleteByRange.release(_stmt);
    }
  }

  @Override
  public List<StartupEntity2> getAll() {
    // Sorted by id descending, so the highest id comes first; an empty table yields an empty list.
    final String _sql = "SELECT * FROM startup2 ORDER BY id DESC";
    // No bind arguments; the pooled query object is handed back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    // No cancellation signal is passed, and the cursor is read directly rather than copied.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop; a column missing from the result
      // throws here rather than partway through reading rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfStartType = CursorUtil.getColumnIndexOrThrow(_cursor, "startType");
      final int _cursorIndexOfFunctionMap = CursorUtil.getColumnIndexOrThrow(_cursor, "functionMap");
      final int _cursorIndexOfFirstShownActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "firstShownActivity");
      final int _cursorIndexOfApplicationStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationStartAt");
      final int _cursorIndexOfApplicationOnCreateStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationOnCreateStartAt");
      final int _cursorIndexOfApplicationOnCreateEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationOnCreateEndAt");
      final int _cursorIndexOfApplicationEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationEndAt");
      final int _cursorIndexOfLaunchActivityStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "launchActivityStartAt");
      final int _cursorIndexOfLaunchActivityRenderStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "launchActivityRenderStartAt");
      final int _cursorIndexOfFirstScreenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "firstScreenAt");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      // Capacity is set to the row count so the list does not grow while it is filled.
      final List<StartupEntity2> _result = new ArrayList<StartupEntity2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StartupEntity2 _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final int _tmpStartType;
        _tmpStartType = _cursor.getInt(_cursorIndexOfStartType);
        final String _tmpFunctionMap;
        // getString yields null for a NULL column, mirroring the bindNull branches on write.
        _tmpFunctionMap = _cursor.getString(_cursorIndexOfFunctionMap);
        final String _tmpFirstShownActivity;
        _tmpFirstShownActivity = _cursor.getString(_cursorIndexOfFirstShownActivity);
        final long _tmpApplicationStartAt;
        _tmpApplicationStartAt = _cursor.getLong(_cursorIndexOfApplicationStartAt);
        final long _tmpApplicationOnCreateStartAt;
        _tmpApplicationOnCreateStartAt = _cursor.getLong(_cursorIndexOfApplicationOnCreateStartAt);
        final long _tmpApplicationOnCreateEndAt;
        _tmpApplicationOnCreateEndAt = _cursor.getLong(_cursorIndexOfApplicationOnCreateEndAt);
        final long _tmpApplicationEndAt;
        _tmpApplicationEndAt = _cursor.getLong(_cursorIndexOfApplicationEndAt);
        final long _tmpLaunchActivityStartAt;
        _tmpLaunchActivityStartAt = _cursor.getLong(_cursorIndexOfLaunchActivityStartAt);
        final long _tmpLaunchActivityRenderStartAt;
        _tmpLaunchActivityRenderStartAt = _cursor.getLong(_cursorIndexOfLaunchActivityRenderStartAt);
        final long _tmpFirstScreenAt;
        _tmpFirstScreenAt = _cursor.getLong(_cursorIndexOfFirstScreenAt);
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        // Constructor arguments follow the same column order as the insert query.
        _item = new StartupEntity2(_tmpId,_tmpRecordTime,_tmpStartType,_tmpFunctionMap,_tmpFirstShownActivity,_tmpApplicationStartAt,_tmpApplicationOnCreateStartAt,_tmpApplicationOnCreateEndAt,_tmpApplicationEndAt,_tmpLaunchActivityStartAt,_tmpLaunchActivityRenderStartAt,_tmpFirstScreenAt,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StartupEntity2> getByRange(int offset, int limit) {
    // Uses the same row mapping as getAll but without ordering: it skips offset rows and returns
    // at most limit, so getByRange(0, 20) returns the first 20 rows SQLite yields.
    final String _sql = "SELECT * FROM startup2 LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // limit is bound first because LIMIT comes before OFFSET in the SQL text.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfStartType = CursorUtil.getColumnIndexOrThrow(_cursor, "startType");
      final int _cursorIndexOfFunctionMap = CursorUtil.getColumnIndexOrThrow(_cursor, "functionMap");
      final int _cursorIndexOfFirstShownActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "firstShownActivity");
      final int _cursorIndexOfApplicationStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationStartAt");
      final int _cursorIndexOfApplicationOnCreateStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationOnCreateStartAt");
      final int _cursorIndexOfApplicationOnCreateEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationOnCreateEndAt");
      final int _cursorIndexOfApplicationEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationEndAt");
      final int _cursorIndexOfLaunchActivityStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "launchActivityStartAt");
      final int _cursorIndexOfLaunchActivityRenderStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "launchActivityRenderStartAt");
      final int _cursorIndexOfFirstScreenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "firstScreenAt");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      final List<StartupEntity2> _result = new ArrayList<StartupEntity2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StartupEntity2 _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final int _tmpStartType;
        _tmpStartType = _cursor.getInt(_cursorIndexOfStartType);
        final String _tmpFunctionMap;
        _tmpFunctionMap = _cursor.getString(_cursorIndexOfFunctionMap);
        final String _tmpFirstShownActivity;
        _tmpFirstShownActivity = _cursor.getString(_cursorIndexOfFirstShownActivity);
        final long _tmpApplicationStartAt;
        _tmpApplicationStartAt = _cursor.getLong(_cursorIndexOfApplicationStartAt);
        final long _tmpApplicationOnCreateStartAt;
        _tmpApplicationOnCreateStartAt = _cursor.getLong(_cursorIndexOfApplicationOnCreateStartAt);
        final long _tmpApplicationOnCreateEndAt;
        _tmpApplicationOnCreateEndAt = _cursor.getLong(_cursorIndexOfApplicationOnCreateEndAt);
        final long _tmpApplicationEndAt;
        _tmpApplicationEndAt = _cursor.getLong(_cursorIndexOfApplicationEndAt);
        final long _tmpLaunchActivityStartAt;
        _tmpLaunchActivityStartAt = _cursor.getLong(_cursorIndexOfLaunchActivityStartAt);
        final long _tmpLaunchActivityRenderStartAt;
        _tmpLaunchActivityRenderStartAt = _cursor.getLong(_cursorIndexOfLaunchActivityRenderStartAt);
        final long _tmpFirstScreenAt;
        _tmpFirstScreenAt = _cursor.getLong(_cursorIndexOfFirstScreenAt);
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        _item = new StartupEntity2(_tmpId,_tmpRecordTime,_tmpStartType,_tmpFunctionMap,_tmpFirstShownActivity,_tmpApplicationStartAt,_tmpApplicationOnCreateStartAt,_tmpApplicationOnCreateEndAt,_tmpApplicationEndAt,_tmpLaunchActivityStartAt,_tmpLaunchActivityRenderStartAt,_tmpFirstScreenAt,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(StartupEntity2... entitys) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity inside this single transaction, so a
      // failure on any element rolls back every deletion in the call.
      deletionAdapterOfStartupEntity2.handleMultiple(entitys);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insert(StartupEntity2... entitys) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Each entity is inserted in turn; a throw on any element skips setTransactionSuccessful and
      // undoes earlier inserts from the same call.
      insertionAdapterOfStartupEntity2.insert(entitys);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void update(StartupEntity2... entitys) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Updates each entity by its id; because all of them run in one transaction, an abort on one
      // undoes every update in the call.
      updateAdapterOfStartupEntity2.handleMultiple(entitys);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}

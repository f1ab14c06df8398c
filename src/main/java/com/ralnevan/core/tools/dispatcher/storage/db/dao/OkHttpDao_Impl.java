/*
 * Stores and reads rows of the okhttp table for OkHttpDao, copying each OkHttpEntity field to one
 * column and back. Writes go through three entity adapters (insert-or-replace, delete by id,
 * update by id) and two shared prepared deletes, one cut off by record time and one over a
 * LIMIT/OFFSET window. Every write method runs inside a transaction on the single database held in
 * __db. Reads build a pooled RoomSQLiteQuery, walk the cursor once and copy each row into a new
 * entity. Every method first calls assertNotSuspendingTransaction, and statements and cursors are
 * released or closed in a finally block.
 */
package com.ralnevan.core.tools.dispatcher.storage.db.dao;

import android.database.Cursor;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.ralnevan.core.tools.dispatcher.storage.entity.OkHttpEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class OkHttpDao_Impl implements OkHttpDao {
  /**
   * Shared by every adapter and statement below; each DAO method opens and ends its transaction on
   * it, so all writes of one call commit or roll back together.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OkHttpEntity> __insertionAdapterOfOkHttpEntity;

  private final EntityDeletionOrUpdateAdapter<OkHttpEntity> __deletionAdapterOfOkHttpEntity;

  private final EntityDeletionOrUpdateAdapter<OkHttpEntity> __updateAdapterOfOkHttpEntity;

  /**
   * acquire hands out the cached compiled statement and release returns it for reuse, so every
   * call that acquires it must release it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

  public OkHttpDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOkHttpEntity = new EntityInsertionAdapter<OkHttpEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new row id. An entity built
        // with id 0 is always a fresh row, while a nonzero id is inserted as given and replaces the
        // row that already has it.
        return "INSERT OR REPLACE INTO `okhttp` (`id`,`recordTime`,`url`,`requestSize`,`responseSize`,`startTime`,`costTime`,`requestCode`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      // Placeholders follow the column list in createQuery; url and exJson may be null and go in
      // as SQL NULL, while the numeric fields are bound as longs. Position 8, column requestCode,
      // takes getResponseCode().
      @Override
      public void bind(SupportSQLiteStatement statement, OkHttpEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getRecordTime());
        if (entity.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUrl());
        }
        statement.bindLong(4, entity.getRequestSize());
        statement.bindLong(5, entity.getResponseSize());
        statement.bindLong(6, entity.getStartTime());
        statement.bindLong(7, entity.getCostTime());
        statement.bindLong(8, entity.getResponseCode());
        if (entity.getExJson() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getExJson());
        }
      }
    };
    // Matches rows by id alone, so only getId() of each entity matters for a delete and the other
    // fields are ignored.
    this.__deletionAdapterOfOkHttpEntity = new EntityDeletionOrUpdateAdapter<OkHttpEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `okhttp` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, OkHttpEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfOkHttpEntity = new EntityDeletionOrUpdateAdapter<OkHttpEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `okhttp` SET `id` = ?,`recordTime` = ?,`url` = ?,`requestSize` = ?,`responseSize` = ?,`startTime` = ?,`costTime` = ?,`requestCode` = ?,`exJson` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, OkHttpEntity entity) {
        // Position 1 sets id to the entity's own id, which is bound again at position 10 for the
        // WHERE clause, so the row keeps its key.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getRecordTime());
        if (entity.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUrl());
        }
        statement.bindLong(4, entity.getRequestSize());
        statement.bindLong(5, entity.getResponseSize());
        statement.bindLong(6, entity.getStartTime());
        statement.bindLong(7, entity.getCostTime());
        statement.bindLong(8, entity.getResponseCode());
        if (entity.getExJson() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getExJson());
        }
        // An id that matches no row updates nothing and raises no error; OR ABORT only matters
        // when the new values break a table constraint, which makes the statement throw.
        statement.bindLong(10, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strictly less than: deleteBefore(1000) removes a row stamped 999 but keeps one stamped
        // 1000.
        final String _query = "DELETE FROM okhttp WHERE recordTime < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The inner SELECT has no ORDER BY, so LIMIT and OFFSET count rows in the order SQLite
        // returns them, not by id or time.
        final String _query = "DELETE FROM okhttp WHERE id in (SELECT id from okhttp LIMIT ? OFFSET ?)";
        return _query;
      }
    };
  }

  @Override
  public void deleteBefore(long recordTime) {
    // Room's guard that rejects this blocking call when it is made inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, recordTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Only reached when the delete did not throw; endTransaction then commits, otherwise it
      // rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned after the transaction ends and inside finally, so an exception does not leave the
      // shared statement held.
      __preparedStmtOfDeleteBefore.release(_stmt);
    }
  }

  @Override
  public void deleteByRange(int offset, int limit) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRange.acquire();
    int _argIndex = 1;
    // The SQL reads LIMIT ? OFFSET ?, so limit binds to position 1 and offset to position 2 even
    // though the method takes offset first: deleteByRange(10, 5) skips 10 rows and deletes the
    // next 5.
    _stmt.bindLong(_argIndex, limit);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, offset);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByRange.release(_stmt);
    }
  }

  @Override
  public List<OkHttpEntity> getAll() {
    // Sorted by id descending, so the list starts with the highest id; there is no filter, so the
    // whole table is loaded into memory.
    final String _sql = "SELECT * FROM okhttp ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop; a missing column throws instead of
      // reading a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfRequestSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestSize");
      final int _cursorIndexOfResponseSize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseSize");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfCostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "costTime");
      // Column requestCode feeds the entity's response code argument, the reverse of bind, where
      // getResponseCode() is written to requestCode.
      final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "requestCode");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      final List<OkHttpEntity> _result = new ArrayList<OkHttpEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OkHttpEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final long _tmpRequestSize;
        _tmpRequestSize = _cursor.getLong(_cursorIndexOfRequestSize);
        final long _tmpResponseSize;
        _tmpResponseSize = _cursor.getLong(_cursorIndexOfResponseSize);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpCostTime;
        _tmpCostTime = _cursor.getLong(_cursorIndexOfCostTime);
        final int _tmpResponseCode;
        _tmpResponseCode = _cursor.getInt(_cursorIndexOfResponseCode);
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        _item = new OkHttpEntity(_tmpId,_tmpRecordTime,_tmpUrl,_tmpRequestSize,_tmpResponseSize,_tmpStartTime,_tmpCostTime,_tmpResponseCode,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query returns the pooled RoomSQLiteQuery for
      // reuse; both run even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OkHttpEntity> getByRange(int offset, int limit) {
    // No ORDER BY, so pages follow SQLite's row order rather than the id order of getAll; a page
    // past the end gives an empty list.
    final String _sql = "SELECT * FROM okhttp LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // As in deleteByRange, limit fills the first placeholder and offset the second: getByRange(20,
    // 10) returns rows 21 through 30.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfRequestSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestSize");
      final int _cursorIndexOfResponseSize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseSize");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfCostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "costTime");
      final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "requestCode");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      final List<OkHttpEntity> _result = new ArrayList<OkHttpEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OkHttpEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final long _tmpRequestSize;
        _tmpRequestSize = _cursor.getLong(_cursorIndexOfRequestSize);
        final long _tmpResponseSize;
        _tmpResponseSize = _cursor.getLong(_cursorIndexOfResponseSize);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpCostTime;
        _tmpCostTime = _cursor.getLong(_cursorIndexOfCostTime);
        final int _tmpResponseCode;
        _tmpResponseCode = _cursor.getInt(_cursorIndexOfResponseCode);
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        _item = new OkHttpEntity(_tmpId,_tmpRecordTime,_tmpUrl,_tmpRequestSize,_tmpResponseSize,_tmpStartTime,_tmpCostTime,_tmpResponseCode,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(OkHttpEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one DELETE per entity inside the transaction, so either all listed ids are removed
      // or, on an exception, none are; ids with no row delete nothing.
      __deletionAdapterOfOkHttpEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * INSERT OR REPLACE inside one transaction means a row whose id exists replaces the stored one;
   * a failure rolls the whole batch back.
   */
  @Override
  public void insert(OkHttpEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOkHttpEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(OkHttpEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One UPDATE per entity in a single transaction; an exception from any of them rolls back
      // the earlier ones of the same call, and the count of changed rows is dropped.
      __updateAdapterOfOkHttpEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}

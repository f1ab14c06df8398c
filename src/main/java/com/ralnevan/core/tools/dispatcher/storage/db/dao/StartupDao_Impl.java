/*
 * Reads and writes rows of the SQLite table startup for StartupEntity, with the same layout as the
 * startup2 DAO but seven columns: id, recordTime, startAt, costTime, startType, entryMap and
 * exJson. The constructor wires the insert, delete-by-id and update-by-id adapters plus two
 * reusable delete statements to one RoomDatabase. Each write runs in its own transaction that
 * commits only when the statement completes. Reads rebuild entities from cursor columns looked up
 * by name.
 */
package com.ralnevan.core.tools.dispatcher.storage.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.ralnevan.core.tools.dispatcher.storage.entity.StartupEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class StartupDao_Impl implements StartupDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<StartupEntity> insertionAdapterOfStartupEntity;

  private final EntityDeletionOrUpdateAdapter<StartupEntity> deletionAdapterOfStartupEntity;

  private final EntityDeletionOrUpdateAdapter<StartupEntity> updateAdapterOfStartupEntity;

  private final SharedSQLiteStatement preparedStmtOfDeleteBefore;

  private final SharedSQLiteStatement preparedStmtOfDeleteByRange;

  public StartupDao_Impl(RoomDatabase __db) {
    this.database = __db;
    // The bind positions must line up with the column list: getEntry fills the entryMap column at
    // position 6, so the entity accessor and the column have different names.
    this.insertionAdapterOfStartupEntity = new EntityInsertionAdapter<StartupEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets an id of 0 take an auto-assigned rowid. A non-zero duplicate id
        // replaces the existing row.
        return "INSERT OR REPLACE INTO `startup` (`id`,`recordTime`,`startAt`,`costTime`,`startType`,`entryMap`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StartupEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        stmt.bindLong(3, value.getStartAt());
        stmt.bindLong(4, value.getCostTime());
        stmt.bindLong(5, value.getStartType());
        // Null strings are bound as SQL NULL because bindString does not accept null.
        if (value.getEntry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEntry());
        }
        if (value.getExJson() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExJson());
        }
      }
    };
    // Matches on id only; an id with no stored row deletes nothing.
    this.deletionAdapterOfStartupEntity = new EntityDeletionOrUpdateAdapter<StartupEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `startup` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StartupEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // A constraint conflict aborts the statement and throws, so the surrounding transaction in
    // update rolls back.
    this.updateAdapterOfStartupEntity = new EntityDeletionOrUpdateAdapter<StartupEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `startup` SET `id` = ?,`recordTime` = ?,`startAt` = ?,`costTime` = ?,`startType` = ?,`entryMap` = ?,`exJson` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StartupEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        stmt.bindLong(3, value.getStartAt());
        stmt.bindLong(4, value.getCostTime());
        stmt.bindLong(5, value.getStartType());
        if (value.getEntry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEntry());
        }
        if (value.getExJson() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExJson());
        }
        // Position 8 is the WHERE key; the same id is also written by SET, so the row keeps its
        // key, and an unknown id changes nothing.
        stmt.bindLong(8, value.getId());
      }
    };
    this.preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM startup WHERE recordTime < ?";
        return _query;
      }
    };
    this.preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Ids are chosen by row position in an unordered subquery, so which rows are removed
        // follows the order SQLite returns them in.
        final String _query = "DELETE FROM startup WHERE id in (SELECT id from startup LIMIT ? OFFSET ?)";
        return _query;
      }
    };
  }

  @Override
  public void deleteBefore(long timeStamp) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timeStamp);
    // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls it back.
    this.database.beginTransaction();
    try {
      // Uses strict less-than: deleteBefore(500) removes rows with recordTime 499 or below and
      // keeps the row at 500.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // Released in finally so the shared statement is returned even after a failure.
      preparedStmtOfDeleteBefore.release(_stmt);
    }
  }

  @Override
  public void deleteByRange(int offset, int limit) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteByRange.acquire();
    int _argIndex = 1;
    // limit binds to position 1 and offset to position 2 to match LIMIT ? OFFSET ? in the SQL, the
    // reverse of the parameter order. deleteByRange(0, 3) deletes the first three rows returned.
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
  public List<StartupEntity> getAll() {
    // Highest id first; an empty table yields an empty list.
    final String _sql = "SELECT * FROM startup ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are resolved once by name; a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
      final int _cursorIndexOfCostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "costTime");
      final int _cursorIndexOfStartType = CursorUtil.getColumnIndexOrThrow(_cursor, "startType");
      // The entryMap column feeds the constructor's entry argument, matching getEntry on write.
      final int _cursorIndexOfEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "entryMap");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      final List<StartupEntity> _result = new ArrayList<StartupEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StartupEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final long _tmpStartAt;
        _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
        final long _tmpCostTime;
        _tmpCostTime = _cursor.getLong(_cursorIndexOfCostTime);
        final int _tmpStartType;
        _tmpStartType = _cursor.getInt(_cursorIndexOfStartType);
        final String _tmpEntry;
        // getString returns null for a NULL column, matching the null binding on write.
        _tmpEntry = _cursor.getString(_cursorIndexOfEntry);
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        _item = new StartupEntity(_tmpId,_tmpRecordTime,_tmpStartAt,_tmpCostTime,_tmpStartType,_tmpEntry,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StartupEntity> getByRange(int offset, int limit) {
    // With no ORDER BY, pages follow SQLite's row order; getByRange(20, 10) skips 20 rows and
    // returns up to 10.
    final String _sql = "SELECT * FROM startup LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // limit is bound first, matching the placeholder order in the SQL.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
      final int _cursorIndexOfCostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "costTime");
      final int _cursorIndexOfStartType = CursorUtil.getColumnIndexOrThrow(_cursor, "startType");
      final int _cursorIndexOfEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "entryMap");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      final List<StartupEntity> _result = new ArrayList<StartupEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StartupEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final long _tmpStartAt;
        _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
        final long _tmpCostTime;
        _tmpCostTime = _cursor.getLong(_cursorIndexOfCostTime);
        final int _tmpStartType;
        _tmpStartType = _cursor.getInt(_cursorIndexOfStartType);
        final String _tmpEntry;
        _tmpEntry = _cursor.getString(_cursorIndexOfEntry);
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        _item = new StartupEntity(_tmpId,_tmpRecordTime,_tmpStartAt,_tmpCostTime,_tmpStartType,_tmpEntry,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(StartupEntity... entitys) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // One delete per entity by id, all inside this transaction, so a failure undoes the whole
      // batch.
      deletionAdapterOfStartupEntity.handleMultiple(entitys);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insert(StartupEntity... entitys) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Success is marked only after every entity is written, so any failing insert undoes the
      // whole batch.
      insertionAdapterOfStartupEntity.insert(entitys);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void update(StartupEntity... entitys) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // An abort on any entity rolls back every update in the call.
      updateAdapterOfStartupEntity.handleMultiple(entitys);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}

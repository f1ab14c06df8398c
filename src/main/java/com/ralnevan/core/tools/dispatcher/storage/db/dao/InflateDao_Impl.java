/*
 * Stores inflate timing records in the SQLite table inflate through the Room database passed to
 * the constructor. The constructor builds one adapter each for insert, delete and update, plus two
 * reusable delete statements. Each public method then binds entity fields or arguments to the
 * matching statement. Every write runs in its own database transaction that commits only if the
 * statement finishes. Both reads map each cursor row back into an InflateEntity from the same
 * seven columns, so the bind order in each adapter must match the placeholders in its SQL string.
 */
package com.ralnevan.core.tools.dispatcher.storage.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.ralnevan.core.tools.dispatcher.storage.entity.InflateEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class InflateDao_Impl implements InflateDao {
  /**
   * Database that every adapter and shared statement below is bound to; all methods run their SQL
   * against it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InflateEntity> __insertionAdapterOfInflateEntity;

  private final EntityDeletionOrUpdateAdapter<InflateEntity> __deletionAdapterOfInflateEntity;

  private final EntityDeletionOrUpdateAdapter<InflateEntity> __updateAdapterOfInflateEntity;

  /**
   * Shared statements compile their SQL once and are lent out by acquire, so each method hands
   * them back with release in its finally block, even when execution throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

  public InflateDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInflateEntity = new EntityInsertionAdapter<InflateEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid. An entity built
        // with id 0 is therefore inserted as a new row, and any other id is stored as given. OR
        // REPLACE makes a duplicate id replace the existing row.
        return "INSERT OR REPLACE INTO `inflate` (`id`,`recordTime`,`pageName`,`pageType`,`inflateCost`,`isFirstInflate`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final InflateEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getRecordTime());
        // Null strings go through bindNull rather than bindString; pageType and exJson follow the
        // same pattern.
        if (entity.getPageName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPageName());
        }
        if (entity.getPageType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPageType());
        }
        statement.bindLong(5, entity.getInflateCost());
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false, and
        // both reads treat any nonzero value as true.
        final int _tmp = entity.isFirstInflate() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getExJson() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getExJson());
        }
      }
    };
    this.__deletionAdapterOfInflateEntity = new EntityDeletionOrUpdateAdapter<InflateEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletes match on id only; the other fields of the entity are ignored, and an id that no
        // row has deletes nothing.
        return "DELETE FROM `inflate` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final InflateEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfInflateEntity = new EntityDeletionOrUpdateAdapter<InflateEntity>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice, as the new value in SET and as the key in WHERE, so the row found
        // by the entity's id is rewritten with all seven fields. OR ABORT makes a constraint
        // failure undo this statement's change and raise an error.
        return "UPDATE OR ABORT `inflate` SET `id` = ?,`recordTime` = ?,`pageName` = ?,`pageType` = ?,`inflateCost` = ?,`isFirstInflate` = ?,`exJson` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final InflateEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getRecordTime());
        if (entity.getPageName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPageName());
        }
        if (entity.getPageType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPageType());
        }
        statement.bindLong(5, entity.getInflateCost());
        final int _tmp = entity.isFirstInflate() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getExJson() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getExJson());
        }
        // Parameter 8 feeds the WHERE clause; an entity whose id matches no row updates nothing
        // and raises no error.
        statement.bindLong(8, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strict: with time 1000, a row recorded at 999 is removed and one
        // recorded at 1000 stays.
        final String _query = "DELETE FROM inflate WHERE recordTime < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the LIMIT and parameter 2 the OFFSET, the reverse of the method's
        // argument order. The subquery has no ORDER BY, so positions follow the order in which
        // SQLite scans the table.
        final String _query = "DELETE FROM inflate WHERE id in (SELECT id from inflate LIMIT ? OFFSET ?)";
        return _query;
      }
    };
  }

  @Override
  public void deleteBefore(final long time) {
    // Checks that no suspending transaction is active before this blocking call runs.
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    // Binding happens before the transaction starts; the finally block ends the transaction, which
    // rolls back unless setTransactionSuccessful was reached, and then returns the shared
    // statement for reuse.
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfDeleteBefore.release(_stmt);
    }
  }

  @Override
  public void deleteByRange(final int offset, final int count) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRange.acquire();
    int _argIndex = 1;
    // Example: deleteByRange(10, 5) binds LIMIT 5 OFFSET 10 and deletes the 11th to 15th rows of
    // the subquery. A count of -1 means no limit in SQLite, so every row from the offset on is
    // deleted.
    _stmt.bindLong(_argIndex, count);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, offset);
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfDeleteByRange.release(_stmt);
    }
  }

  @Override
  public List<InflateEntity> getAll() {
    // Highest ids come first. The query takes no arguments, so the statement is acquired with zero
    // bind slots.
    final String _sql = "SELECT * FROM inflate ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    // Reads run outside a transaction; the cursor and the pooled query are both released in
    // finally even if mapping a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, so the column order of SELECT * does not
      // matter, and a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "pageName");
      final int _cursorIndexOfPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "pageType");
      final int _cursorIndexOfInflateCost = CursorUtil.getColumnIndexOrThrow(_cursor, "inflateCost");
      final int _cursorIndexOfIsFirstInflate = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirstInflate");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      // The list is sized from the cursor's row count; an empty table yields an empty list, never
      // null.
      final List<InflateEntity> _result = new ArrayList<InflateEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InflateEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpPageName;
        _tmpPageName = _cursor.getString(_cursorIndexOfPageName);
        final String _tmpPageType;
        _tmpPageType = _cursor.getString(_cursorIndexOfPageType);
        final long _tmpInflateCost;
        _tmpInflateCost = _cursor.getLong(_cursorIndexOfInflateCost);
        final boolean _tmpIsFirstInflate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFirstInflate);
        _tmpIsFirstInflate = _tmp != 0;
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        _item = new InflateEntity(_tmpId,_tmpRecordTime,_tmpPageName,_tmpPageType,_tmpInflateCost,_tmpIsFirstInflate,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InflateEntity> getByRange(final int offset, final int count) {
    // Uses the same parameter order as deleteByRange: count goes to LIMIT and offset to OFFSET.
    // With offset 20 and count 10, rows 21 to 30 in scan order come back, and an offset past the
    // end returns an empty list.
    final String _sql = "SELECT * FROM inflate LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, count);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "pageName");
      final int _cursorIndexOfPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "pageType");
      final int _cursorIndexOfInflateCost = CursorUtil.getColumnIndexOrThrow(_cursor, "inflateCost");
      final int _cursorIndexOfIsFirstInflate = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirstInflate");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      final List<InflateEntity> _result = new ArrayList<InflateEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InflateEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpPageName;
        _tmpPageName = _cursor.getString(_cursorIndexOfPageName);
        final String _tmpPageType;
        _tmpPageType = _cursor.getString(_cursorIndexOfPageType);
        final long _tmpInflateCost;
        _tmpInflateCost = _cursor.getLong(_cursorIndexOfInflateCost);
        final boolean _tmpIsFirstInflate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFirstInflate);
        _tmpIsFirstInflate = _tmp != 0;
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        _item = new InflateEntity(_tmpId,_tmpRecordTime,_tmpPageName,_tmpPageType,_tmpInflateCost,_tmpIsFirstInflate,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final InflateEntity... entitys) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // handleMultiple runs the id-keyed delete once per entity inside this one transaction, so
      // all deletions commit together or none do; the count of removed rows it returns is dropped
      // here.
      __deletionAdapterOfInflateEntity.handleMultiple(entitys);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void insert(final InflateEntity... entitys) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Any failed row aborts the statement and the finally block rolls back every row inserted
      // earlier in this call.
      __insertionAdapterOfInflateEntity.insert(entitys);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void update(final InflateEntity... entitys) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // All entities are updated in one transaction; if any update aborts, the exception
      // propagates and endTransaction rolls back the earlier updates from this call.
      __updateAdapterOfInflateEntity.handleMultiple(entitys);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
}

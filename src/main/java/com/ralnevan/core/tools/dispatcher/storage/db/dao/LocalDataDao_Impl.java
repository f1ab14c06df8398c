/*
 * Stores records in the local_data table through the Room database given to the constructor, and
 * uses one DataTypeConverter to turn the DataType of each record into the text of the type column
 * and back. Records are written by insert and update, and read in capped batches by type, by exact
 * status or by status above zero. They are removed by entity, by type, or by cleanup, which drops
 * status 0 rows and expired ones. Each write runs in its own transaction, and all writes except
 * insert return a row count. Each read builds the entity from six fields first and then sets id,
 * status and upload count.
 */
package com.ralnevan.core.tools.dispatcher.storage.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.ralnevan.core.tools.dispatcher.storage.constant.DataType;
import com.ralnevan.core.tools.dispatcher.storage.db.DataTypeConverter;
import com.ralnevan.core.tools.dispatcher.storage.entity.LocalDataEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class LocalDataDao_Impl implements LocalDataDao {
  /**
   * Database that owns every adapter and shared statement below.
   */
  private final RoomDatabase __db;

  /**
   * One converter instance serves both directions: toType when binding the type column and
   * fromType when reading it back.
   */
  private final DataTypeConverter __dataTypeConverter = new DataTypeConverter();

  private final EntityInsertionAdapter<LocalDataEntity> __insertionAdapterOfLocalDataEntity;

  private final EntityDeletionOrUpdateAdapter<LocalDataEntity> __deletionAdapterOfLocalDataEntity;

  private final EntityDeletionOrUpdateAdapter<LocalDataEntity> __updateAdapterOfLocalDataEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  /**
   * Shared statements are compiled once and lent out by acquire; each method hands them back with
   * release in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfCleanup;

  public LocalDataDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalDataEntity = new EntityInsertionAdapter<LocalDataEntity>(__db) {
      @Override
      public String createQuery() {
        // The id column comes after the constructor fields here. nullif(?, 0) lets an entity with
        // id 0 get a fresh rowid, while a nonzero id is inserted as given and replaces the row
        // if it already exists.
        return "INSERT OR REPLACE INTO `local_data` (`record_time`,`type`,`uuid`,`instance_id`,`process`,`properties`,`id`,`status`,`upload_times`) VALUES (?,?,?,?,?,?,nullif(?, 0),?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final LocalDataEntity entity) {
        statement.bindLong(1, entity.getRecordTime());
        // The converter turns the DataType into its stored string, and a null result is written as
        // SQL NULL. A row stored that way can never match type=? in get or deleteByType.
        final String _tmp = __dataTypeConverter.toType(entity.getType());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        // Null strings are bound with bindNull; uuid, instanceId, process and properties all
        // follow this pattern.
        if (entity.getUuid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUuid());
        }
        if (entity.getInstanceId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getInstanceId());
        }
        if (entity.getProcess() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getProcess());
        }
        if (entity.getProperties() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getProperties());
        }
        // id is bound seventh to match its place in the column list, after the six constructor
        // fields.
        statement.bindLong(7, entity.getId());
        statement.bindLong(8, entity.getStatus());
        statement.bindLong(9, entity.getUploadTimes());
      }
    };
    this.__deletionAdapterOfLocalDataEntity = new EntityDeletionOrUpdateAdapter<LocalDataEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row to delete; the other fields of the entity are not
        // compared.
        return "DELETE FROM `local_data` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final LocalDataEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfLocalDataEntity = new EntityDeletionOrUpdateAdapter<LocalDataEntity>(__db) {
      @Override
      public String createQuery() {
        // All nine columns are rewritten for the row whose id equals the entity's id, which is
        // bound at both parameter 7 and parameter 10. A constraint failure aborts this statement
        // with an error.
        return "UPDATE OR ABORT `local_data` SET `record_time` = ?,`type` = ?,`uuid` = ?,`instance_id` = ?,`process` = ?,`properties` = ?,`id` = ?,`status` = ?,`upload_times` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final LocalDataEntity entity) {
        statement.bindLong(1, entity.getRecordTime());
        final String _tmp = __dataTypeConverter.toType(entity.getType());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getUuid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUuid());
        }
        if (entity.getInstanceId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getInstanceId());
        }
        if (entity.getProcess() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getProcess());
        }
        if (entity.getProperties() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getProperties());
        }
        statement.bindLong(7, entity.getId());
        statement.bindLong(8, entity.getStatus());
        statement.bindLong(9, entity.getUploadTimes());
        // The WHERE key; an entity whose id matches no row changes nothing and adds zero to the
        // count that update returns.
        statement.bindLong(10, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The argument is compared with the raw stored string, so callers must pass the same text
        // the converter writes for a DataType.
        final String _query = "delete from local_data where type=?";
        return _query;
      }
    };
    this.__preparedStmtOfCleanup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row is removed if either condition holds. With expire 1000, a status 0 row at time
        // 5000 is removed, a status 2 row at time 500 is removed, and a status 1 row at time 1000
        // stays because the comparison is strict.
        final String _query = "delete from local_data where status=0 or record_time<?";
        return _query;
      }
    };
  }

  @Override
  public int cleanup(final long expire) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanup.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, expire);
    this.__db.beginTransaction();
    try {
      // executeUpdateDelete gives the number of rows removed, which becomes the result once the
      // transaction is marked successful; an exception skips the return and the deletion is rolled
      // back.
      final int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      // Ending the transaction and releasing the shared statement both happen in finally, so a
      // failed delete leaves no transaction open and frees the statement for the next call.
      this.__db.endTransaction();
      __preparedStmtOfCleanup.release(_stmt);
    }
  }

  @Override
  public int delete(final List<LocalDataEntity> entities) {
    this.__db.assertNotSuspendingTransaction();
    int _result = 0;
    this.__db.beginTransaction();
    try {
      // handleMultiple deletes each entity by id and returns the total number of rows removed; ids
      // not present add zero, and an empty list gives 0.
      _result += __deletionAdapterOfLocalDataEntity.handleMultiple(entities);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
    return _result;
  }

  @Override
  public int deleteByType(final String dataType) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    int _argIndex = 1;
    // A null type is bound as NULL; since type=NULL is never true in SQL, nothing is deleted and 0
    // is returned.
    if (dataType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dataType);
    }
    this.__db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }

  @Override
  public List<LocalDataEntity> get(final String type, final int count) {
    // Returns at most count rows of one type, in no fixed order because the query has no ORDER BY;
    // a negative count means no limit in SQLite.
    final String _sql = "select * from local_data where type=? limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null type binds NULL, and type=NULL matches no row, so the result is empty.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, count);
    this.__db.assertNotSuspendingTransaction();
    // Reads run without a transaction; the cursor and the pooled query are closed in finally even
    // if a row fails to map.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instance_id");
      final int _cursorIndexOfProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "process");
      final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUploadTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_times");
      final List<LocalDataEntity> _result = new ArrayList<LocalDataEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocalDataEntity _item;
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final DataType _tmpType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        // The stored string goes back through the converter, so fromType must accept every string
        // that toType can produce, and it receives null for a NULL column.
        _tmpType = __dataTypeConverter.fromType(_tmp);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpInstanceId;
        _tmpInstanceId = _cursor.getString(_cursorIndexOfInstanceId);
        final String _tmpProcess;
        _tmpProcess = _cursor.getString(_cursorIndexOfProcess);
        final String _tmpProperties;
        _tmpProperties = _cursor.getString(_cursorIndexOfProperties);
        // The constructor takes only these six fields; id, status and upload count are set
        // afterwards from their own columns.
        _item = new LocalDataEntity(_tmpRecordTime,_tmpType,_tmpUuid,_tmpInstanceId,_tmpProcess,_tmpProperties);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpUploadTimes;
        _tmpUploadTimes = _cursor.getInt(_cursorIndexOfUploadTimes);
        _item.setUploadTimes(_tmpUploadTimes);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocalDataEntity> getAll(final int count) {
    // Only rows with status above 0 come back, so the status 0 rows that cleanup deletes are left
    // out; count caps the batch size.
    final String _sql = "select * from local_data where status>0 limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, count);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instance_id");
      final int _cursorIndexOfProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "process");
      final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUploadTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_times");
      final List<LocalDataEntity> _result = new ArrayList<LocalDataEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocalDataEntity _item;
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final DataType _tmpType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        _tmpType = __dataTypeConverter.fromType(_tmp);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpInstanceId;
        _tmpInstanceId = _cursor.getString(_cursorIndexOfInstanceId);
        final String _tmpProcess;
        _tmpProcess = _cursor.getString(_cursorIndexOfProcess);
        final String _tmpProperties;
        _tmpProperties = _cursor.getString(_cursorIndexOfProperties);
        _item = new LocalDataEntity(_tmpRecordTime,_tmpType,_tmpUuid,_tmpInstanceId,_tmpProcess,_tmpProperties);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpUploadTimes;
        _tmpUploadTimes = _cursor.getInt(_cursorIndexOfUploadTimes);
        _item.setUploadTimes(_tmpUploadTimes);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocalDataEntity> getByStatus(final int status, final int count) {
    // Matches status exactly and returns at most count rows, which are not sorted.
    final String _sql = "select * from local_data where status=? limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    _argIndex = 2;
    _statement.bindLong(_argIndex, count);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instance_id");
      final int _cursorIndexOfProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "process");
      final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUploadTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_times");
      final List<LocalDataEntity> _result = new ArrayList<LocalDataEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocalDataEntity _item;
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final DataType _tmpType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        _tmpType = __dataTypeConverter.fromType(_tmp);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        final String _tmpInstanceId;
        _tmpInstanceId = _cursor.getString(_cursorIndexOfInstanceId);
        final String _tmpProcess;
        _tmpProcess = _cursor.getString(_cursorIndexOfProcess);
        final String _tmpProperties;
        _tmpProperties = _cursor.getString(_cursorIndexOfProperties);
        _item = new LocalDataEntity(_tmpRecordTime,_tmpType,_tmpUuid,_tmpInstanceId,_tmpProcess,_tmpProperties);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpUploadTimes;
        _tmpUploadTimes = _cursor.getInt(_cursorIndexOfUploadTimes);
        _item.setUploadTimes(_tmpUploadTimes);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final LocalDataEntity... entitys) {
    this.__db.assertNotSuspendingTransaction();
    // Every entity is inserted in one transaction, so a failing row rolls back those inserted
    // before it in this call.
    this.__db.beginTransaction();
    try {
      // Insert returns nothing. A row whose id exists replaces the stored one.
      __insertionAdapterOfLocalDataEntity.insert(entitys);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int update(final List<LocalDataEntity> entities) {
    this.__db.assertNotSuspendingTransaction();
    int _result = 0;
    this.__db.beginTransaction();
    try {
      // The result is the number of rows actually changed. An entity with no matching id counts 0,
      // so a result below the list size shows that some ids were absent.
      _result += __updateAdapterOfLocalDataEntity.handleMultiple(entities);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
    return _result;
  }
}

/*
 * Stores and reads network request timing records in the SQLite table okhttp3 through Room,
 * implementing OkHttp3Dao. The constructor builds three entity adapters and two reusable shared
 * statements, all tied to the one RoomDatabase kept in __db. The adapters insert whole rows,
 * delete by id and rewrite full rows; the shared statements delete by time and by position range.
 * Each write method rejects use inside a suspending transaction, opens a transaction, runs its
 * statement, marks success and ends the transaction in finally, so a failure rolls back every row
 * of that call. Each read method takes a pooled query, maps every cursor row to a new
 * OkHttpEntity3 by column name, and releases cursor and query in finally.
 */
package com.ralnevan.core.tools.dispatcher.storage.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.ralnevan.core.tools.dispatcher.storage.entity.OkHttpEntity3;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own beyond the database and the adapters and statements built once in the
 * constructor; all fields are final, and the two shared statements are reused across calls through
 * acquire and release.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OkHttp3Dao_Impl implements OkHttp3Dao {
  // Database that every adapter and statement below is bound to; it also supplies the transactions
  // each write method opens.
  private final RoomDatabase __db;

  // Writes whole entities with INSERT OR REPLACE; only insert uses it.
  private final EntityInsertionAdapter<OkHttpEntity3> __insertionAdapterOfOkHttpEntity3;

  // Deletes by id alone, so every other field of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter<OkHttpEntity3> __deletionAdapterOfOkHttpEntity3;

  // Rewrites every column of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<OkHttpEntity3> __updateAdapterOfOkHttpEntity3;

  // Removes rows older than a given recordTime; reused by each deleteBefore call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  // Removes rows chosen by position in the table; reused by each deleteByRange call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

  // Builds the adapters and statements without running any SQL; each createQuery only supplies the
  // text that its holder prepares when a call first needs it.
  public OkHttp3Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Reused by every insert call, with each entity bound in turn through bind below.
    this.__insertionAdapterOfOkHttpEntity3 = new EntityInsertionAdapter<OkHttpEntity3>(__db) {
      @Override
      public String createQuery() {
        // The id is bound through nullif(?, 0), so an entity whose id is 0 is stored with a NULL
        // id and SQLite assigns a fresh rowid; any nonzero id is inserted as given, and OR REPLACE
        // replaces the row if that id already exists.
        return "INSERT OR REPLACE INTO `okhttp3` (`id`,`recordTime`,`url`,`method`,`requestSize`,`responseSize`,`requestCode`,`hostName`,`ipList`,`startAt`,`dnsStartAt`,`dnsEndAt`,`tcpStartAt`,`tcpEndAt`,`tlsStartAt`,`tlsEndAt`,`firstPackageStartAt`,`firstPackageEndAt`,`endAt`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds parameters in column-list order, id at 1 through exJson at 20. The url, method,
      // hostName, ipList and exJson strings get bindNull when null; the numeric getters are bound
      // directly, so a default 0 is stored as 0, not NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, OkHttpEntity3 value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getMethod() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMethod());
        }
        stmt.bindLong(5, value.getRequestSize());
        stmt.bindLong(6, value.getResponseSize());
        // The value from getResponseCode is what lands in the requestCode column; the read methods
        // return it as the seventh constructor argument.
        stmt.bindLong(7, value.getResponseCode());
        if (value.getHostName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHostName());
        }
        if (value.getIpList() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIpList());
        }
        stmt.bindLong(10, value.getStartAt());
        stmt.bindLong(11, value.getDnsStartAt());
        stmt.bindLong(12, value.getDnsEndAt());
        stmt.bindLong(13, value.getTcpStartAt());
        stmt.bindLong(14, value.getTcpEndAt());
        stmt.bindLong(15, value.getTlsStartAt());
        stmt.bindLong(16, value.getTlsEndAt());
        stmt.bindLong(17, value.getFirstPackageStartAt());
        stmt.bindLong(18, value.getFirstPackageEndAt());
        stmt.bindLong(19, value.getEndAt());
        if (value.getExJson() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getExJson());
        }
      }
    };
    this.__deletionAdapterOfOkHttpEntity3 = new EntityDeletionOrUpdateAdapter<OkHttpEntity3>(__db) {
      @Override
      public String createQuery() {
        // An entity whose id matches no row deletes nothing and raises no error.
        return "DELETE FROM `okhttp3` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OkHttpEntity3 value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOkHttpEntity3 = new EntityDeletionOrUpdateAdapter<OkHttpEntity3>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement; because update runs inside a
        // transaction, the exception also rolls back the earlier entities of the same call.
        return "UPDATE OR ABORT `okhttp3` SET `id` = ?,`recordTime` = ?,`url` = ?,`method` = ?,`requestSize` = ?,`responseSize` = ?,`requestCode` = ?,`hostName` = ?,`ipList` = ?,`startAt` = ?,`dnsStartAt` = ?,`dnsEndAt` = ?,`tcpStartAt` = ?,`tcpEndAt` = ?,`tlsStartAt` = ?,`tlsEndAt` = ?,`firstPackageStartAt` = ?,`firstPackageEndAt` = ?,`endAt` = ?,`exJson` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OkHttpEntity3 value) {
        // The id is bound twice, here as the new id value and at 21 in the WHERE clause, so the
        // matched row keeps its id. Unlike insert, no nullif is applied, so an entity with id 0
        // only updates a row whose id is literally 0.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getMethod() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMethod());
        }
        stmt.bindLong(5, value.getRequestSize());
        stmt.bindLong(6, value.getResponseSize());
        stmt.bindLong(7, value.getResponseCode());
        if (value.getHostName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHostName());
        }
        if (value.getIpList() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIpList());
        }
        stmt.bindLong(10, value.getStartAt());
        stmt.bindLong(11, value.getDnsStartAt());
        stmt.bindLong(12, value.getDnsEndAt());
        stmt.bindLong(13, value.getTcpStartAt());
        stmt.bindLong(14, value.getTcpEndAt());
        stmt.bindLong(15, value.getTlsStartAt());
        stmt.bindLong(16, value.getTlsEndAt());
        stmt.bindLong(17, value.getFirstPackageStartAt());
        stmt.bindLong(18, value.getFirstPackageEndAt());
        stmt.bindLong(19, value.getEndAt());
        if (value.getExJson() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getExJson());
        }
        stmt.bindLong(21, value.getId());
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than: with time 1000, a row with recordTime 999 is removed and one with
        // recordTime 1000 stays.
        final String _query = "DELETE FROM okhttp3 WHERE recordTime < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery picks which ids go by position, with LIMIT bound first and OFFSET second.
        // With no ORDER BY, positions follow SQLite's scan order, not the id DESC order used by
        // getAll.
        final String _query = "DELETE FROM okhttp3 WHERE id in (SELECT id from okhttp3 LIMIT ? OFFSET ?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(final OkHttpEntity3... entitys) {
    // Room throws here when the call comes from inside a suspending transaction, which this
    // blocking path can't join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity of the varargs array is inserted in turn; an empty array inserts nothing and
      // commits an empty transaction.
      __insertionAdapterOfOkHttpEntity3.insert(entitys);
      // Reached only if every insert succeeded; an exception skips it, so endTransaction rolls
      // back the whole batch.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final OkHttpEntity3... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE once per entity; the affected-row count it returns is dropped, so callers
      // can't tell how many rows went.
      __deletionAdapterOfOkHttpEntity3.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final OkHttpEntity3... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per entity; an entity whose id has no row changes nothing, and the
      // row count returned is dropped.
      __updateAdapterOfOkHttpEntity3.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBefore(final long time) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the statement shared by callers of this method; it has to be paired with
    // release, which the finally block does.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
    // Bound before the transaction opens, since binding only fills a parameter and doesn't touch
    // the table.
    _stmt.bindLong(1, time);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the statement stays held through the whole
      // transaction, even when executeUpdateDelete throws.
      __preparedStmtOfDeleteBefore.release(_stmt);
    }
  }

  // offset comes first in the signature but is bound second, to match LIMIT ? OFFSET ? in the SQL.
  // Example: deleteByRange(10, 5) skips 10 rows and deletes the next 5; a limit of 0 deletes
  // nothing, and a negative limit means no upper bound in SQLite, so every row past the offset is
  // deleted.
  @Override
  public void deleteByRange(final int offset, final int limit) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRange.acquire();
    int _argIndex = 1;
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
  public List<OkHttpEntity3> getByUrl(final String url) {
    final String _sql = "SELECT * FROM okhttp3 WHERE url =? ORDER BY id DESC";
    // The second argument is the number of bind parameters; the query object comes from a shared
    // pool and goes back to it through release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread with no cancellation signal, blocking until the cursor is
    // returned.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop; getColumnIndexOrThrow throws
      // if a column is missing, so a schema mismatch fails here instead of yielding shifted
      // values.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfRequestSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestSize");
      final int _cursorIndexOfResponseSize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseSize");
      final int _cursorIndexOfRequestCode = CursorUtil.getColumnIndexOrThrow(_cursor, "requestCode");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
      final int _cursorIndexOfIpList = CursorUtil.getColumnIndexOrThrow(_cursor, "ipList");
      final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
      final int _cursorIndexOfDnsStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsStartAt");
      final int _cursorIndexOfDnsEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsEndAt");
      final int _cursorIndexOfTcpStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tcpStartAt");
      final int _cursorIndexOfTcpEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tcpEndAt");
      final int _cursorIndexOfTlsStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsStartAt");
      final int _cursorIndexOfTlsEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsEndAt");
      final int _cursorIndexOfFirstPackageStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPackageStartAt");
      final int _cursorIndexOfFirstPackageEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPackageEndAt");
      final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      // Sized from the row count; with zero rows the loop never runs and an empty list, never
      // null, is returned.
      final List<OkHttpEntity3> _result = new ArrayList<OkHttpEntity3>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OkHttpEntity3 _item;
        final int _tmpId;
        // Each value is read with the getter matching the entity field type: getInt for id and
        // requestCode, getLong for sizes and timestamps, getString for the text columns.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpMethod;
        _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        final long _tmpRequestSize;
        _tmpRequestSize = _cursor.getLong(_cursorIndexOfRequestSize);
        final long _tmpResponseSize;
        _tmpResponseSize = _cursor.getLong(_cursorIndexOfResponseSize);
        final int _tmpRequestCode;
        _tmpRequestCode = _cursor.getInt(_cursorIndexOfRequestCode);
        final String _tmpHostName;
        _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
        final String _tmpIpList;
        _tmpIpList = _cursor.getString(_cursorIndexOfIpList);
        final long _tmpStartAt;
        _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
        final long _tmpDnsStartAt;
        _tmpDnsStartAt = _cursor.getLong(_cursorIndexOfDnsStartAt);
        final long _tmpDnsEndAt;
        _tmpDnsEndAt = _cursor.getLong(_cursorIndexOfDnsEndAt);
        final long _tmpTcpStartAt;
        _tmpTcpStartAt = _cursor.getLong(_cursorIndexOfTcpStartAt);
        final long _tmpTcpEndAt;
        _tmpTcpEndAt = _cursor.getLong(_cursorIndexOfTcpEndAt);
        final long _tmpTlsStartAt;
        _tmpTlsStartAt = _cursor.getLong(_cursorIndexOfTlsStartAt);
        final long _tmpTlsEndAt;
        _tmpTlsEndAt = _cursor.getLong(_cursorIndexOfTlsEndAt);
        final long _tmpFirstPackageStartAt;
        _tmpFirstPackageStartAt = _cursor.getLong(_cursorIndexOfFirstPackageStartAt);
        final long _tmpFirstPackageEndAt;
        _tmpFirstPackageEndAt = _cursor.getLong(_cursorIndexOfFirstPackageEndAt);
        final long _tmpEndAt;
        _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        // The constructor takes all twenty values in the table's column order; swapping two long
        // arguments here would compile and silently mix up timings.
        _item = new OkHttpEntity3(_tmpId,_tmpRecordTime,_tmpUrl,_tmpMethod,_tmpRequestSize,_tmpResponseSize,_tmpRequestCode,_tmpHostName,_tmpIpList,_tmpStartAt,_tmpDnsStartAt,_tmpDnsEndAt,_tmpTcpStartAt,_tmpTcpEndAt,_tmpTlsStartAt,_tmpTlsEndAt,_tmpFirstPackageStartAt,_tmpFirstPackageEndAt,_tmpEndAt,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes before the query returns to the pool, and both steps run even if mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OkHttpEntity3> getAll() {
    // Same mapping as getByUrl with no filter, so the whole table is loaded into memory at once,
    // largest id first.
    final String _sql = "SELECT * FROM okhttp3 ORDER BY id DESC";
    // Zero bind parameters, since this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfRequestSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestSize");
      final int _cursorIndexOfResponseSize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseSize");
      final int _cursorIndexOfRequestCode = CursorUtil.getColumnIndexOrThrow(_cursor, "requestCode");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
      final int _cursorIndexOfIpList = CursorUtil.getColumnIndexOrThrow(_cursor, "ipList");
      final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
      final int _cursorIndexOfDnsStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsStartAt");
      final int _cursorIndexOfDnsEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsEndAt");
      final int _cursorIndexOfTcpStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tcpStartAt");
      final int _cursorIndexOfTcpEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tcpEndAt");
      final int _cursorIndexOfTlsStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsStartAt");
      final int _cursorIndexOfTlsEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsEndAt");
      final int _cursorIndexOfFirstPackageStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPackageStartAt");
      final int _cursorIndexOfFirstPackageEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPackageEndAt");
      final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      // For an empty table this stays empty and is returned as is.
      final List<OkHttpEntity3> _result = new ArrayList<OkHttpEntity3>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OkHttpEntity3 _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpMethod;
        _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        final long _tmpRequestSize;
        _tmpRequestSize = _cursor.getLong(_cursorIndexOfRequestSize);
        final long _tmpResponseSize;
        _tmpResponseSize = _cursor.getLong(_cursorIndexOfResponseSize);
        final int _tmpRequestCode;
        _tmpRequestCode = _cursor.getInt(_cursorIndexOfRequestCode);
        final String _tmpHostName;
        _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
        final String _tmpIpList;
        _tmpIpList = _cursor.getString(_cursorIndexOfIpList);
        final long _tmpStartAt;
        _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
        final long _tmpDnsStartAt;
        _tmpDnsStartAt = _cursor.getLong(_cursorIndexOfDnsStartAt);
        final long _tmpDnsEndAt;
        _tmpDnsEndAt = _cursor.getLong(_cursorIndexOfDnsEndAt);
        final long _tmpTcpStartAt;
        _tmpTcpStartAt = _cursor.getLong(_cursorIndexOfTcpStartAt);
        final long _tmpTcpEndAt;
        _tmpTcpEndAt = _cursor.getLong(_cursorIndexOfTcpEndAt);
        final long _tmpTlsStartAt;
        _tmpTlsStartAt = _cursor.getLong(_cursorIndexOfTlsStartAt);
        final long _tmpTlsEndAt;
        _tmpTlsEndAt = _cursor.getLong(_cursorIndexOfTlsEndAt);
        final long _tmpFirstPackageStartAt;
        _tmpFirstPackageStartAt = _cursor.getLong(_cursorIndexOfFirstPackageStartAt);
        final long _tmpFirstPackageEndAt;
        _tmpFirstPackageEndAt = _cursor.getLong(_cursorIndexOfFirstPackageEndAt);
        final long _tmpEndAt;
        _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        _item = new OkHttpEntity3(_tmpId,_tmpRecordTime,_tmpUrl,_tmpMethod,_tmpRequestSize,_tmpResponseSize,_tmpRequestCode,_tmpHostName,_tmpIpList,_tmpStartAt,_tmpDnsStartAt,_tmpDnsEndAt,_tmpTcpStartAt,_tmpTcpEndAt,_tmpTlsStartAt,_tmpTlsEndAt,_tmpFirstPackageStartAt,_tmpFirstPackageEndAt,_tmpEndAt,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup order as getByUrl: cursor first, then the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getUrls() {
    // DISTINCT folds repeated urls into one entry each and all NULL urls into at most one; with no
    // ORDER BY, the list keeps whatever order SQLite yields.
    final String _sql = "SELECT DISTINCT url from okhttp3 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No column indices are looked up here because the query selects a single column.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Read by position 0, the only column the query returns.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OkHttpEntity3> getByRange(final int offset, final int limit) {
    // Like deleteByRange, limit is bound first and offset second. getByRange(0, 20) returns up to
    // the first 20 rows in scan order, and an offset past the last row returns an empty list.
    final String _sql = "SELECT * FROM okhttp3 LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread; the two bound values are already in place before the query
    // executes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfRequestSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestSize");
      final int _cursorIndexOfResponseSize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseSize");
      final int _cursorIndexOfRequestCode = CursorUtil.getColumnIndexOrThrow(_cursor, "requestCode");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
      final int _cursorIndexOfIpList = CursorUtil.getColumnIndexOrThrow(_cursor, "ipList");
      final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
      final int _cursorIndexOfDnsStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsStartAt");
      final int _cursorIndexOfDnsEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsEndAt");
      final int _cursorIndexOfTcpStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tcpStartAt");
      final int _cursorIndexOfTcpEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tcpEndAt");
      final int _cursorIndexOfTlsStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsStartAt");
      final int _cursorIndexOfTlsEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsEndAt");
      final int _cursorIndexOfFirstPackageStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPackageStartAt");
      final int _cursorIndexOfFirstPackageEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPackageEndAt");
      final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
      final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
      // Holds at most limit entries when limit is positive, since SQLite stops after that many
      // rows.
      final List<OkHttpEntity3> _result = new ArrayList<OkHttpEntity3>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OkHttpEntity3 _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpMethod;
        _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        final long _tmpRequestSize;
        _tmpRequestSize = _cursor.getLong(_cursorIndexOfRequestSize);
        final long _tmpResponseSize;
        _tmpResponseSize = _cursor.getLong(_cursorIndexOfResponseSize);
        final int _tmpRequestCode;
        _tmpRequestCode = _cursor.getInt(_cursorIndexOfRequestCode);
        final String _tmpHostName;
        _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
        final String _tmpIpList;
        _tmpIpList = _cursor.getString(_cursorIndexOfIpList);
        final long _tmpStartAt;
        _tmpStartAt = _cursor.getLong(_cursorIndexOfStartAt);
        final long _tmpDnsStartAt;
        _tmpDnsStartAt = _cursor.getLong(_cursorIndexOfDnsStartAt);
        final long _tmpDnsEndAt;
        _tmpDnsEndAt = _cursor.getLong(_cursorIndexOfDnsEndAt);
        final long _tmpTcpStartAt;
        _tmpTcpStartAt = _cursor.getLong(_cursorIndexOfTcpStartAt);
        final long _tmpTcpEndAt;
        _tmpTcpEndAt = _cursor.getLong(_cursorIndexOfTcpEndAt);
        final long _tmpTlsStartAt;
        _tmpTlsStartAt = _cursor.getLong(_cursorIndexOfTlsStartAt);
        final long _tmpTlsEndAt;
        _tmpTlsEndAt = _cursor.getLong(_cursorIndexOfTlsEndAt);
        final long _tmpFirstPackageStartAt;
        _tmpFirstPackageStartAt = _cursor.getLong(_cursorIndexOfFirstPackageStartAt);
        final long _tmpFirstPackageEndAt;
        _tmpFirstPackageEndAt = _cursor.getLong(_cursorIndexOfFirstPackageEndAt);
        final long _tmpEndAt;
        _tmpEndAt = _cursor.getLong(_cursorIndexOfEndAt);
        final String _tmpExJson;
        _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
        // Built from the same twenty columns in the same order as in getByUrl and getAll.
        _item = new OkHttpEntity3(_tmpId,_tmpRecordTime,_tmpUrl,_tmpMethod,_tmpRequestSize,_tmpResponseSize,_tmpRequestCode,_tmpHostName,_tmpIpList,_tmpStartAt,_tmpDnsStartAt,_tmpDnsEndAt,_tmpTcpStartAt,_tmpTcpEndAt,_tmpTlsStartAt,_tmpTlsEndAt,_tmpFirstPackageStartAt,_tmpFirstPackageEndAt,_tmpEndAt,_tmpExJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even when a row fails to map, so no pooled
      // query is leaked.
      _cursor.close();
      _statement.release();
    }
  }
}

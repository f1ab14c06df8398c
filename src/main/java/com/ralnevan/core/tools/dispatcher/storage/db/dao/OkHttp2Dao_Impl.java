/*
 * Stores and reads network request records in the `okhttp2` SQLite table through Room. The
 * constructor builds an insert adapter, a delete adapter, an update adapter and two shared delete
 * statements, all bound to the same RoomDatabase. Each write method wraps its work in a
 * transaction on that database, so a batch either commits as a whole or rolls back. Each read
 * method binds its arguments to a pooled RoomSQLiteQuery, walks the cursor row by row into
 * OkHttpEntity2 objects or strings, and then closes the cursor and releases the query in a finally
 * block. In every adapter the bind positions must follow the column order written in its SQL text.
 */
package com.ralnevan.core.tools.dispatcher.storage.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.ralnevan.core.tools.dispatcher.storage.entity.OkHttpEntity2;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class OkHttp2Dao_Impl implements OkHttp2Dao {
    /**
     * The single database that runs every statement and owns every transaction here; the adapters
     * and shared statements below all receive this same instance.
     */
    private final RoomDatabase __db;

    /**
     * Writes entities with INSERT OR REPLACE, so a row whose id is already stored is replaced
     * instead of raising a conflict.
     */
    private final EntityInsertionAdapter<OkHttpEntity2> __insertionAdapterOfOkHttpEntity2;

    /**
     * Deletes by primary key only; its bind step reads nothing from the entity but the id.
     */
    private final EntityDeletionOrUpdateAdapter<OkHttpEntity2> __deletionAdapterOfOkHttpEntity2;

    /**
     * Rewrites every column of the row whose id matches the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter<OkHttpEntity2> __updateAdapterOfOkHttpEntity2;

    /**
     * Compiled statement reused across calls through acquire and release, so the SQL is not
     * prepared again for each purge.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

    /**
     * Same reuse pattern as the statement above, but the rows to delete are picked by position
     * through LIMIT and OFFSET.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

    public OkHttp2Dao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOkHttpEntity2 = new EntityInsertionAdapter<OkHttpEntity2>(__db) {
            @Override
            public String createQuery() {
                // an id of 0 becomes NULL, so the database assigns a new one
                return "INSERT OR REPLACE INTO `okhttp2` (`id`,`recordTime`,`url`,`requestSize`,`responseSize`,`startTime`,`costTime`,`requestCode`,`method`,`hostName`,`ipList`,`dnsCost`,`tcpCost`,`tlsCost`,`firstPackageCost`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, OkHttpEntity2 value) {
                // A nonzero id takes the OR REPLACE path: any stored row with that id is removed
                // and this entity takes its place.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getRecordTime());
                // Nullable text columns go through bindNull, because bindString on Android
                // requires a non-null value.
                if (value.getUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getUrl());
                }
                statement.bindLong(4, value.getRequestSize());
                statement.bindLong(5, value.getResponseSize());
                statement.bindLong(6, value.getStartTime());
                statement.bindLong(7, value.getCostTime());
                // Bind position 8 is the `requestCode` column, yet it is filled from
                // getResponseCode; the readers below map that column back to the same field, so
                // the pairing stays consistent.
                statement.bindLong(8, value.getResponseCode());
                if (value.getMethod() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getMethod());
                }
                if (value.getHostName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getHostName());
                }
                if (value.getIpList() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getIpList());
                }
                statement.bindLong(12, value.getDnsCost());
                statement.bindLong(13, value.getTcpCost());
                statement.bindLong(14, value.getTlsCost());
                statement.bindLong(15, value.getFirstPackageCost());
                if (value.getExJson() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getExJson());
                }
            }
        };
        this.__deletionAdapterOfOkHttpEntity2 = new EntityDeletionOrUpdateAdapter<OkHttpEntity2>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `okhttp2` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, OkHttpEntity2 value) {
                // Only the id is bound, so an entity whose id matches no row deletes nothing and
                // raises no error.
                statement.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfOkHttpEntity2 = new EntityDeletionOrUpdateAdapter<OkHttpEntity2>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT means a constraint violation, such as a duplicate id, aborts this
                // statement and surfaces as an exception.
                return "UPDATE OR ABORT `okhttp2` SET `id` = ?,`recordTime` = ?,`url` = ?,`requestSize` = ?,`responseSize` = ?,`startTime` = ?,`costTime` = ?,`requestCode` = ?,`method` = ?,`hostName` = ?,`ipList` = ?,`dnsCost` = ?,`tcpCost` = ?,`tlsCost` = ?,`firstPackageCost` = ?,`exJson` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, OkHttpEntity2 value) {
                // Bound to the same value as the WHERE placeholder at position 17, so the SET
                // leaves the id unchanged.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getRecordTime());
                if (value.getUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getUrl());
                }
                statement.bindLong(4, value.getRequestSize());
                statement.bindLong(5, value.getResponseSize());
                statement.bindLong(6, value.getStartTime());
                statement.bindLong(7, value.getCostTime());
                statement.bindLong(8, value.getResponseCode());
                if (value.getMethod() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getMethod());
                }
                if (value.getHostName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getHostName());
                }
                if (value.getIpList() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getIpList());
                }
                statement.bindLong(12, value.getDnsCost());
                statement.bindLong(13, value.getTcpCost());
                statement.bindLong(14, value.getTlsCost());
                statement.bindLong(15, value.getFirstPackageCost());
                if (value.getExJson() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getExJson());
                }
                // The WHERE key, which is the entity's own id; an id that is not in the table
                // updates zero rows.
                statement.bindLong(17, value.getId());
            }
        };
        this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The comparison is strict. With time 1000, a row with recordTime 999 is deleted
                // and a row with recordTime exactly 1000 is kept.
                final String _query = "DELETE FROM okhttp2 WHERE recordTime < ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The subquery picks ids by position, and the outer DELETE removes those rows. The
                // first placeholder is LIMIT and the second is OFFSET: LIMIT 5 OFFSET 10 skips ten
                // rows and deletes up to the next five.
                final String _query = "DELETE FROM okhttp2 WHERE id in (SELECT id from okhttp2 LIMIT ? OFFSET ?)";
                return _query;
            }
        };
    }

    @Override
    public void insert(OkHttpEntity2... entitys) {
        // Room's check that this blocking call is not made from inside a coroutine-suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Every entity in the varargs array is written inside this one transaction, so a
            // failure partway through undoes the earlier rows too.
            __insertionAdapterOfOkHttpEntity2.insert(entitys);
            __db.setTransactionSuccessful();
        } finally {
            // Ending the transaction without setTransactionSuccessful having run, which happens
            // when the insert throws, rolls the batch back.
            __db.endTransaction();
        }
    }

    @Override
    public void delete(OkHttpEntity2... entitys) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the DELETE once per entity and returns the total affected count,
            // which this method drops.
            __deletionAdapterOfOkHttpEntity2.handleMultiple(entitys);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(OkHttpEntity2... entitys) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the UPDATE once per entity; entities whose ids are absent are skipped silently,
            // and the affected count is not returned.
            __updateAdapterOfOkHttpEntity2.handleMultiple(entitys);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteBefore(long time) {
        __db.assertNotSuspendingTransaction();
        // Takes the shared compiled statement. It must be handed back with release, which the
        // finally block does even when execution fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
        int _argIndex = 1;
        // The argument is bound before the transaction opens; binding order relative to
        // beginTransaction does not change the result.
        _stmt.bindLong(_argIndex, time);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released only after endTransaction, so the statement is not reused while this
            // transaction is still open.
            __preparedStmtOfDeleteBefore.release(_stmt);
        }
    }

    @Override
    public void deleteByRange(int start, int max) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRange.acquire();
        int _argIndex = 1;
        // max fills the LIMIT placeholder and start fills OFFSET, the reverse of the parameter
        // order. Swapping them would delete a different set of rows. In SQLite a negative max
        // means no upper limit.
        _stmt.bindLong(_argIndex, max);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, start);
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
    public List<OkHttpEntity2> getAll() {
        // Highest id first, so the most recently assigned ids lead the list.
        final String _sql = "SELECT * FROM okhttp2 ORDER BY id DESC";
        // Zero declared arguments, because this SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query on the calling thread; the assertion just before it keeps this call out
        // of a suspending transaction.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each lookup throws if the column is absent from the result, so a schema rename fails
            // here before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfRequestSize = CursorUtil.getColumnIndexOrThrow(_cursor, "requestSize");
            final int _cursorIndexOfResponseSize = CursorUtil.getColumnIndexOrThrow(_cursor, "responseSize");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfCostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "costTime");
            // The `requestCode` column feeds the responseCode constructor slot, matching how the
            // adapters write it.
            final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "requestCode");
            final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
            final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
            final int _cursorIndexOfIpList = CursorUtil.getColumnIndexOrThrow(_cursor, "ipList");
            final int _cursorIndexOfDnsCost = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsCost");
            final int _cursorIndexOfTcpCost = CursorUtil.getColumnIndexOrThrow(_cursor, "tcpCost");
            final int _cursorIndexOfTlsCost = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsCost");
            final int _cursorIndexOfFirstPackageCost = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPackageCost");
            final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
            // The list is pre-sized from the cursor's row count. An empty table yields an empty
            // list, not null.
            final List<OkHttpEntity2> _result = new ArrayList<OkHttpEntity2>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OkHttpEntity2 _item;
                final int _tmpId;
                // The id is read as an int although the adapters bind it as a long, so the entity
                // keeps it in the narrower type.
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
                final String _tmpMethod;
                _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
                final String _tmpHostName;
                _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
                final String _tmpIpList;
                _tmpIpList = _cursor.getString(_cursorIndexOfIpList);
                final long _tmpDnsCost;
                _tmpDnsCost = _cursor.getLong(_cursorIndexOfDnsCost);
                final long _tmpTcpCost;
                _tmpTcpCost = _cursor.getLong(_cursorIndexOfTcpCost);
                final long _tmpTlsCost;
                _tmpTlsCost = _cursor.getLong(_cursorIndexOfTlsCost);
                final long _tmpFirstPackageCost;
                _tmpFirstPackageCost = _cursor.getLong(_cursorIndexOfFirstPackageCost);
                final String _tmpExJson;
                _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
                // Arguments are passed by position, so this order has to match the parameter order
                // of the OkHttpEntity2 constructor exactly.
                _item = new OkHttpEntity2(_tmpId,_tmpRecordTime,_tmpUrl,_tmpRequestSize,_tmpResponseSize,_tmpStartTime,_tmpCostTime,_tmpResponseCode,_tmpMethod,_tmpHostName,_tmpIpList,_tmpDnsCost,_tmpTcpCost,_tmpTlsCost,_tmpFirstPackageCost,_tmpExJson);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query happen in finally, so an exception
            // while mapping rows does not leak either one.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<OkHttpEntity2> getByRange(int start, int max) {
        // Takes one page of rows. No ORDER BY is given, so the page follows whatever order SQLite
        // returns the rows in.
        final String _sql = "SELECT * FROM okhttp2 LIMIT ? OFFSET ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Same placeholder mapping as deleteByRange: max goes to LIMIT and start goes to OFFSET.
        // With start 20 and max 10, up to ten rows are returned after skipping twenty.
        _statement.bindLong(_argIndex, max);
        _argIndex = 2;
        _statement.bindLong(_argIndex, start);
        __db.assertNotSuspendingTransaction();
        // Both arguments are already bound at this point, because the query runs at once on this
        // call.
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
            final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
            final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
            final int _cursorIndexOfIpList = CursorUtil.getColumnIndexOrThrow(_cursor, "ipList");
            final int _cursorIndexOfDnsCost = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsCost");
            final int _cursorIndexOfTcpCost = CursorUtil.getColumnIndexOrThrow(_cursor, "tcpCost");
            final int _cursorIndexOfTlsCost = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsCost");
            final int _cursorIndexOfFirstPackageCost = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPackageCost");
            final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
            final List<OkHttpEntity2> _result = new ArrayList<OkHttpEntity2>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OkHttpEntity2 _item;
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
                final String _tmpMethod;
                _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
                final String _tmpHostName;
                _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
                final String _tmpIpList;
                _tmpIpList = _cursor.getString(_cursorIndexOfIpList);
                final long _tmpDnsCost;
                _tmpDnsCost = _cursor.getLong(_cursorIndexOfDnsCost);
                final long _tmpTcpCost;
                _tmpTcpCost = _cursor.getLong(_cursorIndexOfTcpCost);
                final long _tmpTlsCost;
                _tmpTlsCost = _cursor.getLong(_cursorIndexOfTlsCost);
                final long _tmpFirstPackageCost;
                _tmpFirstPackageCost = _cursor.getLong(_cursorIndexOfFirstPackageCost);
                final String _tmpExJson;
                _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
                _item = new OkHttpEntity2(_tmpId,_tmpRecordTime,_tmpUrl,_tmpRequestSize,_tmpResponseSize,_tmpStartTime,_tmpCostTime,_tmpResponseCode,_tmpMethod,_tmpHostName,_tmpIpList,_tmpDnsCost,_tmpTcpCost,_tmpTlsCost,_tmpFirstPackageCost,_tmpExJson);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<OkHttpEntity2> getByUrl(final String url) {
        // Equality with a bound NULL is never true in SQL, so passing a null url returns an empty
        // list rather than the rows whose url is null.
        final String _sql = "SELECT * FROM okhttp2 WHERE url =? ORDER BY id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument still goes through bindNull rather than bindString, so binding itself
        // does not throw.
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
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
            final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
            final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
            final int _cursorIndexOfIpList = CursorUtil.getColumnIndexOrThrow(_cursor, "ipList");
            final int _cursorIndexOfDnsCost = CursorUtil.getColumnIndexOrThrow(_cursor, "dnsCost");
            final int _cursorIndexOfTcpCost = CursorUtil.getColumnIndexOrThrow(_cursor, "tcpCost");
            final int _cursorIndexOfTlsCost = CursorUtil.getColumnIndexOrThrow(_cursor, "tlsCost");
            final int _cursorIndexOfFirstPackageCost = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPackageCost");
            final int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
            // Rows come back newest id first, the same order getAll uses, limited here to a single
            // url.
            final List<OkHttpEntity2> _result = new ArrayList<OkHttpEntity2>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OkHttpEntity2 _item;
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
                final String _tmpMethod;
                _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
                final String _tmpHostName;
                _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
                final String _tmpIpList;
                _tmpIpList = _cursor.getString(_cursorIndexOfIpList);
                final long _tmpDnsCost;
                _tmpDnsCost = _cursor.getLong(_cursorIndexOfDnsCost);
                final long _tmpTcpCost;
                _tmpTcpCost = _cursor.getLong(_cursorIndexOfTcpCost);
                final long _tmpTlsCost;
                _tmpTlsCost = _cursor.getLong(_cursorIndexOfTlsCost);
                final long _tmpFirstPackageCost;
                _tmpFirstPackageCost = _cursor.getLong(_cursorIndexOfFirstPackageCost);
                final String _tmpExJson;
                _tmpExJson = _cursor.getString(_cursorIndexOfExJson);
                // Uses the same positional constructor call as the other readers, so all three
                // must change together if the entity changes.
                _item = new OkHttpEntity2(_tmpId,_tmpRecordTime,_tmpUrl,_tmpRequestSize,_tmpResponseSize,_tmpStartTime,_tmpCostTime,_tmpResponseCode,_tmpMethod,_tmpHostName,_tmpIpList,_tmpDnsCost,_tmpTcpCost,_tmpTlsCost,_tmpFirstPackageCost,_tmpExJson);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> getUrls() {
        // DISTINCT collapses repeated urls into one entry. Rows whose url is NULL also collapse
        // into a single entry.
        final String _sql = "SELECT DISTINCT url from okhttp2 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // Index 0 is the only column this query selects, so no name lookup is needed.
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The pooled query goes back to Room's cache after the cursor is closed, the same
            // cleanup order every reader here follows.
            _statement.release();
        }
    }
}

/*
 * Reads and writes FunctionEntity rows in the function table through Room. Each row records an id,
 * a recordTime, a class name, a function name and a long cost. The constructor prepares the
 * per-entity insert, delete and update adapters, plus two reusable pruning statements, against the
 * shared RoomDatabase. Every write runs inside its own transaction that commits only when the
 * statement finishes without throwing. The reads turn each cursor row back into a FunctionEntity
 * by column name.
 */
package com.ralnevan.core.tools.dispatcher.storage.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.ralnevan.core.tools.dispatcher.storage.entity.FunctionEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class FunctionDao_Impl implements FunctionDao {
    /**
     * Backing database for every statement, transaction and cursor below.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<FunctionEntity> __insertionAdapterOfFunctionEntity;

    private final EntityDeletionOrUpdateAdapter<FunctionEntity> __deletionAdapterOfFunctionEntity;

    private final EntityDeletionOrUpdateAdapter<FunctionEntity> __updateAdapterOfFunctionEntity;

    /**
     * Compiled once and reused by each deleteBefore call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

    /**
     * Compiled once and reused by each deleteByRange call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

    public FunctionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The insert is keyed by id: OR REPLACE overwrites a row that already has that id.
        this.__insertionAdapterOfFunctionEntity = new EntityInsertionAdapter<FunctionEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL so an integer primary key column picks a new
                // rowid; any other id is stored as given.
                return "INSERT OR REPLACE INTO `function` (`id`,`recordTime`,`clsName`,`funcName`,`cost`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FunctionEntity value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getRecordTime());
                // clsName and funcName may be null and are then bound with bindNull, while the
                // numeric fields are always bound.
                if (value.getClsName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getClsName());
                }
                if (value.getFuncName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFuncName());
                }
                // cost is bound with bindLong and read back with getLong, so its full long range
                // round-trips.
                stmt.bindLong(5, value.getCost());
            }
        };
        this.__deletionAdapterOfFunctionEntity = new EntityDeletionOrUpdateAdapter<FunctionEntity>(__db) {
            @Override
            public String createQuery() {
                // The row is selected by id only.
                return "DELETE FROM `function` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FunctionEntity value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfFunctionEntity = new EntityDeletionOrUpdateAdapter<FunctionEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT ends this one statement on a constraint conflict; of the six
                // parameters, the id appears both in SET and in WHERE.
                return "UPDATE OR ABORT `function` SET `id` = ?,`recordTime` = ?,`clsName` = ?,`funcName` = ?,`cost` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FunctionEntity value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getRecordTime());
                if (value.getClsName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getClsName());
                }
                if (value.getFuncName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFuncName());
                }
                stmt.bindLong(5, value.getCost());
                // Parameter 6 picks the row to update; because it matches parameter 1, the key
                // stays the same.
                stmt.bindLong(6, value.getId());
            }
        };
        this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A cutoff of 500 removes a row at 499 but keeps one at exactly 500.
                return "DELETE FROM function WHERE recordTime < ?";
            }
        };
        this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Ids are chosen in scan order because the subquery has no ORDER BY.
                return "DELETE FROM function WHERE id in (SELECT id from function LIMIT ? OFFSET ?)";
            }
        };
    }

    @Override
    public void deleteBefore(long time) {
        // Guards against running this blocking method alongside an active suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is borrowed here and given back in the finally block.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteBefore.acquire();
        _stmt.bindLong(1, time);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteBefore.release(_stmt);
        }
    }

    @Override
    public void deleteByRange(int offset, int limit) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByRange.acquire();
        // limit fills the LIMIT placeholder first and offset the OFFSET one; offset 0 with limit
        // 100 removes the first 100 ids scanned.
        _stmt.bindLong(1, limit);
        _stmt.bindLong(2, offset);
        // If execution throws, the transaction ends without being marked successful and rolls
        // back.
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByRange.release(_stmt);
        }
    }


    @Override
    public List<FunctionEntity> getAll() {
        // The newest entries by id lead the list.
        String _sql = "SELECT * FROM function ORDER BY id DESC";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        // No cursor copy and no cancellation signal.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Each column index is resolved once by name; an absent column throws immediately.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
            int _cursorIndexOfClsName = CursorUtil.getColumnIndexOrThrow(_cursor, "clsName");
            int _cursorIndexOfFuncName = CursorUtil.getColumnIndexOrThrow(_cursor, "funcName");
            int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
            List<FunctionEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // id is read with getInt, recordTime and cost with getLong, and NULL class or
                // function names come back as null.
                FunctionEntity _item = new FunctionEntity(_cursor.getInt(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfRecordTime),
                        _cursor.getString(_cursorIndexOfClsName), _cursor.getString(_cursorIndexOfFuncName),
                        _cursor.getLong(_cursorIndexOfCost));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The query is returned to the pool after the cursor closes, even when an exception is
            // thrown.
            _statement.release();
        }
    }

    @Override
    public List<FunctionEntity> getByRange(int offset, int limit) {
        // Same paging window as deleteByRange: offset 10 with limit 10 returns rows 11 to 20, or
        // an empty list if the table has 10 or fewer rows.
        String _sql = "SELECT * FROM function LIMIT ? OFFSET ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, limit);
        _statement.bindLong(2, offset);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
            int _cursorIndexOfClsName = CursorUtil.getColumnIndexOrThrow(_cursor, "clsName");
            int _cursorIndexOfFuncName = CursorUtil.getColumnIndexOrThrow(_cursor, "funcName");
            int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
            List<FunctionEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                FunctionEntity _item = new FunctionEntity(_cursor.getInt(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfRecordTime),
                        _cursor.getString(_cursorIndexOfClsName), _cursor.getString(_cursorIndexOfFuncName),
                        _cursor.getLong(_cursorIndexOfCost));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void delete(FunctionEntity... functionEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Entities are deleted one at a time inside a shared transaction, so all of them are
            // removed or none.
            this.__deletionAdapterOfFunctionEntity.handleMultiple(functionEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(FunctionEntity... functionEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All entities are inserted atomically in one transaction.
            this.__insertionAdapterOfFunctionEntity.insert(functionEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(FunctionEntity... functionEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Each entity's row is updated by id inside one transaction; an abort on any of them
            // rolls back all.
            this.__updateAdapterOfFunctionEntity.handleMultiple(functionEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}

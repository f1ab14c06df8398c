/*
 * Reads and writes ActionEntity rows in SQLite through a RoomDatabase. Entity writes go through
 * Room adapters, in one transaction per call. The range, type and age deletes share runStatement,
 * which binds arguments to a reusable prepared statement and runs it in a transaction. Every list
 * read goes through query, which binds arguments, walks the cursor and builds one ActionEntity per
 * row. bindAction fixes the column order used by both the insert and the update statements.
 */
package com.ralnevan.core.tools.dispatcher.storage.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralnevan.core.tools.dispatcher.storage.entity.ActionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style implementation of ActionDao over the `action` table. The table keeps the action's type
 * in actionType and its time in recordTime, so the type and time queries use those columns.
 */
public final class ActionDao_Impl implements ActionDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ActionEntity> __insertionAdapterOfActionEntity;

    private final EntityDeletionOrUpdateAdapter<ActionEntity> __deletionAdapterOfActionEntity;

    private final EntityDeletionOrUpdateAdapter<ActionEntity> __updateAdapterOfActionEntity;

    /**
     * Prepared once per DAO and shared. runStatement acquires one before use and releases it
     * afterwards, so the compiled statement can be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByRangeAndType;

    private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

    public ActionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfActionEntity = new EntityInsertionAdapter<ActionEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so SQLite assigns a new id. An ActionEntity()
                // with its default id 0 inserts as a new row, while an id already in the table
                // replaces that row.
                return "INSERT OR REPLACE INTO `action` (`id`,`recordTime`,`actionType`,`actionName`,`actionValue`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ActionEntity value) {
                bindAction(stmt, value);
            }
        };
        this.__deletionAdapterOfActionEntity = new EntityDeletionOrUpdateAdapter<ActionEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `action` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ActionEntity value) {
                // Only the id is bound, so a delete matches by id alone and ignores the other
                // fields.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfActionEntity = new EntityDeletionOrUpdateAdapter<ActionEntity>(__db) {
            @Override
            public String createQuery() {
                // Parameters 1 to 6 are the new values from bindAction, and 7 is the id of the row
                // to change. Since id is also set, giving the same id in both leaves the key
                // unchanged.
                return "UPDATE OR REPLACE `action` SET `id` = ?,`recordTime` = ?,`actionType` = ?,`actionName` = ?,`actionValue` = ?,`exJson` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ActionEntity value) {
                bindAction(stmt, value);
                stmt.bindLong(7, value.getId());
            }
        };
        this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // In SQLite, LIMIT a,b means skip a rows and then take at most b, so the second
                // argument is a count: (10, 5) removes the 11th to 15th rows. With no ORDER BY,
                // the rows follow SQLite's scan order.
                return "DELETE FROM action WHERE id IN (SELECT id FROM action LIMIT ?,?)";
            }
        };
        this.__preparedStmtOfDeleteByRangeAndType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Offset and count apply only to rows of the given type: ("click", 0, 100) removes
                // up to the first 100 click rows.
                return "DELETE FROM action WHERE id IN (SELECT id FROM action WHERE actionType=? LIMIT ?,?)";
            }
        };
        this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Strict less-than: a row whose recordTime equals the timestamp is kept.
                return "DELETE FROM action WHERE recordTime < ?";
            }
        };
    }

    private static void bindAction(SupportSQLiteStatement stmt, ActionEntity value) {
        // Indexes 1 to 6 follow the column lists of both the INSERT and the UPDATE statement.
        // Reordering them here means changing both queries.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        bindText(stmt, 3, value.getActionType());
        bindText(stmt, 4, value.getActionName());
        bindText(stmt, 5, value.getActionValue());
        bindText(stmt, 6, value.getExJson());
    }

    private static void bindText(SupportSQLiteStatement stmt, int index, String text) {
        // bindString does not take null, so nullable text columns are bound as SQL NULL instead.
        if (text == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, text);
        }
    }

    private void runStatement(SharedSQLiteStatement statement, Object... args) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = statement.acquire();
        for (int i = 0; i < args.length; i++) {
            // Strings bind as text, and every other argument must be a Number and binds as a long.
            // This lets int offsets and a long timestamp both work. A null argument reaches the
            // Number cast and throws NullPointerException.
            if (args[i] instanceof String) {
                _stmt.bindString(i + 1, (String) args[i]);
            } else {
                _stmt.bindLong(i + 1, ((Number) args[i]).longValue());
            }
        }
        // The statement is acquired and bound before the transaction starts. The release in
        // finally returns it to the shared slot even when the update throws.
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            statement.release(_stmt);
        }
    }

    private List<ActionEntity> query(String sql, Object... args) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof String) {
                _statement.bindString(i + 1, (String) args[i]);
            } else {
                _statement.bindLong(i + 1, ((Number) args[i]).longValue());
            }
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Columns are looked up by name once, before the loop, so the column order of SELECT *
            // does not matter. A missing column throws.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
            int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
            int _cursorIndexOfActionName = CursorUtil.getColumnIndexOrThrow(_cursor, "actionName");
            int _cursorIndexOfActionValue = CursorUtil.getColumnIndexOrThrow(_cursor, "actionValue");
            int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
            List<ActionEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new ActionEntity(_cursor.getInt(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfRecordTime),
                        _cursor.getString(_cursorIndexOfActionType), _cursor.getString(_cursorIndexOfActionName),
                        _cursor.getString(_cursorIndexOfActionValue), _cursor.getString(_cursorIndexOfExJson)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(ActionEntity... entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All entities in the call are written in one transaction. If any write throws,
            // endTransaction runs without setTransactionSuccessful and rolls all of them back. An
            // empty array writes nothing.
            this.__insertionAdapterOfActionEntity.insert(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(ActionEntity... entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfActionEntity.handleMultiple(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(ActionEntity... entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfActionEntity.handleMultiple(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteByRange(int start, int end) {
        runStatement(this.__preparedStmtOfDeleteByRange, start, end);
    }

    @Override
    public void deleteByRangeAndType(String type, int start, int end) {
        runStatement(this.__preparedStmtOfDeleteByRangeAndType, type, start, end);
    }

    @Override
    public void deleteBefore(long timestamp) {
        runStatement(this.__preparedStmtOfDeleteBefore, timestamp);
    }

    @Override
    public List<ActionEntity> getByRange(int start, int end) {
        return query("SELECT * FROM action LIMIT ?,?", start, end);
    }

    @Override
    public List<ActionEntity> getByType(String type) {
        // Unlike the range reads, this one is ordered, with the highest id first.
        return query("SELECT * FROM action WHERE actionType=? ORDER BY id DESC", type);
    }

    @Override
    public List<ActionEntity> getByRangeAndType(String type, int start, int end) {
        return query("SELECT * FROM action WHERE actionType=? LIMIT ?,?", type, start, end);
    }

    @Override
    public List<ActionEntity> getAll() {
        return query("SELECT * FROM action");
    }

    @Override
    public List<String> getTypes() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT actionType FROM action", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            List<String> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // DISTINCT keeps one NULL when some rows lack a type, and it shows up as a null
                // entry in the list.
                _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}

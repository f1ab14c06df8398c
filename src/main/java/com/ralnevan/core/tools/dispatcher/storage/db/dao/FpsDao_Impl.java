/*
 * Persists FpsEntity rows in the fps table through Room. Each row holds an id, a recordTime, an
 * integer fps and a duration, plus optional stackInfo, current activity and fragment names, and
 * exJson. The statements for insert, delete by id, update, time-based pruning and window-based
 * pruning are compiled once in the constructor and reused on every call. Each write wraps its
 * statement in a transaction on the shared RoomDatabase and commits only when nothing throws.
 * getAll and getByRange rebuild FpsEntity objects from cursor rows, using column indexes looked up
 * by name.
 */
package com.ralnevan.core.tools.dispatcher.storage.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.ralnevan.core.tools.dispatcher.storage.entity.FpsEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class FpsDao_Impl implements FpsDao {
    /**
     * Shared by every method; each transaction and cursor in this class is opened on it.
     */
    private final RoomDatabase __db;

    /**
     * Writes an entity with INSERT OR REPLACE, keyed by id.
     */
    private final EntityInsertionAdapter<FpsEntity> __insertionAdapterOfFpsEntity;

    private final EntityDeletionOrUpdateAdapter<FpsEntity> __deletionAdapterOfFpsEntity;

    private final EntityDeletionOrUpdateAdapter<FpsEntity> __updateAdapterOfFpsEntity;

    /**
     * Reused delete for rows older than a given time, borrowed and returned around each
     * deleteBefore call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

    /**
     * Reused delete for a LIMIT/OFFSET window of ids.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

    public FpsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFpsEntity = new EntityInsertionAdapter<FpsEntity>(__db) {
            @Override
            public String createQuery() {
                // An id of 0 becomes NULL through nullif, which lets an integer primary key assign
                // the next rowid; with OR REPLACE, an existing nonzero id has its row overwritten.
                return "INSERT OR REPLACE INTO `fps` (`id`,`recordTime`,`fps`,`duration`,`stackInfo`,`currentActivityName`,`currentFragmentName`,`exJson`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FpsEntity value) {
                // Positions 1 to 8 line up with the eight columns named in the INSERT.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getRecordTime());
                stmt.bindLong(3, value.getFps());
                // duration is bound as a double, but the reads below fetch it with getFloat, so
                // stored values come back at float precision.
                stmt.bindDouble(4, value.getDuration());
                // Each of the four text columns may be null and is then sent with bindNull.
                if (value.getStackInfo() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getStackInfo());
                }
                if (value.getCurrentActivityName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCurrentActivityName());
                }
                if (value.getCurrentFragmentName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCurrentFragmentName());
                }
                if (value.getExJson() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getExJson());
                }
            }
        };
        this.__deletionAdapterOfFpsEntity = new EntityDeletionOrUpdateAdapter<FpsEntity>(__db) {
            @Override
            public String createQuery() {
                // Only the id is matched, so the remaining fields of the entity play no part in
                // the delete.
                return "DELETE FROM `fps` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FpsEntity value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfFpsEntity = new EntityDeletionOrUpdateAdapter<FpsEntity>(__db) {
            @Override
            public String createQuery() {
                // All eight columns are rewritten, and OR ABORT stops the statement on a
                // constraint violation such as a clashing id.
                return "UPDATE OR ABORT `fps` SET `id` = ?,`recordTime` = ?,`fps` = ?,`duration` = ?,`stackInfo` = ?,`currentActivityName` = ?,`currentFragmentName` = ?,`exJson` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FpsEntity value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getRecordTime());
                stmt.bindLong(3, value.getFps());
                stmt.bindDouble(4, value.getDuration());
                if (value.getStackInfo() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getStackInfo());
                }
                if (value.getCurrentActivityName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCurrentActivityName());
                }
                if (value.getCurrentFragmentName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCurrentFragmentName());
                }
                if (value.getExJson() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getExJson());
                }
                // The ninth parameter is the WHERE key; since it equals position 1, the row keeps
                // its id.
                stmt.bindLong(9, value.getId());
            }
        };
        this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Rows whose recordTime equals the bound value survive; only strictly earlier ones
                // are deleted.
                return "DELETE FROM fps WHERE recordTime < ?";
            }
        };
        this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The inner SELECT carries no ORDER BY, so the ids in the window follow scan
                // order.
                return "DELETE FROM fps WHERE id in (SELECT id from fps LIMIT ? OFFSET ?)";
            }
        };
    }

    @Override
    public void deleteBefore(long time) {
        // Room check that this blocking method is not mixed with an active suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        // acquire lends out the shared compiled statement; the release in the finally block makes
        // it available to the next caller.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteBefore.acquire();
        _stmt.bindLong(1, time);
        // The delete sits between beginTransaction and endTransaction, and reaching
        // setTransactionSuccessful is what commits it.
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
        // LIMIT precedes OFFSET in the SQL, so limit is parameter 1 and offset is parameter 2;
        // offset 5 with limit 3 deletes the 6th through 8th ids scanned.
        _stmt.bindLong(1, limit);
        _stmt.bindLong(2, offset);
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
    public List<FpsEntity> getAll() {
        // Highest id first.
        String _sql = "SELECT * FROM fps ORDER BY id DESC";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        // A plain cursor, with no in-memory copy and no cancellation signal.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Name lookups happen once; a renamed or missing column throws before any row is
            // mapped.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
            int _cursorIndexOfFps = CursorUtil.getColumnIndexOrThrow(_cursor, "fps");
            int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            int _cursorIndexOfStackInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "stackInfo");
            int _cursorIndexOfCurrentActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentActivityName");
            int _cursorIndexOfCurrentFragmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentFragmentName");
            int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
            // Capacity is taken from the cursor's row count.
            List<FpsEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // fps is read as an int and duration as a float, and NULL text columns arrive as
                // null strings.
                FpsEntity _item = new FpsEntity(_cursor.getInt(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfRecordTime),
                        _cursor.getInt(_cursorIndexOfFps), _cursor.getFloat(_cursorIndexOfDuration), _cursor.getString(_cursorIndexOfStackInfo),
                        _cursor.getString(_cursorIndexOfCurrentActivityName), _cursor.getString(_cursorIndexOfCurrentFragmentName), _cursor.getString(_cursorIndexOfExJson));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The pooled query goes back to Room after the cursor closes, whether or not mapping
            // threw.
            _statement.release();
        }
    }

    @Override
    public List<FpsEntity> getByRange(int offset, int limit) {
        // Same window as deleteByRange; without ORDER BY, the page order differs from the order of
        // getAll.
        String _sql = "SELECT * FROM fps LIMIT ? OFFSET ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // With offset 100 and limit 50, rows 101 to 150 of the scan are returned; fewer come back
        // if the table is shorter, and the list is empty if the offset is past the end.
        _statement.bindLong(1, limit);
        _statement.bindLong(2, offset);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
            int _cursorIndexOfFps = CursorUtil.getColumnIndexOrThrow(_cursor, "fps");
            int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            int _cursorIndexOfStackInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "stackInfo");
            int _cursorIndexOfCurrentActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentActivityName");
            int _cursorIndexOfCurrentFragmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentFragmentName");
            int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
            List<FpsEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                FpsEntity _item = new FpsEntity(_cursor.getInt(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfRecordTime),
                        _cursor.getInt(_cursorIndexOfFps), _cursor.getFloat(_cursorIndexOfDuration),
                        _cursor.getString(_cursorIndexOfStackInfo), _cursor.getString(_cursorIndexOfCurrentActivityName),
                        _cursor.getString(_cursorIndexOfCurrentFragmentName), _cursor.getString(_cursorIndexOfExJson));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void delete(FpsEntity... fpsEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // One DELETE per entity, all under one transaction, so a failure part way leaves every
            // row in place.
            this.__deletionAdapterOfFpsEntity.handleMultiple(fpsEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(FpsEntity... fpsEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The array is inserted atomically: an exception in any bind or execute also rolls
            // back the rows written before it.
            this.__insertionAdapterOfFpsEntity.insert(fpsEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(FpsEntity... fpsEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Each entity runs the UPDATE once; an entity whose id has no row changes nothing and
            // does not fail.
            this.__updateAdapterOfFpsEntity.handleMultiple(fpsEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}

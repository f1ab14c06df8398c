/*
 * Stores and reads rows of the event table through Room for EventEntity objects, each carrying an
 * id, a recordTime, an event string and an exJson string. The constructor builds every SQL
 * statement once against the shared RoomDatabase. Each write method later reuses one of those
 * statements inside its own transaction, which commits only when no exception escapes. The reads
 * turn each cursor row back into an EventEntity by looking up columns by name. Old data is pruned
 * either by time through deleteBefore or by a LIMIT/OFFSET window of ids through deleteByRange.
 */
package com.ralnevan.core.tools.dispatcher.storage.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.ralnevan.core.tools.dispatcher.storage.entity.EventEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class EventDao_Impl implements EventDao {
    /**
     * The database that owns every statement below; all transactions and cursors in this class go
     * through it.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<EventEntity> __insertionAdapterOfEventEntity;

    private final EntityDeletionOrUpdateAdapter<EventEntity> __deletionAdapterOfEventEntity;

    private final EntityDeletionOrUpdateAdapter<EventEntity> __updateAdapterOfEventEntity;

    /**
     * Compiled once and borrowed by each deleteBefore call through acquire and release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByRange;

    public EventDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE means a row whose id already exists is overwritten in full rather than
        // rejected.
        this.__insertionAdapterOfEventEntity = new EntityInsertionAdapter<EventEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL, so an integer primary key column gets a
                // fresh rowid for new entities, while any nonzero id is stored as given.
                return "INSERT OR REPLACE INTO `event` (`id`,`recordTime`,`event`,`exJson`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EventEntity value) {
                // Bind positions follow the column list of the query: 1 id, 2 recordTime, 3 event,
                // 4 exJson.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getRecordTime());
                // A null string has to go through bindNull instead of bindString; the exJson field
                // is handled the same way below.
                if (value.getEvent() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEvent());
                }
                if (value.getExJson() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getExJson());
                }
            }
        };
        this.__deletionAdapterOfEventEntity = new EntityDeletionOrUpdateAdapter<EventEntity>(__db) {
            @Override
            public String createQuery() {
                // The row is matched on id alone, so the other fields of the passed entity do not
                // affect what is deleted.
                return "DELETE FROM `event` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EventEntity value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfEventEntity = new EntityDeletionOrUpdateAdapter<EventEntity>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT stops this statement on a constraint violation; the id is bound
                // both as the new value and in the WHERE clause.
                return "UPDATE OR ABORT `event` SET `id` = ?,`recordTime` = ?,`event` = ?,`exJson` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EventEntity value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getRecordTime());
                if (value.getEvent() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEvent());
                }
                if (value.getExJson() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getExJson());
                }
                // Parameter 5 selects the row; because it equals parameter 1, an update never
                // moves a row to another id, and an id with no row changes nothing.
                stmt.bindLong(5, value.getId());
            }
        };
        this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Strict less-than: with time 1000, a row recorded at 999 is removed and one at
                // exactly 1000 stays.
                return "DELETE FROM event WHERE recordTime < ?";
            }
        };
        this.__preparedStmtOfDeleteByRange = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The subquery has no ORDER BY, so the window follows the table's scan order, not
                // the id-descending order of getAll.
                return "DELETE FROM event WHERE id in (SELECT id from event LIMIT ? OFFSET ?)";
            }
        };
    }

    @Override
    public void deleteBefore(long time) {
        // Room check against mixing this blocking call with an active suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        // The borrowed statement is handed back by release in the finally block so the next call
        // can reuse it.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteBefore.acquire();
        _stmt.bindLong(1, time);
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back.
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
        // LIMIT comes before OFFSET in the SQL, so limit fills parameter 1 and offset parameter 2;
        // offset 20 with limit 10 deletes the 21st to 30th ids of the scan.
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
    public List<EventEntity> getAll() {
        // The highest ids come first because of ORDER BY id DESC.
        String _sql = "SELECT * FROM event ORDER BY id DESC";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means there is no
        // cancellation signal.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Each index is resolved by name once before the loop; a missing column throws here
            // before any row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
            int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
            int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
            // The list is sized to the row count up front.
            List<EventEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // A NULL event or exJson column comes back from getString as null.
                EventEntity _item = new EventEntity(_cursor.getInt(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfRecordTime),
                        _cursor.getString(_cursorIndexOfEvent), _cursor.getString(_cursorIndexOfExJson));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The pooled query is returned only after the cursor is closed, on both normal and
            // exceptional exit.
            _statement.release();
        }
    }

    @Override
    public List<EventEntity> getByRange(int offset, int limit) {
        String _sql = "SELECT * FROM event LIMIT ? OFFSET ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // With offset 0 and limit 50, the first 50 rows of the scan come back; an offset past the
        // end gives an empty list.
        _statement.bindLong(1, limit);
        _statement.bindLong(2, offset);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
            int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
            int _cursorIndexOfExJson = CursorUtil.getColumnIndexOrThrow(_cursor, "exJson");
            List<EventEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                EventEntity _item = new EventEntity(_cursor.getInt(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfRecordTime),
                        _cursor.getString(_cursorIndexOfEvent), _cursor.getString(_cursorIndexOfExJson));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void delete(EventEntity... eventEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple runs the delete once per entity inside this single transaction, so
            // either every row goes or none does.
            this.__deletionAdapterOfEventEntity.handleMultiple(eventEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(EventEntity... eventEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole array is inserted in one transaction; a failure on any entity also rolls
            // back the ones already written.
            this.__insertionAdapterOfEventEntity.insert(eventEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(EventEntity... eventEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Each entity's row is rewritten by id; an abort on any of them undoes the whole
            // batch.
            this.__updateAdapterOfEventEntity.handleMultiple(eventEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}

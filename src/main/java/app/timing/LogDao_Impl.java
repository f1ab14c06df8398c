/*
 * Implements LogDao on Room. The constructor builds an insertion adapter whose SQL and bind step
 * turn a TrackRecord into a TrackTable row. insert runs that adapter inside a transaction and
 * returns the new row id. Dates are stored as DateConverter's millis value, and null fields are
 * stored as SQL NULL.
 */
package app.timing;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import track.DateConverter;
import track.TrackRecord;

/**
 * Data access for the TrackTable table, the log lines kept in LogDb.
 */
public final class LogDao_Impl implements LogDao {
    private final RoomDatabase __db;

    /**
     * Prepares the INSERT statement; bind fills its seven placeholders in column order.
     */
    private final EntityInsertionAdapter<TrackRecord> __insertionAdapterOfTrackRecord;

    private final DateConverter __dateConverter = new DateConverter();

    public LogDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTrackRecord = new EntityInsertionAdapter<TrackRecord>(__db) {
            @Override
            public String createQuery() {
                // nullif turns the unset id 0 into NULL, so SQLite assigns the next one.
                return "INSERT OR ABORT INTO `TrackTable` (`id`,`date`,`name`,`category`,`subject`,`source`,`detail`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TrackRecord value) {
                // This value feeds nullif, so an id of 0 gets an auto-assigned id and any other id
                // is used as given; OR ABORT then fails on an id that already exists.
                stmt.bindLong(1, value.getId());
                // A null date binds as NULL; otherwise the date is stored as DateConverter's
                // millis.
                if (value.getDate() == null) stmt.bindNull(2); else stmt.bindLong(2, __dateConverter.toMillis(value.getDate()));
                bindText(stmt, 3, value.getName());
                bindText(stmt, 4, value.getCategory());
                bindText(stmt, 5, value.getSubject());
                bindText(stmt, 6, value.getSource());
                bindText(stmt, 7, value.getDetail());
            }
        };
    }

    /**
     * bindString does not take null, so null text goes through bindNull.
     */
    private static void bindText(SupportSQLiteStatement stmt, int index, String text) {
        if (text == null) stmt.bindNull(index); else stmt.bindString(index, text);
    }

    @Override
    public long insert(TrackRecord track) {
        // Room's check that this blocking call is not made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfTrackRecord.insertAndReturnId(track);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Without setTransactionSuccessful, for example after an abort exception,
            // endTransaction rolls back the insert.
            __db.endTransaction();
        }
    }
}

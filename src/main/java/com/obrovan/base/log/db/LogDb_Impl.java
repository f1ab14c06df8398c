/*
 * Builds the single-table log database behind LogDb for Room. createOpenHelper wires a version 1
 * delegate into RoomOpenHelper, which creates or drops TrackTable and, on open, stores the
 * database and starts the invalidation tracker before running the registered callbacks.
 * clearAllTables empties the table inside a transaction, and getLogDao builds one DAO on first use
 * and returns it afterwards.
 */
package com.obrovan.base.log.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.timing.LogDao;
import app.timing.LogDao_Impl;

import java.util.HashMap;

/**
 * What Room's compiler would generate for LogDb (Room finds it by the _Impl name): the TrackTable
 * table of TrackRecord with its unique id index, the invalidation tracker and the DAO (LogDao_Impl).
 */
public final class LogDb_Impl extends LogDb {
    /**
     * volatile so a DAO assigned under the lock in getLogDao is seen by threads that read it
     * without the lock.
     */
    private volatile LogDao _logDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The two equal strings are the identity and legacy hashes that RoomOpenHelper compares
        // with those stored in the database when it opens.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // date is the DateConverter's milliseconds.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TrackTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER, `name` TEXT, `category` TEXT, `subject` TEXT, `source` TEXT, `detail` TEXT)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TrackTable_id` ON `TrackTable` (`id`)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `TrackTable`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when no callbacks were registered, so each loop is guarded.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Set before the tracker is initialized and before the callbacks run, so both see
                // the opened database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Returns a passing result without inspecting the tables.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "obrovan_log_database_1", "obrovan_log_database_1");
        final SupportSQLiteOpenHelper.Configuration _helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openHelper).build();
        return config.sqliteOpenHelperFactory.create(_helperConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Tracks only TrackTable, with no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "TrackTable");
    }

    @Override
    public void clearAllTables() {
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // The delete runs inside runInTransaction, so it is committed as one unit or not at all.
        runInTransaction(() -> _db.execSQL("DELETE FROM `TrackTable`"));
    }

    @Override
    public LogDao getLogDao() {
        // Fast path without the lock; the lock is taken only while the DAO is still null, and the
        // second check inside stops two threads from each building one.
        if (_logDao != null) {
            return _logDao;
        }
        synchronized (this) {
            if (_logDao == null) {
                _logDao = new LogDao_Impl(this);
            }
            return _logDao;
        }
    }
}

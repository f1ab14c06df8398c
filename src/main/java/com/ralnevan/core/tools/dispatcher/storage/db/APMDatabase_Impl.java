/*
 * Builds and checks the SQLite schema behind APMDatabase with the Room library: fourteen metric
 * tables, from fps through local_data, plus a one-row room_master_table. createOpenHelper wraps a
 * RoomOpenHelper delegate whose callbacks create, drop and validate those tables and pass
 * lifecycle events on to registered callbacks, then asks the configured factory for the actual
 * helper. The same fourteen table names are listed in five places that must stay in step: the
 * CREATE statements, the DROP statements, the validation maps, the invalidation tracker list and
 * the DELETE list in clearAllTables. Each DAO accessor builds its implementation on first use
 * under a lock on this instance, caches it in a volatile field, and returns that same object on
 * every later call.
 */
package com.ralnevan.core.tools.dispatcher.storage.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import com.ralnevan.core.tools.dispatcher.storage.db.dao.ActionDao;
import com.ralnevan.core.tools.dispatcher.storage.db.dao.ActionDao_Impl;
import com.ralnevan.core.tools.dispatcher.storage.db.dao.BlockDao;
import com.ralnevan.core.tools.dispatcher.storage.db.dao.BlockDao_Impl;
import com.ralnevan.core.tools.dispatcher.storage.db.dao.DBDao;
import com.ralnevan.core.tools.dispatcher.storage.db.dao.DBDao_Impl;
import com.ralnevan.core.tools.dispatcher.storage.db.dao.EventDao;
import com.ralnevan.core.tools.dispatcher.storage.db.dao.EventDao_Impl;
import com.ralnevan.core.tools.dispatcher.storage.db.dao.FpsDao;
import com.ralnevan.core.tools.dispatcher.storage.db.dao.FpsDao_Impl;
import com.ralnevan.core.tools.dispatcher.storage.db.dao.FunctionDao;
import com.ralnevan.core.tools.dispatcher.storage.db.dao.FunctionDao_Impl;
import com.ralnevan.core.tools.dispatcher.storage.db.dao.InflateDao;
import com.ralnevan.core.tools.dispatcher.storage.db.dao.InflateDao_Impl;
import com.ralnevan.core.tools.dispatcher.storage.db.dao.LocalDataDao;
import com.ralnevan.core.tools.dispatcher.storage.db.dao.LocalDataDao_Impl;
import com.ralnevan.core.tools.dispatcher.storage.db.dao.OkHttp2Dao;
import com.ralnevan.core.tools.dispatcher.storage.db.dao.OkHttp2Dao_Impl;
import com.ralnevan.core.tools.dispatcher.storage.db.dao.OkHttp3Dao;
import com.ralnevan.core.tools.dispatcher.storage.db.dao.OkHttp3Dao_Impl;
import com.ralnevan.core.tools.dispatcher.storage.db.dao.OkHttpDao;
import com.ralnevan.core.tools.dispatcher.storage.db.dao.OkHttpDao_Impl;
import com.ralnevan.core.tools.dispatcher.storage.db.dao.RenderDao;
import com.ralnevan.core.tools.dispatcher.storage.db.dao.RenderDao_Impl;
import com.ralnevan.core.tools.dispatcher.storage.db.dao.Startup2Dao;
import com.ralnevan.core.tools.dispatcher.storage.db.dao.Startup2Dao_Impl;
import com.ralnevan.core.tools.dispatcher.storage.db.dao.StartupDao;
import com.ralnevan.core.tools.dispatcher.storage.db.dao.StartupDao_Impl;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database for APMDatabase: it supplies the open helper, the invalidation tracker, table
 * clearing and one lazily built DAO per table. Every DAO implementation is constructed with this
 * instance, so each DAO runs its queries through this database's helper and transactions.
 */
public final class APMDatabase_Impl extends APMDatabase {
    /**
     * Holds the DAO once fpsDao has built it, and stays null until then. It is volatile so that a
     * thread taking the unlocked fast path in the accessor sees a fully published object. The
     * thirteen fields below follow the same pattern, each one filled only by its own accessor.
     */
    private volatile FpsDao _fpsDao;

    private volatile OkHttpDao _okHttpDao;

    private volatile OkHttp2Dao _okHttp2Dao;

    private volatile OkHttp3Dao _okHttp3Dao;

    private volatile BlockDao _blockDao;

    private volatile StartupDao _startupDao;

    private volatile Startup2Dao _startup2Dao;

    private volatile RenderDao _renderDao;

    private volatile InflateDao _inflateDao;

    private volatile ActionDao _actionDao;

    private volatile FunctionDao _functionDao;

    private volatile DBDao _dBDao;

    private volatile EventDao _eventDao;

    /**
     * Cache for localDataDao. local_data is the only table here with snake_case column names and
     * with its id column placed in the middle of the column list.
     */
    private volatile LocalDataDao _localDataDao;

    /**
     * Returns the helper that Room uses for all database access. The delegate defined inline
     * decides how tables are created, dropped and checked. The helper's name and factory come from
     * the caller's DatabaseConfiguration, so the file name and the SQLite backend are chosen
     * outside this method.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 7 passed to the delegate is the schema version. When the file on disk has a lower
        // version, RoomOpenHelper looks in config for migrations. If it finds none and destructive
        // fallback is allowed, it calls dropAllTables and then createAllTables.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
            // Runs on an empty database and after a destructive fallback. Every statement uses IF
            // NOT EXISTS, so running it again over tables that already exist leaves them and their
            // rows as they are. The column names, types and NOT NULL flags written here must match
            // the TableInfo maps in onValidateSchema exactly, or opening an upgraded database
            // fails validation.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // duration is the only REAL column in fps, and onValidateSchema checks it as
                // "REAL". The stackInfo, activity, fragment and exJson columns accept NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `fps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `fps` INTEGER NOT NULL, `duration` REAL NOT NULL, `stackInfo` TEXT, `currentActivityName` TEXT, `currentFragmentName` TEXT, `exJson` TEXT)");
                // The sizes, start time, cost and requestCode columns are NOT NULL, so every
                // insert through the okhttp DAO needs a value for each of them. url and exJson may
                // be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `okhttp` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `url` TEXT, `requestSize` INTEGER NOT NULL, `responseSize` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `costTime` INTEGER NOT NULL, `requestCode` INTEGER NOT NULL, `exJson` TEXT)");
                // okhttp2 repeats the okhttp columns and adds method, hostName, ipList and four
                // per-phase cost columns. hostName and ipList are TEXT NOT NULL, so writing a null
                // string into either one makes the insert fail with a constraint error.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `okhttp2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `url` TEXT, `requestSize` INTEGER NOT NULL, `responseSize` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `costTime` INTEGER NOT NULL, `requestCode` INTEGER NOT NULL, `method` TEXT, `hostName` TEXT NOT NULL, `ipList` TEXT NOT NULL, `dnsCost` INTEGER NOT NULL, `tcpCost` INTEGER NOT NULL, `tlsCost` INTEGER NOT NULL, `firstPackageCost` INTEGER NOT NULL, `exJson` TEXT)");
                // okhttp3 stores a start and an end timestamp for each phase instead of a single
                // cost. A phase duration is therefore end minus start, for example dnsEndAt 1250
                // minus dnsStartAt 1200 gives 50. It has twenty columns, which is why its
                // validation map is sized 20.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `okhttp3` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `url` TEXT, `method` TEXT, `requestSize` INTEGER NOT NULL, `responseSize` INTEGER NOT NULL, `requestCode` INTEGER NOT NULL, `hostName` TEXT NOT NULL, `ipList` TEXT NOT NULL, `startAt` INTEGER NOT NULL, `dnsStartAt` INTEGER NOT NULL, `dnsEndAt` INTEGER NOT NULL, `tcpStartAt` INTEGER NOT NULL, `tcpEndAt` INTEGER NOT NULL, `tlsStartAt` INTEGER NOT NULL, `tlsEndAt` INTEGER NOT NULL, `firstPackageStartAt` INTEGER NOT NULL, `firstPackageEndAt` INTEGER NOT NULL, `endAt` INTEGER NOT NULL, `exJson` TEXT)");
                // block is the only table with explicit DEFAULT clauses. checkInterval and
                // checkTimes default to 0, while reason, anrInfo and msgId default to NULL. The
                // validation entries for these columns carry the defaults as the strings "0" and
                // "NULL", and a change on one side without the other makes validation fail.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `block` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `blockCost` INTEGER NOT NULL, `checkInterval` INTEGER NOT NULL DEFAULT 0, `checkTimes` INTEGER NOT NULL DEFAULT 0, `reason` TEXT DEFAULT NULL, `stackInfo` TEXT, `anrInfo` TEXT DEFAULT NULL, `msgId` TEXT DEFAULT NULL, `currentActivityName` TEXT, `currentFragmentName` TEXT, `exJson` TEXT)");
                // entryMap is free TEXT; nothing here parses it or checks its format.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `startup` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `startAt` INTEGER NOT NULL, `costTime` INTEGER NOT NULL, `startType` INTEGER NOT NULL, `entryMap` TEXT, `exJson` TEXT)");
                // Apart from recordTime and startType, startup2 keeps eight INTEGER NOT NULL
                // timestamp columns for the stages from applicationStartAt to firstScreenAt. The
                // other three columns are nullable TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `startup2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `startType` INTEGER NOT NULL, `functionMap` TEXT, `firstShownActivity` TEXT, `applicationStartAt` INTEGER NOT NULL, `applicationOnCreateStartAt` INTEGER NOT NULL, `applicationOnCreateEndAt` INTEGER NOT NULL, `applicationEndAt` INTEGER NOT NULL, `launchActivityStartAt` INTEGER NOT NULL, `launchActivityRenderStartAt` INTEGER NOT NULL, `firstScreenAt` INTEGER NOT NULL, `exJson` TEXT)");
                // isFirstRender is declared INTEGER because SQLite has no boolean type, and
                // validation checks it as INTEGER.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `render` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `activityName` TEXT, `loadCost` INTEGER NOT NULL, `renderCost` INTEGER NOT NULL, `isFirstRender` INTEGER NOT NULL, `exJson` TEXT)");
                // isFirstInflate is stored as INTEGER for the same reason. pageName and pageType
                // may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `inflate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `pageName` TEXT, `pageType` TEXT, `inflateCost` INTEGER NOT NULL, `isFirstInflate` INTEGER NOT NULL, `exJson` TEXT)");
                // action, like event, is a log of mostly nullable text fields keyed by an
                // autoincrement id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `action` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `actionType` TEXT, `actionName` TEXT, `actionValue` TEXT, `exJson` TEXT)");
                // function is the only metric table without an exJson column, so it has five
                // columns, and its validation map is sized 5 to match.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `function` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `clsName` TEXT, `funcName` TEXT, `cost` INTEGER NOT NULL)");
                // This table records measured SQL activity: costTime is REAL, unlike the INTEGER
                // cost columns elsewhere, and resultCount is INTEGER NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `db` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `dbName` TEXT, `version` INTEGER NOT NULL, `tableName` TEXT, `sql` TEXT, `parameters` TEXT, `costTime` REAL NOT NULL, `resultCount` INTEGER NOT NULL, `stackInfo` TEXT, `exJson` TEXT)");
                // event has four columns, the smallest table in the schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `event` TEXT, `exJson` TEXT)");
                // Here id is declared seventh rather than first. TableInfo compares columns by
                // name, so the position in the statement does not matter to validation, but the
                // primary key flag does. Every column in local_data is NOT NULL, and status and
                // upload_times are INTEGER.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `local_data` (`record_time` INTEGER NOT NULL, `type` TEXT NOT NULL, `uuid` TEXT NOT NULL, `instance_id` TEXT NOT NULL, `process` TEXT NOT NULL, `properties` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` INTEGER NOT NULL, `upload_times` INTEGER NOT NULL)");
                // Single-row bookkeeping table that Room reads on every open to compare the stored
                // identity hash with the one passed to the helper.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one row, so running
                // createAllTables again overwrites the stored hash instead of adding a second row.
                // The literal must equal the first hash argument given to RoomOpenHelper below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ce102d11f3436b911a377d696156148c')");
            }

            // Called only for a destructive fallback migration. All fourteen tables are removed,
            // which deletes every stored metric, and room_master_table is left in place. The table
            // list must match createAllTables, or a dropped and recreated database keeps a
            // leftover table.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `fps`");
                _db.execSQL("DROP TABLE IF EXISTS `okhttp`");
                _db.execSQL("DROP TABLE IF EXISTS `okhttp2`");
                _db.execSQL("DROP TABLE IF EXISTS `okhttp3`");
                _db.execSQL("DROP TABLE IF EXISTS `block`");
                _db.execSQL("DROP TABLE IF EXISTS `startup`");
                _db.execSQL("DROP TABLE IF EXISTS `startup2`");
                _db.execSQL("DROP TABLE IF EXISTS `render`");
                _db.execSQL("DROP TABLE IF EXISTS `inflate`");
                _db.execSQL("DROP TABLE IF EXISTS `action`");
                _db.execSQL("DROP TABLE IF EXISTS `function`");
                _db.execSQL("DROP TABLE IF EXISTS `db`");
                _db.execSQL("DROP TABLE IF EXISTS `event`");
                _db.execSQL("DROP TABLE IF EXISTS `local_data`");
                // mCallbacks is inherited and may be null when no callbacks were registered. The
                // indexed loop fetches the size once and notifies each callback in registration
                // order after the drops are done.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Fires once, after a brand new database has been created, and only forwards to the
            // registered callbacks; no rows are seeded here.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open, after creation or migration.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set first because the invalidation tracker and the callbacks that
                // run next may reach the database through this instance.
                mDatabase = _db;
                // Prepares the tracker's bookkeeping on this connection, so that later writes to
                // the fourteen tracked tables can be reported to observers.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // Callbacks see the database only after the tracker is set up, so any
                        // query they issue is already tracked.
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs before any migration step. The schema declares no FTS tables, so the call only
            // clears triggers Room would have added for such tables; it is kept so that migrations
            // start from a trigger-free state.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // No work is needed after a migration; validation has already run by the time this is
            // called.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Called after migrations to confirm that the upgraded tables match this schema. It
            // checks the tables one by one in the same order as createAllTables and returns at the
            // first mismatch, so a report names only one table even if several differ. A failed
            // result makes Room throw when it opens the database.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The capacity equals the number of columns that follow, eight for fps. Each map
                // holds every column of one table, keyed by column name.
                final HashMap<String, TableInfo.Column> _columnsFps = new HashMap<String, TableInfo.Column>(8);
                // The Column arguments are name, declared type, NOT NULL flag, primary key
                // position, default value and origin. A primary key position of 1 marks id as the
                // only key column; 0 means the column is not part of the key.
                _columnsFps.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFps.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFps.put("fps", new TableInfo.Column("fps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFps.put("duration", new TableInfo.Column("duration", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFps.put("stackInfo", new TableInfo.Column("stackInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFps.put("currentActivityName", new TableInfo.Column("currentActivityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFps.put("currentFragmentName", new TableInfo.Column("currentFragmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFps.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No foreign keys are declared, so an empty set is expected. Adding a REFERENCES
                // clause to the CREATE statement would need a matching entry here.
                final HashSet<TableInfo.ForeignKey> _foreignKeysFps = new HashSet<TableInfo.ForeignKey>(0);
                // No indices are expected. An index created in createAllTables or in a migration
                // would make TableInfo.read report it and fail this comparison unless it is listed
                // here.
                final HashSet<TableInfo.Index> _indicesFps = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFps = new TableInfo("fps", _columnsFps, _foreignKeysFps, _indicesFps);
                final TableInfo _existingFps = TableInfo.read(_db, "fps");
                // TableInfo equality compares table name, columns, foreign keys and indices. A
                // column that differs only in nullability or in its default value is enough to
                // fail.
                if (!_infoFps.equals(_existingFps)) {
                    // The message names the table and the entity class, then prints the expected
                    // and the found shape, so a failed open shows the exact difference.
                    return new RoomOpenHelper.ValidationResult(false, "fps(com.ralnevan.core.tools.dispatcher.storage.entity.FpsEntity).\n"
                            + " Expected:\n" + _infoFps + "\n"
                            + " Found:\n" + _existingFps);
                }
                // okhttp has nine columns: id, recordTime, url and the five numeric NOT NULL
                // fields, plus exJson.
                final HashMap<String, TableInfo.Column> _columnsOkhttp = new HashMap<String, TableInfo.Column>(9);
                _columnsOkhttp.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp.put("requestSize", new TableInfo.Column("requestSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp.put("responseSize", new TableInfo.Column("responseSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp.put("costTime", new TableInfo.Column("costTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp.put("requestCode", new TableInfo.Column("requestCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOkhttp = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOkhttp = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOkhttp = new TableInfo("okhttp", _columnsOkhttp, _foreignKeysOkhttp, _indicesOkhttp);
                final TableInfo _existingOkhttp = TableInfo.read(_db, "okhttp");
                if (!_infoOkhttp.equals(_existingOkhttp)) {
                    return new RoomOpenHelper.ValidationResult(false, "okhttp(com.ralnevan.core.tools.dispatcher.storage.entity.OkHttpEntity).\n"
                            + " Expected:\n" + _infoOkhttp + "\n"
                            + " Found:\n" + _existingOkhttp);
                }
                // Sixteen entries, matching the sixteen columns in the okhttp2 CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsOkhttp2 = new HashMap<String, TableInfo.Column>(16);
                _columnsOkhttp2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp2.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp2.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp2.put("requestSize", new TableInfo.Column("requestSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp2.put("responseSize", new TableInfo.Column("responseSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp2.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp2.put("costTime", new TableInfo.Column("costTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp2.put("requestCode", new TableInfo.Column("requestCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp2.put("method", new TableInfo.Column("method", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // hostName and ipList are checked with notNull true here, matching their TEXT NOT
                // NULL declarations; method is left nullable.
                _columnsOkhttp2.put("hostName", new TableInfo.Column("hostName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp2.put("ipList", new TableInfo.Column("ipList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp2.put("dnsCost", new TableInfo.Column("dnsCost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp2.put("tcpCost", new TableInfo.Column("tcpCost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp2.put("tlsCost", new TableInfo.Column("tlsCost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp2.put("firstPackageCost", new TableInfo.Column("firstPackageCost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp2.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOkhttp2 = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOkhttp2 = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOkhttp2 = new TableInfo("okhttp2", _columnsOkhttp2, _foreignKeysOkhttp2, _indicesOkhttp2);
                final TableInfo _existingOkhttp2 = TableInfo.read(_db, "okhttp2");
                if (!_infoOkhttp2.equals(_existingOkhttp2)) {
                    return new RoomOpenHelper.ValidationResult(false, "okhttp2(com.ralnevan.core.tools.dispatcher.storage.entity.OkHttpEntity2).\n"
                            + " Expected:\n" + _infoOkhttp2 + "\n"
                            + " Found:\n" + _existingOkhttp2);
                }
                // Twenty entries for okhttp3. The eleven timestamp columns from startAt to endAt
                // are all checked as INTEGER NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsOkhttp3 = new HashMap<String, TableInfo.Column>(20);
                _columnsOkhttp3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp3.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp3.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp3.put("method", new TableInfo.Column("method", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp3.put("requestSize", new TableInfo.Column("requestSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp3.put("responseSize", new TableInfo.Column("responseSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp3.put("requestCode", new TableInfo.Column("requestCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp3.put("hostName", new TableInfo.Column("hostName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp3.put("ipList", new TableInfo.Column("ipList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp3.put("startAt", new TableInfo.Column("startAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp3.put("dnsStartAt", new TableInfo.Column("dnsStartAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp3.put("dnsEndAt", new TableInfo.Column("dnsEndAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp3.put("tcpStartAt", new TableInfo.Column("tcpStartAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp3.put("tcpEndAt", new TableInfo.Column("tcpEndAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp3.put("tlsStartAt", new TableInfo.Column("tlsStartAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp3.put("tlsEndAt", new TableInfo.Column("tlsEndAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp3.put("firstPackageStartAt", new TableInfo.Column("firstPackageStartAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp3.put("firstPackageEndAt", new TableInfo.Column("firstPackageEndAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp3.put("endAt", new TableInfo.Column("endAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOkhttp3.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOkhttp3 = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOkhttp3 = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOkhttp3 = new TableInfo("okhttp3", _columnsOkhttp3, _foreignKeysOkhttp3, _indicesOkhttp3);
                final TableInfo _existingOkhttp3 = TableInfo.read(_db, "okhttp3");
                if (!_infoOkhttp3.equals(_existingOkhttp3)) {
                    return new RoomOpenHelper.ValidationResult(false, "okhttp3(com.ralnevan.core.tools.dispatcher.storage.entity.OkHttpEntity3).\n"
                            + " Expected:\n" + _infoOkhttp3 + "\n"
                            + " Found:\n" + _existingOkhttp3);
                }
                // Twelve entries for block. Its defaults are checked as well, so the DEFAULT
                // clauses in the CREATE statement are part of the contract.
                final HashMap<String, TableInfo.Column> _columnsBlock = new HashMap<String, TableInfo.Column>(12);
                _columnsBlock.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBlock.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBlock.put("blockCost", new TableInfo.Column("blockCost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The default is given as the SQL text "0", the same text as DEFAULT 0 in the
                // CREATE statement, and is compared to what SQLite reports for the column.
                _columnsBlock.put("checkInterval", new TableInfo.Column("checkInterval", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsBlock.put("checkTimes", new TableInfo.Column("checkTimes", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                // The string "NULL" stands for the declared DEFAULT NULL clause. A Java null would
                // mean no DEFAULT clause at all, which is the case for stackInfo below.
                _columnsBlock.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
                _columnsBlock.put("stackInfo", new TableInfo.Column("stackInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBlock.put("anrInfo", new TableInfo.Column("anrInfo", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
                _columnsBlock.put("msgId", new TableInfo.Column("msgId", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
                _columnsBlock.put("currentActivityName", new TableInfo.Column("currentActivityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBlock.put("currentFragmentName", new TableInfo.Column("currentFragmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBlock.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBlock = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBlock = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBlock = new TableInfo("block", _columnsBlock, _foreignKeysBlock, _indicesBlock);
                final TableInfo _existingBlock = TableInfo.read(_db, "block");
                if (!_infoBlock.equals(_existingBlock)) {
                    return new RoomOpenHelper.ValidationResult(false, "block(com.ralnevan.core.tools.dispatcher.storage.entity.BlockEntity).\n"
                            + " Expected:\n" + _infoBlock + "\n"
                            + " Found:\n" + _existingBlock);
                }
                // Seven entries for startup. entryMap and exJson are the only nullable ones.
                final HashMap<String, TableInfo.Column> _columnsStartup = new HashMap<String, TableInfo.Column>(7);
                _columnsStartup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStartup.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStartup.put("startAt", new TableInfo.Column("startAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStartup.put("costTime", new TableInfo.Column("costTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStartup.put("startType", new TableInfo.Column("startType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStartup.put("entryMap", new TableInfo.Column("entryMap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStartup.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStartup = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStartup = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStartup = new TableInfo("startup", _columnsStartup, _foreignKeysStartup, _indicesStartup);
                final TableInfo _existingStartup = TableInfo.read(_db, "startup");
                if (!_infoStartup.equals(_existingStartup)) {
                    return new RoomOpenHelper.ValidationResult(false, "startup(com.ralnevan.core.tools.dispatcher.storage.entity.StartupEntity).\n"
                            + " Expected:\n" + _infoStartup + "\n"
                            + " Found:\n" + _existingStartup);
                }
                // Thirteen entries, matching the thirteen columns of startup2.
                final HashMap<String, TableInfo.Column> _columnsStartup2 = new HashMap<String, TableInfo.Column>(13);
                _columnsStartup2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStartup2.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStartup2.put("startType", new TableInfo.Column("startType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStartup2.put("functionMap", new TableInfo.Column("functionMap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStartup2.put("firstShownActivity", new TableInfo.Column("firstShownActivity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStartup2.put("applicationStartAt", new TableInfo.Column("applicationStartAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStartup2.put("applicationOnCreateStartAt", new TableInfo.Column("applicationOnCreateStartAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStartup2.put("applicationOnCreateEndAt", new TableInfo.Column("applicationOnCreateEndAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStartup2.put("applicationEndAt", new TableInfo.Column("applicationEndAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStartup2.put("launchActivityStartAt", new TableInfo.Column("launchActivityStartAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStartup2.put("launchActivityRenderStartAt", new TableInfo.Column("launchActivityRenderStartAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStartup2.put("firstScreenAt", new TableInfo.Column("firstScreenAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStartup2.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStartup2 = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStartup2 = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStartup2 = new TableInfo("startup2", _columnsStartup2, _foreignKeysStartup2, _indicesStartup2);
                final TableInfo _existingStartup2 = TableInfo.read(_db, "startup2");
                if (!_infoStartup2.equals(_existingStartup2)) {
                    return new RoomOpenHelper.ValidationResult(false, "startup2(com.ralnevan.core.tools.dispatcher.storage.entity.StartupEntity2).\n"
                            + " Expected:\n" + _infoStartup2 + "\n"
                            + " Found:\n" + _existingStartup2);
                }
                // Seven entries. isFirstRender is checked as INTEGER NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsRender = new HashMap<String, TableInfo.Column>(7);
                _columnsRender.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRender.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRender.put("activityName", new TableInfo.Column("activityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRender.put("loadCost", new TableInfo.Column("loadCost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRender.put("renderCost", new TableInfo.Column("renderCost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRender.put("isFirstRender", new TableInfo.Column("isFirstRender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRender.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRender = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRender = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRender = new TableInfo("render", _columnsRender, _foreignKeysRender, _indicesRender);
                final TableInfo _existingRender = TableInfo.read(_db, "render");
                if (!_infoRender.equals(_existingRender)) {
                    return new RoomOpenHelper.ValidationResult(false, "render(com.ralnevan.core.tools.dispatcher.storage.entity.RenderEntity).\n"
                            + " Expected:\n" + _infoRender + "\n"
                            + " Found:\n" + _existingRender);
                }
                // Seven entries. inflateCost and isFirstInflate are the NOT NULL numeric columns.
                final HashMap<String, TableInfo.Column> _columnsInflate = new HashMap<String, TableInfo.Column>(7);
                _columnsInflate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInflate.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInflate.put("pageName", new TableInfo.Column("pageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInflate.put("pageType", new TableInfo.Column("pageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInflate.put("inflateCost", new TableInfo.Column("inflateCost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInflate.put("isFirstInflate", new TableInfo.Column("isFirstInflate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInflate.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysInflate = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesInflate = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoInflate = new TableInfo("inflate", _columnsInflate, _foreignKeysInflate, _indicesInflate);
                final TableInfo _existingInflate = TableInfo.read(_db, "inflate");
                if (!_infoInflate.equals(_existingInflate)) {
                    return new RoomOpenHelper.ValidationResult(false, "inflate(com.ralnevan.core.tools.dispatcher.storage.entity.InflateEntity).\n"
                            + " Expected:\n" + _infoInflate + "\n"
                            + " Found:\n" + _existingInflate);
                }
                // Six entries. Every column except id and recordTime is nullable TEXT.
                final HashMap<String, TableInfo.Column> _columnsAction = new HashMap<String, TableInfo.Column>(6);
                _columnsAction.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAction.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAction.put("actionType", new TableInfo.Column("actionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAction.put("actionName", new TableInfo.Column("actionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAction.put("actionValue", new TableInfo.Column("actionValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAction.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAction = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAction = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAction = new TableInfo("action", _columnsAction, _foreignKeysAction, _indicesAction);
                final TableInfo _existingAction = TableInfo.read(_db, "action");
                if (!_infoAction.equals(_existingAction)) {
                    return new RoomOpenHelper.ValidationResult(false, "action(com.ralnevan.core.tools.dispatcher.storage.entity.ActionEntity).\n"
                            + " Expected:\n" + _infoAction + "\n"
                            + " Found:\n" + _existingAction);
                }
                // Five entries, since function has no exJson. cost is the single NOT NULL
                // measurement.
                final HashMap<String, TableInfo.Column> _columnsFunction = new HashMap<String, TableInfo.Column>(5);
                _columnsFunction.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFunction.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFunction.put("clsName", new TableInfo.Column("clsName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFunction.put("funcName", new TableInfo.Column("funcName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFunction.put("cost", new TableInfo.Column("cost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFunction = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFunction = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFunction = new TableInfo("function", _columnsFunction, _foreignKeysFunction, _indicesFunction);
                final TableInfo _existingFunction = TableInfo.read(_db, "function");
                if (!_infoFunction.equals(_existingFunction)) {
                    return new RoomOpenHelper.ValidationResult(false, "function(com.ralnevan.core.tools.dispatcher.storage.entity.FunctionEntity).\n"
                            + " Expected:\n" + _infoFunction + "\n"
                            + " Found:\n" + _existingFunction);
                }
                // Eleven entries for the db table. version and resultCount are INTEGER NOT NULL,
                // and costTime is REAL NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsDb = new HashMap<String, TableInfo.Column>(11);
                _columnsDb.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDb.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDb.put("dbName", new TableInfo.Column("dbName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDb.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDb.put("tableName", new TableInfo.Column("tableName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDb.put("sql", new TableInfo.Column("sql", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDb.put("parameters", new TableInfo.Column("parameters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // REAL here must match the CREATE statement; declaring it INTEGER on one side only
                // would fail validation.
                _columnsDb.put("costTime", new TableInfo.Column("costTime", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDb.put("resultCount", new TableInfo.Column("resultCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDb.put("stackInfo", new TableInfo.Column("stackInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDb.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDb = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDb = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDb = new TableInfo("db", _columnsDb, _foreignKeysDb, _indicesDb);
                final TableInfo _existingDb = TableInfo.read(_db, "db");
                if (!_infoDb.equals(_existingDb)) {
                    return new RoomOpenHelper.ValidationResult(false, "db(com.ralnevan.core.tools.dispatcher.storage.entity.DBEntity).\n"
                            + " Expected:\n" + _infoDb + "\n"
                            + " Found:\n" + _existingDb);
                }
                // Four entries: id, recordTime, event and exJson.
                final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(4);
                _columnsEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("event", new TableInfo.Column("event", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEvent.put("exJson", new TableInfo.Column("exJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEvent = new TableInfo("event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
                final TableInfo _existingEvent = TableInfo.read(_db, "event");
                if (!_infoEvent.equals(_existingEvent)) {
                    return new RoomOpenHelper.ValidationResult(false, "event(com.ralnevan.core.tools.dispatcher.storage.entity.EventEntity).\n"
                            + " Expected:\n" + _infoEvent + "\n"
                            + " Found:\n" + _existingEvent);
                }
                // Nine entries, all NOT NULL. Because this is a map keyed by name, listing id
                // seventh still matches the table.
                final HashMap<String, TableInfo.Column> _columnsLocalData = new HashMap<String, TableInfo.Column>(9);
                _columnsLocalData.put("record_time", new TableInfo.Column("record_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalData.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalData.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalData.put("instance_id", new TableInfo.Column("instance_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalData.put("process", new TableInfo.Column("process", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalData.put("properties", new TableInfo.Column("properties", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Position 1 still marks id as the first and only primary key column, even though
                // it is not the first column declared.
                _columnsLocalData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalData.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalData.put("upload_times", new TableInfo.Column("upload_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalData = new TableInfo("local_data", _columnsLocalData, _foreignKeysLocalData, _indicesLocalData);
                final TableInfo _existingLocalData = TableInfo.read(_db, "local_data");
                if (!_infoLocalData.equals(_existingLocalData)) {
                    return new RoomOpenHelper.ValidationResult(false, "local_data(com.ralnevan.core.tools.dispatcher.storage.entity.LocalDataEntity).\n"
                            + " Expected:\n" + _infoLocalData + "\n"
                            + " Found:\n" + _existingLocalData);
                }
                // Reached only after all fourteen tables have matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ce102d11f3436b911a377d696156148c", "053221f22cf5b78a0c79edaea3e24372");
        // The RoomOpenHelper is installed as the callback, so the SQLite layer calls back into the
        // delegate above when it creates, upgrades or opens the file.
        final SupportSQLiteOpenHelper.Configuration _helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openHelper)
        .build();
        // The factory from config builds the concrete helper, so the storage backend can be
        // swapped without changing this class.
        return config.sqliteOpenHelperFactory.create(_helperConfig);
    }

    /**
     * Supplies the tracker that tells observers which tables changed after a write.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // All fourteen tables are tracked. A table added to createAllTables but left out of this
        // list would never notify observers of its changes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "fps","okhttp","okhttp2","okhttp3","block","startup","startup2","render","inflate","action","function","db","event","local_data");
    }

    /**
     * Removes every row from all fourteen tables while keeping the schema. It blocks while it
     * runs, which is why the main thread is rejected.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        // Opening the writable database here also runs creation or migration if the file has not
        // been opened yet.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The deletes run in one transaction, so either all fourteen tables are emptied or, if
            // one statement fails, none of them are.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `fps`");
            _db.execSQL("DELETE FROM `okhttp`");
            _db.execSQL("DELETE FROM `okhttp2`");
            _db.execSQL("DELETE FROM `okhttp3`");
            _db.execSQL("DELETE FROM `block`");
            _db.execSQL("DELETE FROM `startup`");
            _db.execSQL("DELETE FROM `startup2`");
            _db.execSQL("DELETE FROM `render`");
            _db.execSQL("DELETE FROM `inflate`");
            _db.execSQL("DELETE FROM `action`");
            _db.execSQL("DELETE FROM `function`");
            _db.execSQL("DELETE FROM `db`");
            _db.execSQL("DELETE FROM `event`");
            _db.execSQL("DELETE FROM `local_data`");
            // Without this mark, endTransaction rolls the deletes back.
            super.setTransactionSuccessful();
        } finally {
            // Ends the transaction whether or not the deletes succeeded. The cleanup that follows
            // runs even after a failure.
            super.endTransaction();
            // Forces a full checkpoint so that the deleted pages are written from the write-ahead
            // log into the main file. The cursor is closed at once because only the side effect is
            // wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If this call was nested inside an outer
            // transaction, inTransaction is still true, VACUUM is skipped, and the file keeps its
            // size until a later clear.
            if (!_db.inTransaction()) {
                // Rebuilds the file to give the freed space back to the filesystem.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked lazy creation: the unlocked read serves the common case, and the check under
     * the lock makes sure that two racing callers end up with one FpsDao_Impl.
     */
    @Override
    public FpsDao fpsDao() {
        if (_fpsDao != null) {
            return _fpsDao;
        } else {
            synchronized(this) {
                // Checked again inside the lock because another thread may have built the DAO
                // between the first check and acquiring the lock.
                if(_fpsDao == null) {
                    _fpsDao = new FpsDao_Impl(this);
                }
                // Returned inside the lock, so the caller gets the instance written here or the
                // one written by the thread that won the race.
                return _fpsDao;
            }
        }
    }

    /**
     * Same double-checked pattern as fpsDao, for the okhttp table.
     */
    @Override
    public OkHttpDao okHttpDao() {
        if (_okHttpDao != null) {
            return _okHttpDao;
        } else {
            synchronized(this) {
                if(_okHttpDao == null) {
                    _okHttpDao = new OkHttpDao_Impl(this);
                }
                return _okHttpDao;
            }
        }
    }

    /**
     * Builds OkHttp2Dao_Impl once and caches it in _okHttp2Dao.
     */
    @Override
    public OkHttp2Dao okHttp2Dao() {
        if (_okHttp2Dao != null) {
            return _okHttp2Dao;
        } else {
            synchronized(this) {
                if(_okHttp2Dao == null) {
                    _okHttp2Dao = new OkHttp2Dao_Impl(this);
                }
                return _okHttp2Dao;
            }
        }
    }

    /**
     * Builds OkHttp3Dao_Impl once, under the same lock on this instance that every other accessor
     * uses.
     */
    @Override
    public OkHttp3Dao okHttp3Dao() {
        if (_okHttp3Dao != null) {
            return _okHttp3Dao;
        } else {
            synchronized(this) {
                if(_okHttp3Dao == null) {
                    _okHttp3Dao = new OkHttp3Dao_Impl(this);
                }
                return _okHttp3Dao;
            }
        }
    }

    /**
     * Lazily builds and caches the block DAO; after the first call, later calls skip the lock.
     */
    @Override
    public BlockDao blockDao() {
        if (_blockDao != null) {
            return _blockDao;
        } else {
            synchronized(this) {
                if(_blockDao == null) {
                    _blockDao = new BlockDao_Impl(this);
                }
                return _blockDao;
            }
        }
    }

    /**
     * Lazily builds the startup DAO with the same two-step check.
     */
    @Override
    public StartupDao startupDao() {
        if (_startupDao != null) {
            return _startupDao;
        } else {
            synchronized(this) {
                if(_startupDao == null) {
                    _startupDao = new StartupDao_Impl(this);
                }
                return _startupDao;
            }
        }
    }

    /**
     * Overrides startupDao2 from APMDatabase and returns a Startup2Dao backed by the startup2
     * table's DAO implementation.
     */
    @Override
    public Startup2Dao startupDao2() {
        if (_startup2Dao != null) {
            return _startup2Dao;
        } else {
            synchronized(this) {
                if(_startup2Dao == null) {
                    _startup2Dao = new Startup2Dao_Impl(this);
                }
                return _startup2Dao;
            }
        }
    }

    /**
     * Lazily builds and caches the render DAO.
     */
    @Override
    public RenderDao renderDao() {
        if (_renderDao != null) {
            return _renderDao;
        } else {
            synchronized(this) {
                if(_renderDao == null) {
                    _renderDao = new RenderDao_Impl(this);
                }
                return _renderDao;
            }
        }
    }

    /**
     * Lazily builds and caches the inflate DAO.
     */
    @Override
    public InflateDao inflateDao() {
        if (_inflateDao != null) {
            return _inflateDao;
        } else {
            synchronized(this) {
                if(_inflateDao == null) {
                    _inflateDao = new InflateDao_Impl(this);
                }
                return _inflateDao;
            }
        }
    }

    /**
     * Lazily builds and caches the action DAO.
     */
    @Override
    public ActionDao actionDao() {
        if (_actionDao != null) {
            return _actionDao;
        } else {
            synchronized(this) {
                if(_actionDao == null) {
                    _actionDao = new ActionDao_Impl(this);
                }
                return _actionDao;
            }
        }
    }

    /**
     * functionData is the accessor for FunctionDao; it follows the same cache-then-lock pattern as
     * the others.
     */
    @Override
    public FunctionDao functionData() {
        if (_functionDao != null) {
            return _functionDao;
        } else {
            synchronized(this) {
                if(_functionDao == null) {
                    _functionDao = new FunctionDao_Impl(this);
                }
                return _functionDao;
            }
        }
    }

    /**
     * Lazily builds and caches the DAO for the db table.
     */
    @Override
    public DBDao dbDao() {
        if (_dBDao != null) {
            return _dBDao;
        } else {
            synchronized(this) {
                if(_dBDao == null) {
                    _dBDao = new DBDao_Impl(this);
                }
                return _dBDao;
            }
        }
    }

    /**
     * Lazily builds and caches the event DAO.
     */
    @Override
    public EventDao eventDao() {
        if (_eventDao != null) {
            return _eventDao;
        } else {
            synchronized(this) {
                if(_eventDao == null) {
                    _eventDao = new EventDao_Impl(this);
                }
                return _eventDao;
            }
        }
    }

    /**
     * Lazily builds and caches the local_data DAO. Every accessor locks on this same instance, so
     * first-time creation of different DAOs is serialized.
     */
    @Override
    public LocalDataDao localDataDao() {
        if (_localDataDao != null) {
            return _localDataDao;
        } else {
            synchronized(this) {
                if(_localDataDao == null) {
                    _localDataDao = new LocalDataDao_Impl(this);
                }
                return _localDataDao;
            }
        }
    }
}

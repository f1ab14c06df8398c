/*
 * Builds the one-table message database behind AppDatabase for Room: a version 1 delegate creates
 * or drops room_message, and on open stores the database and starts the invalidation tracker
 * before the registered callbacks run. clearAllTables deletes every row inside a transaction, and
 * getMsgDao returns the DAO built on first use.
 */
package com.obrovan.base.miim.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import room.payload.RoomMessageDao
import room.payload.RoomMessageDao_Impl

/**
 * What Room's compiler would generate for AppDatabase (Room finds it by the _Impl name): the
 * room_message table, the invalidation tracker and the DAO (RoomMessageDao_Impl).
 */
class AppDatabase_Impl : AppDatabase() {

    /**
     * Kotlin's lazy is synchronized by default, so one RoomMessageDao_Impl is built even when
     * several threads ask at once.
     */
    private val roomMessageDao: RoomMessageDao by lazy { RoomMessageDao_Impl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The two equal strings are the identity and legacy hashes RoomOpenHelper checks against
        // the database on open.
        val openHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // msgType, count, level and duration are NOT NULL, so every row must carry values
                // for them; the other columns accept null.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `room_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`msgType` INTEGER NOT NULL, `senderUid` INTEGER, `roomId` TEXT, `nickname` TEXT, `avatar` TEXT, " +
                        "`content` TEXT, `extra` TEXT, `title` TEXT, `timestamp` INTEGER, `count` INTEGER NOT NULL, " +
                        "`giftName` TEXT, `level` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `text` TEXT)"
                )
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `room_message`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                // A null callback list, when none were registered, skips the loop through the safe
                // call.
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Set before the tracker is initialized and the callbacks run, so both see the
                // opened database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, "obrovan_im_database_1", "obrovan_im_database_1")
        val helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(openHelper).build()
        return config.sqliteOpenHelperFactory.create(helperConfig)
    }

    override fun createInvalidationTracker() =
        InvalidationTracker(this, HashMap(), HashMap(), "room_message")

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        // runInTransaction makes the delete one unit that is committed whole or not at all.
        runInTransaction { db.execSQL("DELETE FROM `room_message`") }
    }

    override fun getMsgDao() = roomMessageDao
}

/*
 * Keeps one Room database of room messages per user, naming the file after the current uid and
 * swapping databases when that uid changes. getDbFileName derives the name and buildDatabase opens
 * it. On each call, getInstance compares the current name with the cached one.
 */
package com.obrovan.base.miim.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.tencent.mars.comm.PlatformComm
import com.tencent.mars.xlog.Log
import room.payload.RoomMessageBean
import room.payload.RoomMessageDao
import session.UserSession
import app.strings.isNullText
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

@Database(entities = [RoomMessageBean::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getMsgDao(): RoomMessageDao


    companion object {
        /**
         * Built when the companion is first used, and rebuilt by getInstance when the uid gives a
         * different file name. The executor's queue is
         * unbounded, so it never grows past 4 threads toward 8. Idle threads above the core count
         * live 60 ms.
         */
        @Volatile
        private var dbFileName: String = getDbFileName()
        /**
         * Declared after dbFileName because property initializers run in order and this one reads
         * it.
         */
        private var INSTANCE: AppDatabase = buildDatabase(dbFileName)

        private fun buildDatabase(fileName: String): AppDatabase = Room.databaseBuilder(PlatformComm.context,AppDatabase::class.java,fileName)
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries()
            .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
            .fallbackToDestructiveMigrationOnDowngrade()
            .setQueryExecutor(ThreadPoolExecutor(4, 8, 60,
                TimeUnit.MILLISECONDS, LinkedBlockingQueue()))
            .build()

        @Synchronized
        fun getInstance(): AppDatabase {
            val fileName = getDbFileName()
            if (fileName != dbFileName) {
                // Closing and rebuilding happen under the lock, so two concurrent callers cannot
                // both build a database for the same new name.
                INSTANCE.close()
                INSTANCE = buildDatabase(fileName)
                dbFileName = fileName
            }
            return INSTANCE
        }
        fun getDbFileName(): String {
            val uid = UserSession.getUid()
            Log.i("AppDatabase", "AppDatabase  ====>${uid}")
            // For uid 42 this gives im_zy_42.db. When isNullText is true for the uid, every caller
            // shares im_zy_tech_msg.db.
            val fileName = if (!uid.isNullText()) "im_zy_$uid" else "im_zy_tech_msg"
            return "$fileName.db"
        }

    }
}

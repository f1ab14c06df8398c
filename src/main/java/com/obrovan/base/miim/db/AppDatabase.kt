package com.obrovan.base.miim.db

import androidx.room.Room
import androidx.room.RoomDatabase
import com.tencent.mars.comm.PlatformComm
import com.tencent.mars.xlog.Log
import room.payload.MessageTimeResolver
import session.UserSession
import app.strings.isNullText
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

abstract class AppDatabase : RoomDatabase() {

    abstract fun getMsgDao(): MessageTimeResolver


    companion object {
        /**
         * Built once, when the companion is first used. The file name is taken from the uid at
         * that moment, so a later uid change keeps the same file. The executor's queue is
         * unbounded, so it never grows past 4 threads toward 8. Idle threads above the core count
         * live 60 ms.
         */
        private val INSTANCE: AppDatabase = Room.databaseBuilder(PlatformComm.context,AppDatabase::class.java,getDbFileName())
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries()
            .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
            .fallbackToDestructiveMigrationOnDowngrade()
            .setQueryExecutor(ThreadPoolExecutor(4, 8, 60,
                TimeUnit.MILLISECONDS, LinkedBlockingQueue()))
            .build()

        fun getInstance(): AppDatabase {
            return INSTANCE
        }
        fun getDbFileName(): String {
            val uid = UserSession.getUid()
            Log.i("AppDatabase", "AppDatabase  ====>${uid}")
            // For example, uid 42 gives "im_zy_42.db". When isNullText(uid) holds, all users share
            // "im_zy_tech_msg.db".
            val fileName = if (!uid.isNullText()) "im_zy_$uid" else "im_zy_tech_msg"
            return "$fileName.db"
        }

    }
}

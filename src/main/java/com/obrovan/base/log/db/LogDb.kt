/*
 * Lazily opens a single Room database for local log records and hands it out only while logging to
 * a database is allowed. getInstance checks isEnabled first. It then uses double-checked locking
 * on the companion, so createDatabase runs only while no instance is stored. inTransaction wraps a
 * caller's block in a Room transaction on that instance. A failed build sets creationFailed, which
 * turns isEnabled off, so later calls return null instead of retrying.
 */
package com.obrovan.base.log.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.log.LogHub
import app.log.logger
import app.log.ProcessInfo
import app.timing.LogDao
import track.TrackRecord

/**
 * 本地日志数据库。
 *
 */
@Database(entities = [TrackRecord::class], version = 1, exportSchema = false)
abstract class LogDb : RoomDatabase() {
    /**
     * 获取本地日志数据库相关操作。
     *
     * @return 数据库操作
     */
    abstract fun getLogDao(): LogDao?

    companion object {
        private const val TAG = "LogDb"

        /**
         * 数据库文件名。
         */
        val dbName = "app_log"

        /**
         * `创建或打开本地数据库缓存的地方`
         */
        @Volatile
        private var instance: LogDb? = null
            // Only createDatabase writes this field, and it does so under the companion lock taken
            // in getInstance.
            private set

        /**
         * Whether create the database failed.
         */
        private var creationFailed: Boolean = false

        /**
         * Create local log database.
         *
         * @return LogDb instance if successfully.
         * @see creationFailed
         */
        private fun createDatabase(): LogDb? {
            val context = LogHub.getContext()
            // A null context returns null without setting creationFailed, so a later getInstance
            // call tries again.
            if (null != context) {
                logger.info(TAG, "getInstance :: creating $dbName")
                try {
                    val builder =
                            Room
                                    .databaseBuilder(
                                            context, LogDb::class.java, dbName)
                                    .fallbackToDestructiveMigration().allowMainThreadQueries()
                    instance = builder.setJournalMode(RoomDatabase.JournalMode.AUTOMATIC).build()
                    logger.info(TAG, "getInstance :: created database")
                    creationFailed = false
                } catch (e: Exception) {
                    logger.error(TAG, "getInstance :: create failed with exception")
                    e.printStackTrace()
                    // Only a successful build here clears creationFailed, and isEnabled guards the
                    // only path back here, so once set it stays true for the life of the process.
                    creationFailed = true
                }
            } else {
                logger.wtf(TAG, "getInstance :: context is null")
            }
            return instance
        }

        private fun runBlockInTransaction(block: ((db: LogDb) -> Unit)?, db: LogDb) {
            if (LogHub.defaultConfig.debug) {
                logger.verbose(TAG, "inTransaction :: running in transaction")
            }
            // A null block is skipped, leaving an empty transaction.
            block?.invoke(db)
        }

        /**
         * 初始化数据库。
         *
         * @return `LogDb` 实例，可能为空
         */
        fun getInstance(): LogDb? {
            if (!isEnabled) {
                return null
            }
            var instance = this.instance
            if (null == instance) {
                synchronized(this) {
                    // Rechecked under the lock because another thread may have set creationFailed
                    // while this one waited.
                    if (!isEnabled) {
                        return null
                    }
                    instance = this.instance
                    if (null == instance) {
                        instance =
                                this.createDatabase()
                    }
                }
            }
            return instance
        }

        /**
         * 添加事务。
         *
         * @param block 在事务中执行的操作
         */
        fun inTransaction(block: ((db: LogDb) -> Unit)?) {
            // When no database is available the block is never run, and the failure is only
            // logged.
            getInstance()?.let { db ->
                db.runInTransaction {
                    runBlockInTransaction(block, db)
                }
            }
                    ?: run {
                        logger.wtf(TAG, "inTransaction :: _instance is null")
                    }
        }

        /**
         * 当 [LogHub.instance] 可调试、[LogHub.defaultConfig] 开启了写入数据库、
         * 此进程为主进程或 `enableDbForMultiProcess == true`，且数据库未创建失败时可用。
         *
         */
        val isEnabled: Boolean
            get() {
                if (!LogHub.isDebuggable) return false
                val cfg =
                        LogHub.defaultConfig
                // All three conditions must hold. For example, a debuggable build in a secondary
                // process with writeToDb on but enableDbForMultiProcess off gets false.
                return (cfg.writeToDb
                        && (ProcessInfo.isMainProcess || cfg.enableDbForMultiProcess)
                        && !creationFailed)
            }
    }
}

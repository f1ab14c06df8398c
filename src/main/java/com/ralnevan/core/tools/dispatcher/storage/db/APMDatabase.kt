/*
 * Defines the Room database for all stored performance records and hands out one DAO per table. It
 * builds a single shared instance on the first request, so every DAO works on the same open
 * database. Files at versions 1 to 6 reach version 7 by running the migrations in order, and a
 * version with no migration path, including a downgrade, has its tables dropped and recreated.
 * Each migration catches SQLiteException and only prints it, which leaves Room's own check of the
 * upgraded schema to decide whether the open succeeds.
 */
package com.ralnevan.core.tools.dispatcher.storage.db

import android.content.Context
import android.database.sqlite.SQLiteException
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ralnevan.core.tools.dispatcher.storage.db.dao.ActionDao
import com.ralnevan.core.tools.dispatcher.storage.db.dao.BlockDao
import com.ralnevan.core.tools.dispatcher.storage.db.dao.DBDao
import com.ralnevan.core.tools.dispatcher.storage.db.dao.EventDao
import com.ralnevan.core.tools.dispatcher.storage.db.dao.FpsDao
import com.ralnevan.core.tools.dispatcher.storage.db.dao.FunctionDao
import com.ralnevan.core.tools.dispatcher.storage.db.dao.InflateDao
import com.ralnevan.core.tools.dispatcher.storage.db.dao.LocalDataDao
import com.ralnevan.core.tools.dispatcher.storage.db.dao.OkHttp2Dao
import com.ralnevan.core.tools.dispatcher.storage.db.dao.OkHttp3Dao
import com.ralnevan.core.tools.dispatcher.storage.db.dao.OkHttpDao
import com.ralnevan.core.tools.dispatcher.storage.db.dao.RenderDao
import com.ralnevan.core.tools.dispatcher.storage.db.dao.Startup2Dao
import com.ralnevan.core.tools.dispatcher.storage.db.dao.StartupDao
import com.ralnevan.core.tools.dispatcher.storage.entity.ActionEntity
import com.ralnevan.core.tools.dispatcher.storage.entity.BlockEntity
import com.ralnevan.core.tools.dispatcher.storage.entity.DBEntity
import com.ralnevan.core.tools.dispatcher.storage.entity.EventEntity
import com.ralnevan.core.tools.dispatcher.storage.entity.FpsEntity
import com.ralnevan.core.tools.dispatcher.storage.entity.FunctionEntity
import com.ralnevan.core.tools.dispatcher.storage.entity.InflateEntity
import com.ralnevan.core.tools.dispatcher.storage.entity.LocalDataEntity
import com.ralnevan.core.tools.dispatcher.storage.entity.OkHttpEntity
import com.ralnevan.core.tools.dispatcher.storage.entity.OkHttpEntity2
import com.ralnevan.core.tools.dispatcher.storage.entity.OkHttpEntity3
import com.ralnevan.core.tools.dispatcher.storage.entity.RenderEntity
import com.ralnevan.core.tools.dispatcher.storage.entity.StartupEntity
import com.ralnevan.core.tools.dispatcher.storage.entity.StartupEntity2

/**
 * Whenever this entity list changes, version must go up and a migration must create or alter the
 * matching table, since Room checks the upgraded file against these entities. exportSchema = false
 * means no schema file is written at build time.
 */
@Database(
    entities = [
        EventEntity::class,
        BlockEntity::class,
        ActionEntity::class,
        StartupEntity::class,
        StartupEntity2::class,
        InflateEntity::class,
        OkHttpEntity::class,
        OkHttpEntity2::class,
        OkHttpEntity3::class,
        FpsEntity::class,
        RenderEntity::class,
        DBEntity::class,
        LocalDataEntity::class,
        FunctionEntity::class,
    ],
    version = 7,
    exportSchema = false
)
/**
 * Abstract because Room generates the implementing class and every DAO getter at build time; each
 * getter returns the DAO for one table.
 */
abstract class APMDatabase : RoomDatabase() {
    abstract fun eventDao(): EventDao
    abstract fun blockDao(): BlockDao
    abstract fun actionDao(): ActionDao
    abstract fun startupDao(): StartupDao
    abstract fun startupDao2(): Startup2Dao
    abstract fun inflateDao(): InflateDao
    abstract fun okHttpDao(): OkHttpDao
    abstract fun okHttp2Dao(): OkHttp2Dao
    abstract fun okHttp3Dao(): OkHttp3Dao
    abstract fun fpsDao(): FpsDao
    abstract fun renderDao(): RenderDao
    abstract fun dbDao(): DBDao
    abstract fun localDataDao(): LocalDataDao
    abstract fun functionData(): FunctionDao

    companion object {
        @Volatile
        private var instance: APMDatabase? = null
        const val TAG = "ApmDataBase"
        /**
         * File name Room opens in the app's database directory; changing it opens a new, empty
         * file instead of the existing data.
         */
        const val databaseName = "apm_database.db"

        @JvmStatic
        fun getInstance(context: Context): APMDatabase {
            // Double-checked locking: the unlocked read returns an existing instance, and the
            // second null check under the lock stops two threads that both saw null from building
            // two databases. Only the first call's context reaches Room, and later calls ignore
            // theirs.
            return instance ?: synchronized(this) {
                // Room runs the listed migrations in version order, so a version 4 file goes
                // through 4→5, 5→6 and 6→7. allowMainThreadQueries turns off Room's main-thread
                // check. The two destructive fallbacks drop all tables when no path exists or the
                // file is newer than 7, and AUTOMATIC lets Room pick the journal mode.
                instance ?: Room.databaseBuilder(context, APMDatabase::class.java, databaseName)
                    .addMigrations(
                        migration1_2,
                        migration2_3,
                        migration3_4,
                        migration4_5,
                        migration5_6,
                        migration6_7
                    )
                    .allowMainThreadQueries()
                    .enableMultiInstanceInvalidation()
                    .fallbackToDestructiveMigration()
                    .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                    .fallbackToDestructiveMigrationOnDowngrade()
                    .build().also { instance = it }
            }
        }

        /**
         * IF NOT EXISTS lets the step rerun without error. The column names and types must match
         * LocalDataEntity exactly, or Room's schema check fails after the upgrade.
         */
        private val migration6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `local_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` INTEGER NOT NULL, `upload_times` INTEGER NOT NULL, `record_time` INTEGER NOT NULL, `type` TEXT NOT NULL, `uuid` TEXT NOT NULL, `instance_id` TEXT NOT NULL, `process` TEXT NOT NULL, `properties` TEXT NOT NULL)"
                    )
                } catch (throwable: SQLiteException) {
                    // Printed and swallowed, so migrate returns normally and any resulting
                    // mismatch only appears in Room's later schema check.
                    throwable.printStackTrace()
                }
            }
        }

        /**
         * The five ALTERs share one try, so a failure on any of them, such as a column already
         * present, skips the ones after it.
         */
        private val migration5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL("ALTER TABLE block ADD COLUMN reason TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE block ADD COLUMN anrInfo TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE block ADD COLUMN msgId TEXT DEFAULT NULL")
                    // SQLite needs a non-null default to add a NOT NULL column, so existing block
                    // rows get 0 for checkTimes and checkInterval.
                    database.execSQL("ALTER TABLE block ADD COLUMN checkTimes INTEGER NOT NULL DEFAULT 0")
                    database.execSQL("ALTER TABLE block ADD COLUMN checkInterval INTEGER NOT NULL DEFAULT 0")
                } catch (throwable: SQLiteException) {
                    throwable.printStackTrace()
                }
            }
        }

        /**
         * Creates the event table with nullable event and exJson text columns; IF NOT EXISTS lets
         * the step rerun without error.
         */
        private val migration4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `event` TEXT, `exJson` TEXT)"
                    )

                } catch (throwable: SQLiteException) {
                    throwable.printStackTrace()
                }
            }
        }

        /**
         * Creates the db table with costTime as REAL and exJson built in, because migration1_2
         * runs before this table exists.
         */
        private val migration3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `db` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `dbName` TEXT, `version` INTEGER NOT NULL, `tableName` TEXT, `sql` TEXT, `parameters` TEXT, `costTime` REAL NOT NULL, `resultCount` INTEGER NOT NULL, `stackInfo` TEXT, `exJson` TEXT DEFAULT NULL)"
                    )
                } catch (throwable: SQLiteException) {
                    throwable.printStackTrace()
                }
            }
        }

        /**
         * This statement has no IF NOT EXISTS, so if the table is already present the
         * SQLiteException is caught, printed, and the step ends.
         */
        private val migration2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL(
                        "CREATE TABLE 'function' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 'recordTime' INTEGER NOT NULL, 'clsName' TEXT, 'funcName' TEXT, 'cost' INTEGER NOT NULL)"
                    )
                } catch (throwable: SQLiteException) {
                    throwable.printStackTrace()
                }
            }
        }

        /**
         * Adds a nullable exJson column to ten tables in turn. They share one try, so a failure on
         * one table skips the rest. action is backquoted because ACTION is an SQLite keyword.
         */
        private val migration1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL("ALTER TABLE fps ADD COLUMN exJson TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE okhttp ADD COLUMN exJson TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE okhttp2 ADD COLUMN exJson TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE okhttp3 ADD COLUMN exJson TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE block ADD COLUMN exJson TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE startup ADD COLUMN exJson TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE startup2 ADD COLUMN exJson TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE render ADD COLUMN exJson TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE inflate ADD COLUMN exJson TEXT DEFAULT NULL")
                    database.execSQL("ALTER TABLE `action` ADD COLUMN exJson TEXT DEFAULT NULL")
                } catch (throwable: SQLiteException) {
                    throwable.printStackTrace()
                }
            }
        }
    }
}

/*
 * Implements AppDatabase with plain SQL over Room's open helper. createOpenHelper creates the five
 * tables from TABLES on a new file and drops them by NAMES when Room asks. On open, it stores the
 * database and starts the invalidation tracker before the registered callbacks run. The message
 * and sync-mark DAOs are built lazily from this instance. The conversation and video DAOs are
 * inner classes that share the query and write helpers, so they read rows by column name and make
 * every change inside runInTransaction.
 */
package com.garsavo.database

import android.database.Cursor
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.conversation.dao.LastMsgIdDao
import app.conversation.dao.LastMsgIdDao_Impl
import app.conversation.dao.LastPageDao
import app.conversation.dao.LastPageDao_Impl
import app.conversation.dao.MsgDao
import app.conversation.dao.MsgDao_Impl
import com.garsavo.database.bean.ConversationBean
import com.garsavo.database.bean.VideoBean

/**
 * What Room's compiler would generate for AppDatabase (Room finds it by the _Impl name): the
 * schema, the invalidation tracker and the DAOs. The msg and sync-mark DAOs are the app's
 * MsgDao_Impl/LastMsgIdDao_Impl/LastPageDao_Impl; the conversation and video DAOs are below.
 */
class AppDatabase_Impl : AppDatabase() {

    /**
     * Each DAO is created on first request and reused for the life of this database object.
     */
    private val msgDao: MsgDao by lazy { MsgDao_Impl(this) }
    private val lastMsgIdDao: LastMsgIdDao by lazy { LastMsgIdDao_Impl(this) }
    private val lastPageDao: LastPageDao by lazy { LastPageDao_Impl(this) }
    private val conversationDao: ConversationDao by lazy { ConversationDaoImpl() }
    private val videoDao: VideoDao by lazy { VideoDaoImpl() }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Version 1 matches the @Database version. With fallbackToDestructiveMigration, a file of
        // another version is dropped and recreated through the two methods below.
        val openHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                TABLES.forEach { db.execSQL(it) }
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Uses the same name list as clearAllTables and the tracker, so a new table must
                // be added to both NAMES and TABLES.
                NAMES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // mDatabase is set before the tracker starts, and user onOpen callbacks run after
                // both.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            // Every file is reported valid, so the columns on disk are not compared with the
            // entity classes.
            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, "garsavo_app_database_1", "garsavo_app_database_1")
        // The file name comes from config.name, which is the per-user name that AppDatabase.dbName
        // chose when the builder ran.
        val helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(openHelper).build()
        return config.sqliteOpenHelperFactory.create(helperConfig)
    }

    /**
     * The shadow-table and view maps are empty, so the tracker watches exactly the five tables in
     * NAMES.
     */
    override fun createInvalidationTracker() =
        InvalidationTracker(this, HashMap(), HashMap(), *NAMES)

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        // All rows are deleted in one transaction. The tables and their layout stay in place.
        runInTransaction { NAMES.forEach { db.execSQL("DELETE FROM `$it`") } }
    }

    override fun msgDao() = msgDao
    override fun lastMsgIdDao() = lastMsgIdDao
    override fun lastPageDao() = lastPageDao
    override fun conversationDao() = conversationDao
    override fun videoDao() = videoDao

    /**
     * Collects every row through the row mapper, giving an empty list when nothing matches. use
     * closes the cursor even if the mapper throws.
     */
    private fun <T> query(sql: String, args: Array<Any?>, row: (Cursor) -> T): List<T> {
        val list = ArrayList<T>()
        query(androidx.sqlite.db.SimpleSQLiteQuery(sql, args)).use { c -> while (c.moveToNext()) list.add(row(c)) }
        return list
    }

    /** Writes go through a transaction so that the tracker tells the observers of the table. */
    private fun write(sql: String, args: Array<Any?>) {
        runInTransaction { openHelper.writableDatabase.execSQL(sql, args) }
    }

    private inner class ConversationDaoImpl : ConversationDao {
        private val select = "SELECT * FROM conversation"

        /**
         * One transaction covers the whole list, so a failing row rolls back the rows before it. A
         * row whose conversation_id already exists is replaced entirely.
         */
        override fun insertAll(list: List<ConversationBean>) = runInTransaction {
            list.forEach {
                openHelper.writableDatabase.execSQL(
                    "INSERT OR REPLACE INTO conversation (conversation_id,conversation_type,target_uid,target_nick_name," +
                        "target_avatar_url,target_avatar_mark,target_sex,target_role,preview,encryption_type,last_msg_at," +
                        "unreadCount,intimacy_level,intimacy_value,show_quick_msg) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    arrayOf(it.conversation_id, it.conversation_type, it.target_uid, it.target_nick_name,
                        it.target_avatar_url, it.target_avatar_mark, it.target_sex, it.target_role, it.preview,
                        it.encryption_type, it.last_msg_at, it.unreadCount, it.intimacy_level, it.intimacy_value,
                        if (it.show_quick_msg) 1 else 0)
                )
            }
        }

        /**
         * conversation_id is the primary key, so at most one row comes back, or null when none
         * does. A null id matches no row, since = NULL is never true in SQL.
         */
        override fun findById(id: String?) =
            query("$select WHERE conversation_id = ?", arrayOf(id), ::toConversation).firstOrNull()

        override fun queryByTargetIds(targetIds: List<String?>): List<ConversationBean> {
            if (targetIds.isEmpty()) return emptyList()
            // One placeholder per id, so three ids give "?,?,?", bound in list order.
            val marks = targetIds.joinToString(",") { "?" }
            return query("$select WHERE target_uid IN ($marks)", targetIds.toTypedArray(), ::toConversation)
        }

        override fun queryAll() = query("$select ORDER BY last_msg_at DESC", arrayOf(), ::toConversation)

        /**
         * The cutoff is now minus window. For example, now 10000 and window 3000 keep rows with
         * last_msg_at of 7000 or more, newest first.
         */
        override fun queryAllInWindow(now: Long, window: Long) =
            query("$select WHERE last_msg_at >= ? ORDER BY last_msg_at DESC", arrayOf(now - window), ::toConversation)

        override fun queryByType(type: Int, limit: Int) =
            query("$select WHERE conversation_type = ? ORDER BY last_msg_at DESC LIMIT ?",
                arrayOf(type.toString(), limit), ::toConversation)

        override fun queryByTypeInWindow(now: Long, window: Long, type: Int, limit: Int) =
            query("$select WHERE conversation_type = ? AND last_msg_at >= ? ORDER BY last_msg_at DESC LIMIT ?",
                arrayOf(type.toString(), now - window, limit), ::toConversation)

        /**
         * Reads the single sync mark of the lastPage table, and returns 0 when none has been saved
         * yet.
         */
        override fun getPage() = lastPageDao.getLastPage()?.lastPage ?: 0

        /**
         * An id with no row changes nothing and raises no error. The same holds for the other
         * updates and the delete.
         */
        override fun updateUnreadCount(id: String?, unreadCount: Int) =
            write("UPDATE conversation SET unreadCount = ? WHERE conversation_id = ?", arrayOf(unreadCount, id))

        override fun updateTargetInfo(id: String?, nickname: String?, avatar: String?, avatarMark: String?) =
            write("UPDATE conversation SET target_nick_name = ?, target_avatar_url = ?, target_avatar_mark = ? " +
                "WHERE conversation_id = ?", arrayOf(nickname, avatar, avatarMark, id))

        override fun updateIntimacy(id: String?, intimacy: Long, level: Int) =
            write("UPDATE conversation SET intimacy_value = ?, intimacy_level = ? WHERE conversation_id = ?",
                arrayOf(intimacy, level, id))

        override fun updateShowQuickMsg(id: String?, show: Boolean) =
            write("UPDATE conversation SET show_quick_msg = ? WHERE conversation_id = ?", arrayOf(if (show) 1 else 0, id))

        override fun deleteByConversationId(id: String?) =
            write("DELETE FROM conversation WHERE conversation_id = ?", arrayOf(id))

        /**
         * Columns are found by name, so a column missing from the table makes
         * getColumnIndexOrThrow throw.
         */
        private fun toConversation(c: Cursor) = ConversationBean().apply {
            conversation_id = c.getString(c.getColumnIndexOrThrow("conversation_id"))
            conversation_type = c.getString(c.getColumnIndexOrThrow("conversation_type"))
            target_uid = c.getString(c.getColumnIndexOrThrow("target_uid"))
            target_nick_name = c.getString(c.getColumnIndexOrThrow("target_nick_name"))
            target_avatar_url = c.getString(c.getColumnIndexOrThrow("target_avatar_url"))
            target_avatar_mark = c.getString(c.getColumnIndexOrThrow("target_avatar_mark"))
            target_sex = c.getInt(c.getColumnIndexOrThrow("target_sex"))
            target_role = c.getInt(c.getColumnIndexOrThrow("target_role"))
            preview = c.getString(c.getColumnIndexOrThrow("preview"))
            encryption_type = c.getString(c.getColumnIndexOrThrow("encryption_type"))
            last_msg_at = c.getLong(c.getColumnIndexOrThrow("last_msg_at"))
            unreadCount = c.getInt(c.getColumnIndexOrThrow("unreadCount"))
            intimacy_level = c.getInt(c.getColumnIndexOrThrow("intimacy_level"))
            intimacy_value = c.getLong(c.getColumnIndexOrThrow("intimacy_value"))
            // Any nonzero value reads as true, matching the 1 or 0 that the writes store.
            show_quick_msg = c.getInt(c.getColumnIndexOrThrow("show_quick_msg")) != 0
        }
    }

    private inner class VideoDaoImpl : VideoDao {
        /**
         * A row with the same id is replaced, resetting its play time and completion flag as well.
         */
        override fun insert(bean: VideoBean) =
            write("INSERT OR REPLACE INTO video (id,videoUrl,videoPlayTime,isPlayComplete) VALUES (?,?,?,?)",
                arrayOf(bean.id, bean.videoUrl, bean.videoPlayTime, if (bean.isPlayComplete) 1 else 0))

        override fun updatePlayTime(id: String?, playTime: Long) =
            write("UPDATE video SET videoPlayTime = ? WHERE id = ?", arrayOf(playTime, id))

        /**
         * Column 0 is the only selected column. An unknown id gives 0, as if playback had not
         * started.
         */
        override fun getPlayTime(id: String?) =
            query("SELECT videoPlayTime FROM video WHERE id = ?", arrayOf(id)) { it.getLong(0) }.firstOrNull() ?: 0L
    }

    companion object {
        /**
         * These are the table names in SQL. lastMsg and lastPage differ from their DAO names.
         */
        private val NAMES = arrayOf("conversation", "msg", "lastMsg", "lastPage", "video")
        /**
         * show_quick_msg defaults to 1 when an insert leaves it out. Every INTEGER NOT NULL column
         * must otherwise be given.
         */
        private val TABLES = listOf(
            "CREATE TABLE IF NOT EXISTS `conversation` (`conversation_id` TEXT NOT NULL, `conversation_type` TEXT, " +
                "`target_uid` TEXT, `target_nick_name` TEXT, `target_avatar_url` TEXT, `target_avatar_mark` TEXT, " +
                "`target_sex` INTEGER NOT NULL, `target_role` INTEGER NOT NULL, `preview` TEXT, `encryption_type` TEXT, " +
                "`last_msg_at` INTEGER NOT NULL, `unreadCount` INTEGER NOT NULL, `intimacy_level` INTEGER NOT NULL, " +
                "`intimacy_value` INTEGER NOT NULL, `show_quick_msg` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`conversation_id`))",
            "CREATE TABLE IF NOT EXISTS `msg` (`msg_id` TEXT NOT NULL, `seq_id` INTEGER NOT NULL, `msg_source` TEXT, " +
                "`conversation_id` TEXT, `send_uid` TEXT, `created_at` INTEGER NOT NULL, `sub_type` TEXT, `content` TEXT, " +
                "`msg_preview` TEXT, `intimacy_level` INTEGER NOT NULL, `intimacy_value` INTEGER NOT NULL, " +
                "`encryption_type` TEXT, PRIMARY KEY(`msg_id`))",
            "CREATE TABLE IF NOT EXISTS `lastMsg` (`id` INTEGER NOT NULL, `lastId` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `lastPage` (`id` INTEGER NOT NULL, `lastPage` INTEGER NOT NULL, " +
                "`isOver` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `video` (`id` TEXT NOT NULL, `videoUrl` TEXT, `videoPlayTime` INTEGER NOT NULL, " +
                "`isPlayComplete` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
    }
}

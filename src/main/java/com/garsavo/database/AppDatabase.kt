package com.garsavo.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.conversation.dao.LastMsgIdDao
import app.conversation.dao.LastPageDao
import app.conversation.dao.MsgDao
import com.garsavo.database.bean.ConversationBean
import com.garsavo.database.bean.LastMsgIdBean
import com.garsavo.database.bean.LastPageBean
import com.garsavo.database.bean.MsgBean
import com.core.common.utils.AppContextHolder
import session.UserSession
import java.util.concurrent.Executors

/**
 * The signed-in user's chat store: conversations, messages, the sync marks (last message id, last
 * conversation page) and video play positions. One file per user; resetInstance closes it when the
 * user changes.
 */
@Database(
    entities = [ConversationBean::class, MsgBean::class, LastMsgIdBean::class, LastPageBean::class],
    version = 1, exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun conversationDao(): ConversationDao
    abstract fun msgDao(): MsgDao
    abstract fun lastMsgIdDao(): LastMsgIdDao
    abstract fun lastPageDao(): LastPageDao
    abstract fun videoDao(): VideoDao

    /** The chat screens' name for the msg table's access. */
    fun messageDao(): MsgDao = msgDao()

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        /** Database work from the UI runs here, one task after another. */
        private val executor = Executors.newSingleThreadExecutor()

        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, dbName())
                    .fallbackToDestructiveMigration()
                    .build().also { instance = it }
            }

        /** For example uid 42 gives "im_msg_42.db"; before sign-in, "im_msg.db". */
        fun dbName(): String {
            val uid = UserSession.getUid()
            return if (uid.isNullOrBlank()) "im_msg.db" else "im_msg_$uid.db"
        }

        /** Closes the current user's file; the next getInstance opens the file of whoever is signed in then. */
        @JvmStatic
        fun resetInstance() {
            synchronized(this) {
                val old = instance
                instance = null
                old?.let { executor.execute { it.close() } }
            }
        }

        /** Runs block on the database thread. */
        @JvmStatic
        fun execute(block: (AppDatabase) -> Unit) {
            executor.execute { block(getInstance(AppContextHolder.getAppContext())) }
        }

        @JvmStatic
        fun runWithDatabase(block: (AppDatabase) -> Unit) = execute(block)

        @JvmStatic
        fun saveReadMsg(block: (AppDatabase) -> Unit) = execute(block)

        /** Runs block on the caller's thread (callers already off the main thread). */
        @JvmStatic
        fun withDatabase(block: (AppDatabase) -> Unit) {
            block(getInstance(AppContextHolder.getAppContext()))
        }
    }
}

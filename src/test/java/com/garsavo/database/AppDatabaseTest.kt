/*
 * Tests run against the AppDatabase singleton, and tearDown resets it so the next test's
 * getInstance does not return the same instance. Every test body runs through onDbThread, which
 * waits for it on a one-thread executor, so a failure surfaces as its own exception. Rows written
 * through messageDao are read through msgDao and the other way round, so both DAOs must see the
 * same rows.
 */
package com.garsavo.database

import com.core.common.utils.AppContextHolder
import com.garsavo.database.bean.ConversationBean
import com.garsavo.database.bean.LastMsgIdBean
import com.garsavo.database.bean.MsgBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

/**
 * The chat store: messages saved through the app's DAO read back per conversation, newest first;
 * the conversation list keeps its unread counts and type/time filters.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppDatabaseTest {
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        // The holder gets the application before the database is opened.
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        AppDatabase.resetInstance()
    }

    /** Room refuses the main thread, as the app's callers do their work on the database thread. */
    private fun onDbThread(block: () -> Unit) {
        val pool = Executors.newSingleThreadExecutor()
        // get() blocks until the block ends; a failing assert arrives wrapped in
        // ExecutionException and is rethrown as its cause. shutdown in finally ends the thread on
        // both paths.
        try { pool.submit(block).get() } catch (e: ExecutionException) { throw e.cause!! } finally { pool.shutdown() }
    }

    /**
     * created_at is the field the ordering checks rely on.
     */
    private fun msg(id: String, conversation: String, at: Long) = MsgBean().apply {
        msg_id = id
        conversation_id = conversation
        created_at = at
        sub_type = "TextMessageDef"
        content = "{\"text\":\"hi $id\"}"
    }

    @Test
    fun storedMessagesReadBackNewestFirst() = onDbThread {
        // c1 holds m1 at 100, m4 at 200 and m2 at 300, so newest first gives m2, m4, m1; m3 is the
        // only message in c2.
        db.messageDao().insertAll(listOf(msg("m1", "c1", 100), msg("m2", "c1", 300), msg("m3", "c2", 200)))
        db.msgDao().insert(msg("m4", "c1", 200))

        assertEquals(listOf("m2", "m4", "m1"), db.messageDao().getMessages("c1").map { it.msg_id })
        assertEquals("{\"text\":\"hi m3\"}", db.messageDao().findById("m3")?.content)

        db.messageDao().updateContent("{\"text\":\"edited\"}", "m1")
        assertEquals("{\"text\":\"edited\"}", db.msgDao().findById("m1")?.content)

        db.msgDao().delete("c1", "m2")
        db.messageDao().deleteByConversationId("c2")
        // Removing m2 from c1 and all of c2 leaves m4 and m1.
        assertEquals(listOf("m4", "m1"), db.msgDao().findByConversationId("c1").map { it.msg_id })
        assertNull(db.messageDao().findById("m3"))
    }

    @Test
    fun conversationsFilterByTypeAndWindow() = onDbThread {
        // With now at 1,000,000,000 and a window of 1,000, a (10 back) and c (5 back) fall inside
        // it, and b (50,000 back) falls outside.
        val now = 1_000_000_000L
        fun conv(id: String, type: String, at: Long) = ConversationBean().apply {
            conversation_id = id; conversation_type = type; target_uid = "u$id"; last_msg_at = at
        }
        db.conversationDao().insertAll(listOf(conv("a", "1", now - 10), conv("b", "1", now - 50_000), conv("c", "2", now - 5)))

        // Type 1 inside the window gives only a, and type 1 with no window gives a and b. The
        // window over all types gives c before a, latest first. The target-id lookup skips the
        // unknown zz.
        assertEquals(listOf("a"), db.conversationDao().queryByTypeInWindow(now, 1_000, 1, 100).map { it.conversation_id })
        assertEquals(listOf("a", "b"), db.conversationDao().queryByType(1, 100).map { it.conversation_id })
        assertEquals(listOf("c", "a"), db.conversationDao().queryAllInWindow(now, 1_000).map { it.conversation_id })
        assertEquals(listOf("uc"), db.conversationDao().queryByTargetIds(listOf("uc", "zz")).map { it.target_uid })

        db.conversationDao().update("a", 3)
        db.conversationDao().updateShowQuickMsg("a", false)
        val a = db.conversationDao().findById("a")!!
        assertEquals(3, a.unreadCount)
        assertFalse(a.getShowQuickMsg())
    }

    /** The sync mark is one row: saving again replaces it. */
    @Test
    fun lastMessageIdKeepsOneRow() = onDbThread {
        // The second insert with lastId 9 replaces the first, so getLast returns 9.
        db.lastMsgIdDao().insert(LastMsgIdBean().apply { lastId = 7 })
        db.lastMsgIdDao().insert(LastMsgIdBean().apply { lastId = 9 })
        assertEquals(9, db.lastMsgIdDao().getLast()?.lastId)
    }
}

package com.quararo.moment.fragment

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.event.EventBusHelper
import com.core.common.bean.commom.CommentListItem
import com.core.common.event.EventMomentNotification
import com.garsavo.msg.bean.MsgContent
import com.ixlazo.R
import com.quararo.moment.adapter.CommentListAdapter
import com.quararo.moment.dialog.MomentCommentDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil

/**
 * The comment sheet of a feed card (MomentCommentDialog, opened by the card's comment button): it lists the comments
 * the moment has on the backend, and a comment's like counts on the comment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class MomentCommentSheetTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    /** The sheet of [momentId]'s feed card, opened by its comment button, once it lists the comments: their list. */
    private fun openSheet(momentId: Int): RecyclerView {
        val (activity, _, card) = MomentTestKit.feedCard(momentId)
        card.requireViewById<TextView>(R.id.momentCardComment).performClick()

        idleUntil { activity.supportFragmentManager.fragments.any { it is MomentCommentDialog } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<MomentCommentDialog>().single()
        idleUntil { (sheet.adapter?.itemCount ?: 0) > 0 }
        return MomentTestKit.lists(sheet.requireView()).first { it.adapter is CommentListAdapter }
    }

    @Test
    fun theCardsCommentSheetListsTheMomentsComments() {
        // another member posts a moment, a third one comments on it
        val list = openSheet(MomentTestKit.commentedMoment("sheet", "Harbour", "Lovely"))
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(true, MomentTestKit.rowTexts(list).contains("Lovely"))
    }

    @Test
    fun aCommentsLikeCountsOnTheComment() {
        val list = openSheet(MomentTestKit.commentedMoment("sheet-like", "Harbour", "Lovely"))
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        fun count() = list.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<TextView>(R.id.followText).text.toString()

        list.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.levelIcon).performClick()
        idleUntil { count() == "1" }
        assertEquals("1", count()) // the moment itself has no like
    }

    @Test
    fun aPushedReplyAlreadyInTheThreadIsNotAddedAgain() {
        val momentId = MomentTestKit.commentedMoment("sheet-push", "Harbour", "Lovely")
        val list = openSheet(momentId)
        @Suppress("UNCHECKED_CAST")
        val comments = CommentListAdapter::class.java.getDeclaredField("items").apply { isAccessible = true }
            .get(list.adapter) as ArrayList<CommentListItem>
        fun push(replyId: Int) = EventBusHelper.post(EventMomentNotification(MsgContent(
            assert_picture = null, task_name = null, award_sku_type = null, award_count = null, game_id = null,
            game_provider = null, game_logo = null, game_notice = null, comment_detail = CommentListItem().apply {
            moment_id = momentId
            comment_id = comments[0].comment_id
            second_items = arrayListOf(CommentListItem.CommentSecondItem().apply { comment_id = replyId; comment = "Reply $replyId" })
        })))

        push(9001)
        push(9002)
        push(9001) // the first reply again, as a push of a reply the thread already shows
        assertEquals(listOf(9002, 9001), comments[0].second_items!!.map { it.comment_id })
    }
}

package com.quararo.moment.fragment

import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quararo.moment.dialog.CommentInputDialog
import com.quararo.moment.dialog.MomentCommentDialog
import com.ixlazo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil

/**
 * A moment's page (route /moment/detail with moment_id, as the chat's moment card opens it): it shows the moment's card
 * and the comments it has on the backend; a comment there takes a like and a reply, as in the comment sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class MomentDetailTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    /** Opens the moment's page and waits for its card and first comment; the page's list and its activity. */
    private fun openDetail(momentId: Int): Pair<androidx.fragment.app.FragmentActivity, RecyclerView> {
        val (activity, containerId) = MomentTestKit.host()
        Router.navigateWithBuilder("/moment/detail") { param("moment_id", momentId) }
        idleUntil { activity.supportFragmentManager.findFragmentById(containerId) is MomentDetailFragment }
        val list = activity.supportFragmentManager.findFragmentById(containerId)!!.requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { (list.adapter?.itemCount ?: 0) >= 2 }
        return activity to list
    }

    @Test
    fun theMomentsPageShowsTheMomentAndItsComments() {
        val momentId = MomentTestKit.commentedMoment("detail", "Sunset", "Wow")

        val (_, list) = openDetail(momentId)

        assertEquals(2, list.adapter!!.itemCount) // the card and one comment
        val texts = MomentTestKit.rowTexts(list)
        assertTrue(texts.toString(), texts.contains("Sunset"))
        assertTrue(texts.toString(), texts.contains("Wow"))
    }

    @Test
    fun aCommentSentFromTheCardsSheetShowsOnThePageWithItsCount() {
        val momentId = MomentTestKit.commentedMoment("detail-new", "Harbour", "Wow")
        val (activity, list) = openDetail(momentId)

        // the card's comment button opens the sheet; its input sends the comment
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val card = adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
        card.itemView.requireViewById<TextView>(R.id.momentCardComment).performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is MomentCommentDialog } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<MomentCommentDialog>().single()
        sheet.requireView().requireViewById<View>(R.id.contentLayout).performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is CommentInputDialog } }
        val input = activity.supportFragmentManager.fragments.filterIsInstance<CommentInputDialog>().single().requireView()
        input.requireViewById<EditText>(R.id.editText).setText("So blue")
        input.requireViewById<View>(R.id.actionIcon).performClick()

        // the page loads again: the new comment is listed and the card counts two
        idleUntil { (list.adapter?.itemCount ?: 0) == 3 }
        val texts = MomentTestKit.rowTexts(list)
        assertTrue(texts.toString(), texts.contains("So blue"))
        assertTrue(texts.toString(), texts.contains("💬 2"))
    }

    @Test
    fun aCommentOnThePageTakesALikeAndAReplyShownUnderIt() {
        val momentId = MomentTestKit.commentedMoment("detail-reply", "Lake", "Wow")
        val (activity, list) = openDetail(momentId)
        idleUntil { list.findViewHolderForAdapterPosition(1) != null }
        fun row() = list.findViewHolderForAdapterPosition(1)!!.itemView

        // the comment's like icon: its count comes back as the comment's
        row().requireViewById<View>(R.id.levelIcon).performClick()
        idleUntil { row().requireViewById<TextView>(R.id.followText).text.toString() == "1" }
        assertEquals("1", row().requireViewById<TextView>(R.id.followText).text.toString())

        // a tap on the comment opens the input as a reply; the reply shows under the comment
        row().performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is CommentInputDialog } }
        val input = activity.supportFragmentManager.fragments.filterIsInstance<CommentInputDialog>().single().requireView()
        input.requireViewById<EditText>(R.id.editText).setText("Thanks")
        input.requireViewById<View>(R.id.actionIcon).performClick()
        idleUntil { MomentTestKit.lists(row()).single().childCount > 0 }
        val reply = MomentTestKit.lists(row()).single().getChildAt(0)

        // its name, text and time stand one below the other
        val name = reply.requireViewById<View>(R.id.genderText)
        val text = reply.requireViewById<TextView>(R.id.idText)
        val time = reply.requireViewById<View>(R.id.descText)
        assertEquals("Thanks", text.text.toString())
        assertTrue(name.bottom <= text.top && text.bottom <= time.top)
    }
}

package com.quararo.moment.fragment

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import testing.BackendStandIn.post
import testing.RouteHost

/**
 * The comment sheet of a feed card (MomentCommentDialog, opened by the card's comment button): it lists the comments
 * the moment has on the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class MomentCommentSheetTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun theCardsCommentSheetListsTheMomentsComments() {
        // another member posts a moment, a third one comments on it
        val author = BackendStandIn.device("sheet-author")
        val momentId = post("v1/member_moment/publish_v2?content=Harbour", "", author.getString("token")).getJSONObject("data").getInt("moment_id")
        post("v1/member_moment/push_comment", "moment_id=$momentId&content=Lovely", BackendStandIn.device("sheet-fan").getString("token"))
        BackendStandIn.signIn("sheet-reader")

        val (activity, containerId) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        val feed = MomentListFragment.create(MomentListFragment.MOMENT_LIST_RECOMMEND) {}
        activity.supportFragmentManager.beginTransaction().add(containerId, feed).commitNow()
        idleUntil { feed.adapter?.items?.any { it.moment_id == momentId } == true }
        val cards = feed.view!!.requireViewById<RecyclerView>(R.id.listView)
        val adapter = feed.adapter!!
        val card = adapter.createViewHolder(cards, 0)
        adapter.bindViewHolder(card, adapter.items.indexOfFirst { it.moment_id == momentId })
        card.itemView.requireViewById<TextView>(R.id.momentCardComment).performClick()

        idleUntil { activity.supportFragmentManager.fragments.any { it is MomentCommentDialog } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<MomentCommentDialog>().single()
        idleUntil { (sheet.adapter?.itemCount ?: 0) > 0 }
        val list = MomentTestKit.lists(sheet.requireView()).first { it.adapter is CommentListAdapter }
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.adapter!!.createViewHolder(list, 0)
        @Suppress("UNCHECKED_CAST")
        (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(row, 0)
        assertEquals(true, RouteHost.texts(row.itemView).contains("Lovely"))
    }
}

package com.quararo.moment.fragment

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.ixlazo.R
import com.quararo.moment.adapter.NotificationListAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import java.net.URL

/**
 * The moment notifications (NotificationListFragment, opened by the bell of the moments tab): a comment another member
 * left on the member's moment shows as a row with the commenter's name and the comment, and so does a reply to the member's
 * comment, with its author's name; the row's Reply answers that reply in its thread.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class MomentNotificationTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun aCommentOnTheMembersMomentShowsInTheNotifications() {
        val momentId = MomentTestKit.publish(MomentTestKit.signIn("moment-owner"), "Beach")
        val fan = MomentTestKit.comment(momentId, "moment-fan", "Lovely") // another member, from their phone

        val row = firstRow()
        assertEquals(fan.getJSONObject("member").getString("nickname"), row.requireViewById<TextView>(R.id.countLabel).text.toString())
        assertEquals("Lovely", row.requireViewById<TextView>(R.id.timeText).text.toString())
    }

    /** The notifications page, as firstRow opened it. */
    private lateinit var page: View

    /** The notifications page, opened by the moments tab's bell, once it lists the one notification: its row as bound. */
    private fun firstRow(): View {
        val (activity, containerId, tab) = MomentTestKit.openMomentsTab()
        tab.requireView().requireViewById<View>(R.id.pagerIcon).performClick()
        idleUntil { activity.supportFragmentManager.findFragmentById(containerId) is NotificationListFragment }
        page = activity.supportFragmentManager.findFragmentById(containerId)!!.requireView()
        val list = MomentTestKit.lists(page).first { it.adapter is NotificationListAdapter }
        val adapter = list.adapter as NotificationListAdapter
        idleUntil { adapter.itemCount > 0 }

        assertEquals(1, adapter.itemCount)
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        return holder.itemView
    }

    @Test
    fun theAuthorsReplyToTheMembersCommentShowsInTheNotificationsWithTheAuthorsNameAndItsReplyAnswersIt() {
        val author = BackendStandIn.device("moment-author")
        val momentId = MomentTestKit.publish(author.getString("token"), "Lake")
        val me = MomentTestKit.signIn("moment-reader")
        val mine = BackendStandIn.post("v1/member_moment/push_comment", "moment_id=$momentId&content=Nice", me)
        val commentId = mine.getJSONObject("data").getJSONObject("comment_info").getInt("comment_id")
        BackendStandIn.post("v1/member_moment/push_comment", "moment_id=$momentId&comment_id=$commentId&content=Thanks", author.getString("token"))

        val row = firstRow()
        val name = author.getJSONObject("member").getString("nickname")
        assertEquals(name, row.requireViewById<TextView>(R.id.countLabel).text.toString())
        assertEquals("Thanks", row.requireViewById<TextView>(R.id.timeText).text.toString())

        // the row's Reply, the panel's text and Send: the answer goes into the comment's thread, answering Thanks
        row.requireViewById<View>(R.id.actionText).performClick()
        val panel = page.requireViewById<ViewGroup>(R.id.notificationInput) // shown while the keyboard is up (played by the start)
        panel.requireViewById<EditText>(R.id.notificationEdit).setText("So kind")
        (0 until panel.childCount).map(panel::getChildAt).single { it.contentDescription == "Send" }.performClick()
        fun replies() = URL(BackendStandIn.base + "v1/member_moment/comment_detail?comment_id=$commentId").openConnection().run {
            setRequestProperty("Authorization", me)
            JSONObject(getInputStream().bufferedReader().readText()).getJSONObject("data").getJSONArray("second_items")
        }
        idleUntil { replies().length() == 2 }
        assertEquals("So kind", replies().getJSONObject(1).getString("content"))
        assertEquals(name, replies().getJSONObject(1).getString("reply_nickname"))
    }
}

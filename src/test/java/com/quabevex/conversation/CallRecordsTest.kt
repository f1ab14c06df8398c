package com.quabevex.conversation

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlazo.R
import com.quabevex.conversation.adapter.CallRecordAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.session.UserManager
import testing.BackendStandIn
import testing.Conversations
import testing.BackendStandIn.idleUntil
import testing.RouteHost
import testing.RoutePages
import androidx.viewpager.widget.ViewPager

/**
 * The call records page (route /msg/conversation/call_record), opened from the messages tab's header, whose badge
 * counts the unread calls: a call the member missed lists, in the page's first tab (all calls), with the caller's name;
 * its Matches tab lists the calls from a match only.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class CallRecordsTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = Conversations.closeStore()

    private fun lists(v: android.view.View?): List<RecyclerView> = when (v) {
        is RecyclerView -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aMissedCallShowsOnTheMessagesTabsEntryAndInTheCallRecordsItOpens() {
        val ann = BackendStandIn.device("ann-device").getJSONObject("member")
        val bob = BackendStandIn.device("bob-device")
        // bob rings ann and hangs up before she answers; ann signs in here
        val call = BackendStandIn.post("live/v1/love_room/start", "target_id=${ann.getString("id")}&mode=1&come_from=0",
            bob.getString("token")).getJSONObject("data")
        BackendStandIn.post("live/v1/love_room/hang_up", "live_id=${call.get("live_id")}", bob.getString("token"))
        val me = BackendStandIn.signIn("ann-device")
        UserManager.saveMember(UserManager.getCurrentMember().apply { id = me; role = 0 })

        // the messages tab, as the home screen hosts it: its header's entry counts the unread call
        val (activity, containerId) = RouteHost.open()
        val tab = TabConversationUI.create(null)
        activity.supportFragmentManager.beginTransaction().add(containerId, tab).commitNow()
        val badge = tab.requireView().requireViewById<TextView>(R.id.z2)
        idleUntil { badge.visibility == View.VISIBLE }
        assertEquals("1", badge.text.toString())

        tab.requireView().requireViewById<View>(R.id.r0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.executePendingTransactions()
        val page = activity.supportFragmentManager.findFragmentById(containerId) as CallRecordFragment

        fun records() = lists(page.view).mapNotNull { it.adapter as? CallRecordAdapter }.flatMap { it.records }
        idleUntil { records().isNotEmpty() }
        val bobsId = bob.getJSONObject("member").getString("id")
        assertTrue(records().toString(), records().any { it.target_uid == bobsId && it.nickname == bob.getJSONObject("member").getString("nickname") })
    }

    @Test
    fun theMatchesTabListsOnlyMatchCalls() {
        val ann = BackendStandIn.device("ann-device").getJSONObject("member")
        val bob = BackendStandIn.device("bob-device").getString("token")
        // bob rings ann from her page (come_from 1), then from a random match (2), hanging up each time
        for (from in listOf(1, 2)) {
            val call = BackendStandIn.post("live/v1/love_room/start", "target_id=${ann.getString("id")}&mode=1&come_from=$from", bob)
            BackendStandIn.post("live/v1/love_room/hang_up", "live_id=${call.getJSONObject("data").get("live_id")}", bob)
        }
        BackendStandIn.signIn("ann-device")

        val pages = RoutePages.open("/msg/conversation/call_record")
        val page = pages.await<CallRecordFragment>()
        page.requireView().findViewById<ViewPager>(res.ViewIds.tab_view_pager)!!.currentItem = 2 // the Matches tab
        fun matches() = page.childFragmentManager.fragments.filterIsInstance<CallRecordListFragment>().filter { it.recordType == 4 }
            .flatMap { lists(it.view) }.mapNotNull { it.adapter as? CallRecordAdapter }.flatMap { it.records }
        idleUntil { matches().isNotEmpty() }
        assertEquals(listOf(2), matches().map { it.come_from })
    }
}

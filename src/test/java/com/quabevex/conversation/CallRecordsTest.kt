package com.quabevex.conversation

import android.app.Application
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.quabevex.conversation.adapter.CallRecordAdapter
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.RouteHost

/**
 * The call records page (route /msg/conversation/call_record): a call the member made and hung up lists, in the
 * page's first tab (all calls), with the called member's name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class CallRecordsTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun lists(v: android.view.View?): List<RecyclerView> = when (v) {
        is RecyclerView -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aCallMadeShowsInTheCallRecords() {
        val ann = BackendStandIn.device("ann-device").getJSONObject("member")
        val bob = BackendStandIn.device("bob-device")
        BackendStandIn.signIn("bob-device")
        // bob rings ann and hangs up before she answers
        val call = BackendStandIn.post("live/v1/love_room/start", "target_id=${ann.getString("id")}&mode=1&come_from=0",
            bob.getString("token")).getJSONObject("data")
        BackendStandIn.post("live/v1/love_room/hang_up", "live_id=${call.get("live_id")}", bob.getString("token"))

        val (activity, containerId) = RouteHost.open()
        Router.build("/msg/conversation/call_record").navigate()
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.executePendingTransactions()
        val page = activity.supportFragmentManager.findFragmentById(containerId) as CallRecordFragment

        fun records() = lists(page.view).mapNotNull { it.adapter as? CallRecordAdapter }.flatMap { it.records }
        idleUntil { records().isNotEmpty() }
        assertTrue(records().toString(), records().any { it.target_uid == ann.getString("id") && it.nickname == ann.getString("nickname") })
    }
}

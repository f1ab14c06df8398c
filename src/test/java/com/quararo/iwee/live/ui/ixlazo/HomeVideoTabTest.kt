package com.quararo.iwee.live.ui.ixlazo

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.permission.PermissionLists
import app.session.UserManager
import com.core.permission.ui.PermissionActivity
import com.ixlazo.R
import com.quararo.iwee.live.ui.waitlive.WaitingForLiveFragment
import com.zaldanor.MainActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.BackendStandIn
import testing.BackendStandIn.base
import testing.BackendStandIn.idleUntil
import testing.RoomService
import testing.RouteHost
import testing.Home
import app.liveentry.LiveRoomEntry
import com.live.api.ui.live.LiveFragment
import com.business.gift.panel.panel.GiftBasePanel
import java.net.HttpURLConnection
import java.net.URL

/**
 * The home's video tab as this app (com.ixlazo) shows it: IxlaZoVideoListFragment, the video tab's first page, lists the
 * backend's anchors as cards; a card's picture calls that anchor and the waiting page opens on the call; the call room
 * shows its controls once the anchor is in, a gift sent there shows as a line in the room, and so do a text sent there
 * and the anchor's answer.
 */
@RunWith(RobolectricTestRunner::class)
class HomeVideoTabTest {

    @Before
    fun setUp() {
        RoomService.bind()
        BackendStandIn.start("--start-coins", "500") // enough for a minute with any anchor
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private fun View.list(): RecyclerView? = when (this) {
        is RecyclerView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).list() }
        else -> null
    }

    @Test
    fun theVideoTabListsTheAnchorsAndACardCallsOne() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*PermissionLists.getAllPermissions())
        Home.imLogin("ixlazo-home") // the IM tells the caller that the anchor answered
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun tab() = activity.supportFragmentManager.all().firstOrNull { it is IxlaZoVideoListFragment && it.isVisible }
        idleUntil { tab()?.view?.let { "Lina" in RouteHost.texts(it) } == true }
        val page = tab()!!.requireView()
        val names = RouteHost.texts(page)
        assertTrue(names.toString(), listOf("Lina", "Maya", "Sofia", "Aiko").all { it in names }) // the first row; the list scrolls on

        val row = page.list()!!.findViewHolderForAdapterPosition(0) as IxlaZoVideoListAdapter.BindingViewHolder
        assertTrue("the card of an anchor who isn't live is hidden", row.binding.leftItem.coverImage.isShown)
        // The entry drops a room entered within 2 s of the last one; its last entry time outlives a test in one process.
        LiveRoomEntry::class.java.getDeclaredField("lastEnterTime").run { isAccessible = true; set(null, 0L) }
        row.binding.leftItem.coverImage.performClick() // the first card's picture: a video call
        shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == PermissionActivity::class.java.name }
            ?.let { Robolectric.buildActivity(PermissionActivity::class.java, it).setup() }
        idleUntil { activity.supportFragmentManager.all().any { it is WaitingForLiveFragment } }
        val waiting = activity.supportFragmentManager.all().filterIsInstance<WaitingForLiveFragment>().firstOrNull()
        assertNotNull("the waiting page did not open", waiting)
        val room = waiting!!.roomInfo
        assertNotNull("no call handed to the waiting page", room)
        assertEquals(waiting.member?.id, room!!.target_id) // the anchor of the card

        // The backend holds the call (the stand-in's anchors answer at once).
        val c = URL(base + "live/v1/love_room/info?live_id=${room.live_id}").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", UserManager.getUserToken())
        val call = JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("data")
        assertEquals(UserManager.getMemberId(), call.getString("member_id"))

        // The anchor answered: the server tells this phone (IM), and the waiting page enters the call room.
        idleUntil {
            shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == PermissionActivity::class.java.name }
                ?.let { Robolectric.buildActivity(PermissionActivity::class.java, it).setup() }
            activity.supportFragmentManager.all().any { it is LiveFragment }
        }
        assertTrue("the call room did not open", activity.supportFragmentManager.all().any { it is LiveFragment })

        // The anchor is in (the RTC engine reports the other side once the channel is joined): the room's controls show.
        val callRoom = activity.supportFragmentManager.all().filterIsInstance<LiveFragment>().first()
        fun gift() = callRoom.view?.findViewById<View>(R.id.btnGift)
        idleUntil { gift()?.isShown == true }
        assertTrue("the call room's gift, like and hang-up stay hidden", gift()!!.isShown)

        // A gift sent in the room: the server tells this phone (IM), and the room shows a line of it.
        gift()!!.performClick()
        idleUntil { callRoom.childFragmentManager.findFragmentByTag("live_gift_room_panel") != null }
        val panel = callRoom.childFragmentManager.findFragmentByTag("live_gift_room_panel") as GiftBasePanel
        idleUntil { panel.selectedGift != null && panel.roseCounts > 0 } // the gifts and the coin balance have loaded
        val line = "${panel.selectedGift!!.name} x1"
        panel.getSendGiftBtn()!!.performClick()
        idleUntil { RouteHost.texts(callRoom.view).any { line in it } }
        assertTrue("no line of the gift in the call room", RouteHost.texts(callRoom.view).any { line in it })

        // A text sent in the room: the server passes it to both sides (IM), and the room shows it and the anchor's answer.
        callRoom.requireView().findViewById<View>(R.id.btnChat)!!.performClick()
        callRoom.requireView().findViewById<EditText>(R.id.etMsg)!!.setText("Hi there")
        callRoom.requireView().findViewById<View>(R.id.btnSend)!!.performClick()
        idleUntil { RouteHost.texts(callRoom.view).containsAll(listOf("Hi there", "Nice to see you!")) }
        assertTrue("the call's texts are not in the room", RouteHost.texts(callRoom.view).containsAll(listOf("Hi there", "Nice to see you!")))
    }
}

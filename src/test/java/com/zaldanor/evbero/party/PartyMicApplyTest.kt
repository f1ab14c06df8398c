package com.zaldanor.evbero.party

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import com.core.common.bean.member.Member
import com.google.gson.Gson
import com.ixlazo.R
import com.zaldanor.evbero.dialog.NorviTraApplyMicDialog
import evbero.EvbeRoRepository
import app.session2.UserManager
import com.zaldanor.evbero.data.bean.NorviTraRoomBean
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
import testing.PartyRooms
import testing.RouteHost
import testing.all

/**
 * Mic requests in a party room: a member asks for the mic; the owner opens the request list from the room's bottom
 * bar, sees the member there and agrees: the backend seats the member.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class PartyMicApplyTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun seated(roomId: Int?, liveId: Int?): List<String?> {
        var bean: NorviTraRoomBean? = null
        var answered = false
        EvbeRoRepository.getRoomInfo(roomId, liveId) { _, b -> bean = b; answered = true }
        idleUntil { answered }
        return bean?.live_room?.live_members.orEmpty().map { it.id }
    }

    private fun recycler(v: View): RecyclerView? = v as? RecyclerView
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { recycler(g.getChildAt(it)) } }

    @Test
    fun theOwnerAgreesToAMicRequestFromTheList() {
        val owner = BackendStandIn.device("apply-owner")
        BackendStandIn.signIn("apply-owner")
        UserManager.saveMember(Gson().fromJson(owner.getJSONObject("member").toString(), Member::class.java)) // as a login keeps it
        val info = PartyRooms.open(1, "Apply room")
        val ids = "room_id=${info.room_id}&live_id=${info.live_id}"
        val guest = BackendStandIn.device("apply-guest")
        val guestId = guest.getJSONObject("member").getString("id")
        BackendStandIn.post("live/v1/party_room/join_room", ids, guest.getString("token"))
        BackendStandIn.post("live/v1/party_room/on_mic_request", ids, guest.getString("token"))
        assertTrue(guestId !in seated(info.room_id, info.live_id))

        val (activity, _) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        Router.navigate("/evbeRo/live", "live_id" to info.live_id, "room_id" to info.room_id, "room_mode" to 1,
            "source" to 1, "page" to "party_list")
        idleUntil { activity.supportFragmentManager.fragments.any { it is NorviTraFragment && it.isResumed } }
        val page = activity.supportFragmentManager.fragments.filterIsInstance<NorviTraFragment>().single()
        idleUntil { page.norviTraRoomInfoBean != null }

        page.requireView().findViewById<View>(ViewIds.liveRoomImage1)!!.performClick() // the mic requests
        idleUntil { activity.supportFragmentManager.all().any { it is NorviTraApplyMicDialog && it.isResumed } }
        val list = recycler(activity.supportFragmentManager.all().filterIsInstance<NorviTraApplyMicDialog>().single().requireView())!!
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        shadowOf(Looper.getMainLooper()).idle()
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(RouteHost.texts(row).toString(), guest.getJSONObject("member").getString("nickname") in RouteHost.texts(row))

        row.findViewById<View>(R.id.ageText)!!.performClick() // agree
        idleUntil { guestId in seated(info.room_id, info.live_id) }
        assertTrue(guestId in seated(info.room_id, info.live_id))
    }
}

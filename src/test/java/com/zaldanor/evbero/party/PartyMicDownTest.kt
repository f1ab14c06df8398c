package com.zaldanor.evbero.party

import android.app.Application
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.binding2.LiveRoomLayoutBinding
import app.resource.ViewIds
import app.session2.UserManager
import com.core.common.bean.member.Member
import com.google.gson.Gson
import com.ixlazo.R
import com.zaldanor.evbero.data.bean.NorviTraRoomBean
import com.zaldanor.evbero.data.bean.request.OpenRoomRequest
import com.zaldanor.evbero.dialog.EvbeRoSettingDialog
import evbero.EvbeRoRepository
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.RouteHost

/**
 * Stepping down from a seat in a party room: the seated member's settings sheet (the room's bottom bar) has "leave the
 * mic"; the backend frees the seat, the member stays in the room as audience, and the room screen stays open (the
 * room's refresh after it is no room end: no closed-room page).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class PartyMicDownTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private fun room(roomId: Int?, liveId: Int?): NorviTraRoomBean? {
        var bean: NorviTraRoomBean? = null
        var answered = false
        EvbeRoRepository.getRoomInfo(roomId, liveId) { _, b -> bean = b; answered = true }
        idleUntil { answered }
        return bean
    }

    @Test
    fun leavingTheMicFreesTheSeatAndKeepsTheRoomOpen() {
        BackendStandIn.signIn("mic-owner")
        val ownerToken = UserManager.getUserToken()
        var opened: NorviTraRoomBean? = null
        EvbeRoRepository.openRoom(OpenRoomRequest(1, "Mic room", "hi")) { _, bean, _ -> opened = bean }
        idleUntil { opened != null }
        val info = opened?.live_room!!
        val ids = "room_id=${info.room_id}&live_id=${info.live_id}"
        BackendStandIn.post("live/v1/party_room/deal_auto_mic", "$ids&is_auto_on_mic=1", ownerToken) // members go up at once

        val login = BackendStandIn.device("mic-guest")
        BackendStandIn.post("live/v1/party_room/join_room", ids, login.getString("token"))
        BackendStandIn.post("live/v1/party_room/on_mic_request", ids, login.getString("token"))
        val guest = BackendStandIn.signIn("mic-guest")
        UserManager.saveMember(Gson().fromJson(login.getJSONObject("member").toString(), Member::class.java)) // as a login keeps it
        assertTrue(room(info.room_id, info.live_id)?.live_room?.live_members.orEmpty().any { it.id == guest })

        val (activity, _) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        Router.navigate("/evbeRo/live", "live_id" to info.live_id, "room_id" to info.room_id, "room_mode" to 1,
            "source" to 1, "page" to "party_list")
        idleUntil { activity.supportFragmentManager.fragments.any { it is NorviTraFragment && it.isResumed } }
        val page = activity.supportFragmentManager.fragments.filterIsInstance<NorviTraFragment>().single()
        idleUntil { page.norviTraRoomInfoBean?.live_members.orEmpty().any { it.id == guest } }

        page.requireView().findViewById<View>(ViewIds.liveRoomImage5)!!.performClick() // the settings sheet
        idleUntil { activity.supportFragmentManager.all().any { it is EvbeRoSettingDialog && it.isResumed } }
        val sheet = activity.supportFragmentManager.all().filterIsInstance<EvbeRoSettingDialog>().single()
        val binding = EvbeRoSettingDialog::class.java.getDeclaredField("mBinding").apply { isAccessible = true }.get(sheet)
        (binding as LiveRoomLayoutBinding).seatLayout3.performClick() // leave the mic

        idleUntil { page.roomViewModel.liveRoomInfo?.live_members?.none { it.id == guest } == true } // the room's refresh came back
        val after = room(info.room_id, info.live_id)?.live_room
        assertFalse(after?.live_members.orEmpty().any { it.id == guest })
        assertTrue(after?.audience_list.orEmpty().any { it.id == guest })
        assertTrue(activity.supportFragmentManager.fragments.any { it is NorviTraFragment })
        assertFalse(activity.supportFragmentManager.all().any { it is PartyCloseFragment })
    }
}

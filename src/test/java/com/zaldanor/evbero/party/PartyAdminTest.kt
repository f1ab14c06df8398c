package com.zaldanor.evbero.party

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.session2.UserManager
import com.core.common.bean.member.Member
import com.google.gson.Gson
import com.ixlazo.R
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.zaldanor.evbero.data.bean.NorviTraRoomBean
import com.zaldanor.evbero.cp.CpLiveFragment
import com.zaldanor.evbero.dialog.NorviTraMemberAudienceDialog
import com.zaldanor.evbero.dialog.NorviTraMiniCardDialog
import evbero.EvbeRoRepository
import org.junit.After
import org.junit.Assert.assertEquals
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
 * Room admins in a six-voice room: the owner opens the audience list from the top bar, a member's card from it, and
 * makes the member an admin there (confirmed): the backend lists the member among the room's admins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class PartyAdminTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun admins(roomId: Int?, liveId: Int?): List<String?> {
        var bean: NorviTraRoomBean? = null
        var answered = false
        EvbeRoRepository.getRoomInfo(roomId, liveId) { _, b -> bean = b; answered = true }
        idleUntil { answered }
        return bean?.live_room?.room_admin_list.orEmpty().map { it.id }
    }

    private fun recycler(v: View): RecyclerView? = v as? RecyclerView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { recycler(g.getChildAt(it)) } }

    @Test
    fun theOwnerMakesAnAudienceMemberAnAdminFromTheirCard() {
        val owner = BackendStandIn.device("admin-owner")
        BackendStandIn.signIn("admin-owner")
        UserManager.saveMember(Gson().fromJson(owner.getJSONObject("member").toString(), Member::class.java)) // as a login keeps it
        val info = PartyRooms.open(3, "Admin room")
        val fan = BackendStandIn.device("admin-fan")
        val fanId = fan.getJSONObject("member").getString("id")
        BackendStandIn.post("live/v1/party_room/join_room", "room_id=${info.room_id}&live_id=${info.live_id}", fan.getString("token"))

        val (activity, _) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        Router.navigate("/evbeRo/live", "live_id" to info.live_id, "room_id" to info.room_id, "room_mode" to 3,
            "source" to 1, "page" to "party_list")
        idleUntil { activity.supportFragmentManager.fragments.any { it is CpLiveFragment && it.isResumed } }
        val page = activity.supportFragmentManager.fragments.filterIsInstance<CpLiveFragment>().single()
        idleUntil { page.norviTraRoomInfoBean?.audience_list.orEmpty().any { it.id == fanId } }

        page.requireView().findViewById<View>(R.id.countText)!!.performClick() // the audience list
        idleUntil { activity.supportFragmentManager.all().any { it is NorviTraMemberAudienceDialog && it.isResumed } }
        val list = recycler(activity.supportFragmentManager.all().filterIsInstance<NorviTraMemberAudienceDialog>().single().requireView())!!
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.avatarView)!!.performClick() // the fan's card

        idleUntil { activity.supportFragmentManager.all().any { it is NorviTraMiniCardDialog && it.isResumed } }
        val card = activity.supportFragmentManager.all().filterIsInstance<NorviTraMiniCardDialog>().single().requireView()
        val makeAdmin = card.findViewById<View>(R.id.cardIcon1)!!
        idleUntil { makeAdmin.visibility == View.VISIBLE } // the owner's controls, once the card has loaded
        assertEquals(View.VISIBLE, makeAdmin.visibility)
        makeAdmin.performClick()
        idleUntil { activity.supportFragmentManager.all().any { it is ConfirmQuitDialog && it.isResumed } }
        activity.supportFragmentManager.all().filterIsInstance<ConfirmQuitDialog>().single().requireView()
            .findViewById<View>(R.id.tvPositive)!!.performClick()

        idleUntil { fanId in admins(info.room_id, info.live_id) }
        assertTrue(fanId in admins(info.room_id, info.live_id))
    }
}

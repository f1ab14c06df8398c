package com.zaldanor.evbero.party

import android.app.Application
import android.view.View
import com.ixlazo.R
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.zaldanor.evbero.cp.CpLiveFragment
import com.zaldanor.evbero.dialog.NorviTraMemberAudienceDialog
import com.zaldanor.evbero.dialog.NorviTraMiniCardDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.PartyRooms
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

    private fun admins(room: PartyRooms.WithGuest) = PartyRooms.room(room.info.room_id, room.info.live_id)?.room_admin_list.orEmpty().map { it.id }

    @Test
    fun theOwnerMakesAnAudienceMemberAnAdminFromTheirCard() {
        val room = PartyRooms.withGuest(3, "admin-owner", "admin-fan")
        val (activity, page) = PartyRooms.enter<CpLiveFragment>(room.info.room_id, room.info.live_id, 3)
        idleUntil { page.norviTraRoomInfoBean?.audience_list.orEmpty().any { it.id == room.guestId } }

        page.requireView().findViewById<View>(R.id.countText)!!.performClick() // the audience list
        idleUntil { activity.supportFragmentManager.all().any { it is NorviTraMemberAudienceDialog && it.isResumed } }
        val row = PartyRooms.firstRow(activity.supportFragmentManager.all().filterIsInstance<NorviTraMemberAudienceDialog>().single().requireView())
        row.findViewById<View>(R.id.avatarView)!!.performClick() // the fan's card

        idleUntil { activity.supportFragmentManager.all().any { it is NorviTraMiniCardDialog && it.isResumed } }
        val card = activity.supportFragmentManager.all().filterIsInstance<NorviTraMiniCardDialog>().single().requireView()
        val makeAdmin = card.findViewById<View>(R.id.cardIcon1)!!
        idleUntil { makeAdmin.visibility == View.VISIBLE } // the owner's controls, once the card has loaded
        assertEquals(View.VISIBLE, makeAdmin.visibility)
        makeAdmin.performClick()
        idleUntil { activity.supportFragmentManager.all().any { it is ConfirmQuitDialog && it.isResumed } }
        activity.supportFragmentManager.all().filterIsInstance<ConfirmQuitDialog>().single().requireView()
            .findViewById<View>(R.id.tvPositive)!!.performClick()

        idleUntil { room.guestId in admins(room) }
        assertTrue(room.guestId in admins(room))
    }
}

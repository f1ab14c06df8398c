package com.zaldanor.evbero.cp

import android.app.Application
import com.ixlazo.R
import com.zaldanor.evbero.party.NorviTraFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import testing.BackendStandIn
import testing.PartyRooms
import testing.BackendStandIn.idleUntil
import testing.RouteHost

/**
 * Entering a honey (CP) room: /evbeRo/live with a room of mode 2 opens the CP room screen (CpLiveFragment, not the
 * party room's), which joins the member to the room on the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class CpRoomTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun aHoneyRoomOpensTheCpRoomScreenAndJoinsTheMember() {
        BackendStandIn.signIn("cp-owner")
        val info = PartyRooms.open(2, "Honey")

        val guest = BackendStandIn.signIn("cp-guest")
        val (activity, _) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        Router.navigate("/evbeRo/live", "live_id" to info.live_id, "room_id" to info.room_id, "room_mode" to 2,
            "source" to 1, "page" to "party_list")
        idleUntil { activity.supportFragmentManager.fragments.any { it is CpLiveFragment && it.isResumed } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is CpLiveFragment && it.isResumed })
        assertTrue(activity.supportFragmentManager.fragments.none { it is NorviTraFragment })

        idleUntil { PartyRooms.audience(info.room_id, info.live_id).contains(guest) }
        assertTrue(PartyRooms.audience(info.room_id, info.live_id).contains(guest))
    }
}

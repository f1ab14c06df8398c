package com.zaldanor.evbero.pagetab

import android.app.Application
import com.ixlazo.R
import com.zaldanor.evbero.party.NorviTraFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.PartyRooms
import testing.BackendStandIn.idleUntil
import testing.RouteHost

/**
 * The home's party tab: it shows a page per tab of the server's party tab list, the first page lists the open rooms,
 * with each room's audience count, and tapping a room's card opens that room.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class PartyTabTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun thePartyTabListsTheOpenRoomsAndARoomCardOpensTheRoom() {
        BackendStandIn.signIn("party-tab-owner")
        val info = PartyRooms.open(1, "Tab party")

        val guest = BackendStandIn.signIn("party-tab-guest")
        val (activity, container) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        val tab = PartyTabFragment()
        activity.supportFragmentManager.beginTransaction().add(container, tab).commitNow()
        idleUntil { tab.childFragmentManager.fragments.any { it is PartyListFragment } }
        val page = tab.childFragmentManager.fragments.filterIsInstance<PartyListFragment>().first()
        val list = page.mBinding!!.recyclerView
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.layout(0, 0, 1080, 1920)
        val count = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(R.id.stateText)!!
        assertEquals("1", count.text.toString()) // the room's audience: its owner

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is NorviTraFragment } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is NorviTraFragment })
        idleUntil { PartyRooms.audience(info.room_id, info.live_id).contains(guest) } // the room screen joined that room
        assertTrue(PartyRooms.audience(info.room_id, info.live_id).contains(guest))
    }
}

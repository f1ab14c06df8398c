package com.zaldanor.evbero.party

import android.app.Application
import android.view.View
import android.widget.EditText
import app.permission.PermissionLists
import app.resource.ViewIds
import com.ixlazo.R
import com.zaldanor.evbero.cp.CpCreatePagerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.zaldanor.evbero.pagetab.PartyTabFragment
import testing.BackendStandIn
import testing.PermissionScreen
import testing.BackendStandIn.idleUntil
import testing.RouteHost

/**
 * Creating a party room: the party tab's create button opens /Room/create with its party tab (camera on: the local preview runs on the RTC stand-in);
 * with a name typed, its start button opens the room on the backend under that name and enters it (the party room).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class PartyCreateTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun theCreateTabOpensANamedPartyRoomAndEntersIt() {
        BackendStandIn.signIn("party-creator")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.grantPermissions(*PermissionLists.getAllPermissions())
        val (activity, container) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        val tab = PartyTabFragment()
        activity.supportFragmentManager.beginTransaction().add(container, tab).commitNow()
        idleUntil { tab.view?.findViewById<View>(R.id.bannerIcon)?.visibility == View.VISIBLE } // the member may open rooms
        tab.requireView().findViewById<View>(R.id.bannerIcon)!!.performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is CpCreatePagerFragment && it.isResumed } }
        val pager = activity.supportFragmentManager.fragments.filterIsInstance<CpCreatePagerFragment>().single()
        idleUntil { pager.childFragmentManager.fragments.any { it is PartyCreateFragment && it.isResumed } }
        val page = pager.childFragmentManager.fragments.filterIsInstance<PartyCreateFragment>().single()

        page.requireView().findViewById<EditText>(ViewIds.chatInputEdit)!!.setText("My party")
        page.requireView().findViewById<View>(ViewIds.stateText)!!.performClick()
        // starting asks for camera and microphone: the permission screen it starts answers (granted)
        PermissionScreen.answer { activity.supportFragmentManager.fragments.any { it is NorviTraFragment } }

        idleUntil { activity.supportFragmentManager.fragments.any { it is NorviTraFragment } }
        val room = activity.supportFragmentManager.fragments.filterIsInstance<NorviTraFragment>().singleOrNull()
        idleUntil { room?.norviTraRoomInfoBean != null }
        assertEquals("My party", room?.norviTraRoomInfoBean?.room_name)
        assertEquals(1, room?.norviTraRoomInfoBean?.mode)
    }
}

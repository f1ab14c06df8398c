package com.zaldanor.evbero.cp

import android.app.Application
import com.ixlazo.R
import app.permission.PermissionLists
import app.session.UserManager
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import testing.BackendStandIn
import testing.PartyRooms
import testing.PermissionScreen
import testing.BackendStandIn.idleUntil
import testing.RouteHost

/**
 * Creating a six-voice room: /Room/create (the create pager, here with only its CP tab) shows the create page; with a
 * name typed, its start button opens the room on the backend under that name and enters it (the CP room screen), also
 * for a member whose own room was a voice room before.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class CpCreateTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun theCreatePageOpensANamedRoomAndEntersIt() {
        val me = BackendStandIn.signIn("cp-creator")
        PartyRooms.open(1, "My party") // a voice room held before: the six-seat room reopens it as a six-seat room
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionLists.getAllPermissions())
        val (activity, _) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        Router.navigate("/Room/create", "evbeRo" to false, "cpRoom" to true, "lastMode" to 3, "enableCam" to false)
        idleUntil { activity.supportFragmentManager.fragments.any { it is CpCreatePagerFragment && it.isResumed } }
        val pager = activity.supportFragmentManager.fragments.filterIsInstance<CpCreatePagerFragment>().single()
        idleUntil { pager.childFragmentManager.fragments.any { it is CPCreateFragment && it.isResumed } }
        val page = pager.childFragmentManager.fragments.filterIsInstance<CPCreateFragment>().single()

        val input = page.requireView().findViewById<android.widget.EditText>(app.resource.ViewIds.inputText)!!
        input.setText("My six room")
        page.requireView().findViewById<android.view.View>(app.resource.ViewIds.hintText)!!.performClick()
        // starting asks for the microphone first: the permission screen it starts answers (granted)
        PermissionScreen.answer()

        idleUntil { activity.supportFragmentManager.fragments.any { it is CpLiveFragment } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is CpLiveFragment })
        val c = URL(BackendStandIn.base + "live/v1/party_room/list").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", UserManager.getUserToken())
        val rooms = JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("data").getJSONArray("room_list")
        val mine = (0 until rooms.length()).map { rooms.getJSONObject(it) }.single { it.getJSONObject("owner_member").getString("id") == me }
        assertEquals("My six room", mine.getString("room_name"))
        assertEquals(3, mine.getInt("mode"))
    }
}

package com.zaldanor.evbero.party

import android.app.Application
import com.zaldanor.evbero.databinding.LiveStreamBinding
import app.permission.PermissionLists
import com.ixlazo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import testing.BackendStandIn
import testing.PermissionScreen
import testing.BackendStandIn.idleUntil
import testing.RouteHost

/**
 * Going live: /create/live opens the go-live page (camera preview on the RTC stand-in); its start button opens a live
 * room (mode 4) on the backend and enters it (the room screen, in its streaming layout).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class GoLiveTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun theGoLivePageOpensALiveRoomAndEntersIt() {
        val me = BackendStandIn.signIn("go-live")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.grantPermissions(*PermissionLists.getAllPermissions())
        val (activity, _) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        Router.navigate("/create/live")
        idleUntil { activity.supportFragmentManager.fragments.any { it is CreateLiveStreamingFragment && it.isResumed } }
        val page = activity.supportFragmentManager.fragments.filterIsInstance<CreateLiveStreamingFragment>().single()
        val binding = CreateLiveStreamingFragment::class.java.getDeclaredField("mBinding").apply { isAccessible = true }.get(page)
        (binding as LiveStreamBinding).firstText.performClick()
        // starting asks for camera and microphone: the permission screen it starts answers (granted)
        PermissionScreen.answer { activity.supportFragmentManager.fragments.any { it is NorviTraFragment } }

        idleUntil { activity.supportFragmentManager.fragments.filterIsInstance<NorviTraFragment>().any { it.norviTraRoomInfoBean != null } }
        val room = activity.supportFragmentManager.fragments.filterIsInstance<NorviTraFragment>().singleOrNull()?.norviTraRoomInfoBean
        assertEquals(4, room?.mode)
        assertEquals(me, room?.owner_member?.id)
    }
}

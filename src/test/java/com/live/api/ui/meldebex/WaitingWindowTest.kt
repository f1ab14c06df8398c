package com.live.api.ui.meldebex

import android.app.Activity
import android.app.Application
import android.widget.LinearLayout
import appstate.AppStateManager
import com.garsavo.bean.InviteMember
import com.live.api.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.Calls

/**
 * The caller's minimised waiting window (nothing in the app opens it yet, so the test places it):
 * its cancel button withdraws the ringing call on the backend and lets go of the call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WaitingWindowTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun cancelInTheWaitingWindowWithdrawsTheCall() {
        val call = Calls.ringFromHere("window-calling-phone", "window-called-phone")
        AppStateManager.setCallId(call.room.live_id)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val window = WaitingForLiveFloatingView(activity)
        activity.setContentView(window)
        // userType 0: the call is my own request
        window.bindData(0, InviteMember().apply { id = call.calleeId }, 0, 0, 30_000L, call.room)
        window.findViewById<LinearLayout>(R.id.ll_cancel)!!.performClick()
        idleUntil { !AppStateManager.isInCall() }

        assertFalse(AppStateManager.isInCall())
        assertEquals(3, call.status()) // ended without connecting
    }
}

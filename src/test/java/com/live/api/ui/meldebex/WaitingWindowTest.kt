package com.live.api.ui.meldebex

import android.app.Activity
import android.app.Application
import android.widget.LinearLayout
import appstate.AppStateManager
import com.core.common.bean.live.VideoRoom
import com.garsavo.bean.InviteMember
import com.live.api.R
import live.LiveRepository
import live.room.LiveRoomState
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.BackendStandIn.base
import testing.BackendStandIn.device
import testing.BackendStandIn.idleUntil
import testing.BackendStandIn.signIn
import java.net.HttpURLConnection
import java.net.URL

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
        val callee = device("window-called-phone")
        val calleeId = callee.getString("auth_id")
        signIn("window-calling-phone")
        LiveRoomState.setTargetId("")
        var room: VideoRoom? = null
        LiveRepository.reqLive(System.currentTimeMillis().toString(), 1, 1, 0, calleeId) { _, r, _ -> room = r }
        idleUntil { room != null }
        assertNotNull(room)
        AppStateManager.setCallId(room!!.live_id)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val window = WaitingForLiveFloatingView(activity)
        activity.setContentView(window)
        // userType 0: the call is my own request
        window.bindData(0, InviteMember().apply { id = calleeId }, 0, 0, 30_000L, room)
        window.findViewById<LinearLayout>(R.id.ll_cancel)!!.performClick()
        idleUntil { !AppStateManager.isInCall() }

        assertFalse(AppStateManager.isInCall())
        val c = URL(base + "live/v1/love_room/info?live_id=${room!!.live_id}").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", callee.getString("token"))
        val status = JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("data").getInt("status")
        assertEquals(3, status) // ended without connecting
    }
}

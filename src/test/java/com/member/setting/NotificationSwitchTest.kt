package com.member.setting

import android.app.Application
import android.view.MotionEvent
import com.ixlazo.R
import app.session.UserManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.Settings
import testing.serverData
import testing.BackendStandIn.idleUntil

/**
 * Settings → notifications (route /member/setting, its notification row): the switches show the server's
 * push settings, and turning the video-call switch off saves it on the server (the other setting stays).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class NotificationSwitchTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun turningOffVideoCallNotificationsIsSaved() {
        val (_, page) = Settings.row<MemberNotificationFragment>("ann-device", R.id.itemInfo8)
        val videoCall = page.binding!!.secondSwitch
        idleUntil { videoCall.isOpened } // the server's setting: on
        videoCall.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        idleUntil { !videoCall.isOpened }
        assertFalse(videoCall.isOpened)
        val saved = serverData("members/v1/push/switch", UserManager.getUserToken())
        assertEquals(false, saved.getBoolean("video_call"))
        assertEquals(true, saved.getBoolean("friend_online"))
    }
}

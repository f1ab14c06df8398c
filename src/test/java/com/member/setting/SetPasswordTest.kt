package com.member.setting

import android.app.Application
import app.session2.UserManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.RoutePages
import testing.BackendStandIn.idleUntil

/**
 * Settings -> more -> set password: the password typed twice is set on the account on the server, and the flow closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class SetPasswordTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun aPasswordTypedTwiceIsSetOnTheAccount() {
        BackendStandIn.signIn("password-device")
        val pages = RoutePages.open("/member/setting")
        pages.await<MemberSettingFragment>().mBinding!!.itemInfo5.performClick()
        pages.await<MemberSettingMoreFragment>().mBinding!!.submitButton.performClick()
        val page = pages.await<MemberSetPasswordFragment>()
        page.mBinding!!.editSecond.setText("secret123")
        page.mBinding!!.editFirst.setText("secret123")
        page.mBinding!!.stateText.performClick()
        idleUntil { pages.top !is MemberSetPasswordFragment }

        // the account has a password now: changing it needs the old one
        val again = BackendStandIn.post("members/v1/password", "old_password=wrong&password=other", UserManager.getUserToken())
        assertEquals(10002, again.getInt("code"))
    }
}

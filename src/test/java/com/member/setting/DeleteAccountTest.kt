package com.member.setting

import android.app.Application
import app.session.UserManager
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
 * Settings → more → delete account (route /member/setting_more, its account row, then the page's button): the
 * account is cancelled on the server, whose old session no longer answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class DeleteAccountTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun confirmingCancelsTheAccountOnTheServer() {
        BackendStandIn.signIn("delete-device")
        val token = UserManager.getUserToken()
        val pages = RoutePages.open("/member/setting_more")
        pages.await<MemberSettingMoreFragment>().mBinding!!.contentLayout.performClick()

        pages.await<MemberDeleteAccountFragment>().mBinding!!.statusText.performClick()
        fun oldSession() = BackendStandIn.post("members/v1/push/switch", "", token).optInt("code")
        idleUntil { oldSession() == 401 }
        assertEquals(401, oldSession())
    }
}

package com.member.detail

import android.app.Application
import app.member.MemberCommonModule
import com.ixlazo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.RouteHost
import testing.RouteHost.texts
import testing.BackendStandIn.idleUntil

/**
 * A member's profile page as the app opens it (MemberCommonModule.jumpToMemberDetail -> route /member/detail of
 * MemberModule, whose injection hands the page the member id): it loads that member and shows their nickname.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class MemberDetailTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun profilePageShowsTheMember() {
        val bob = BackendStandIn.device("bob-device").getJSONObject("member")
        BackendStandIn.signIn("ann-device")

        val (activity, containerId) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)

        MemberCommonModule.jumpToMemberDetail(bob.getString("id"))
        idleUntil { activity.supportFragmentManager.findFragmentById(containerId) is MemberDetailFragment }
        val page = activity.supportFragmentManager.findFragmentById(containerId) as MemberDetailFragment
        assertEquals(bob.getString("id"), page.memberId)

        idleUntil { texts(page.view).contains(bob.getString("nickname")) }
        assertTrue(texts(page.view).contains(bob.getString("nickname")))
    }
}

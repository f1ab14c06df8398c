package com.member.detail

import android.app.Application
import app.MsgModule
import app.im.handler.ConversationSubscriber
import app.member.MemberCommonModule
import com.garsavo.database.AppDatabase
import com.ixlazo.R
import com.quabevex.conversation.ConversationFragment
import org.json.JSONObject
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
import java.net.HttpURLConnection
import java.net.URL

/**
 * A member's profile page as the app opens it (MemberCommonModule.jumpToMemberDetail -> route /member/detail of
 * MemberModule, whose injection hands the page the member id): it loads that member and shows their nickname; its
 * follow button follows them on the server; its chat button opens the chat with them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class MemberDetailTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() {
        ConversationSubscriber.stop()
        AppDatabase.resetInstance()
        BackendStandIn.stop()
    }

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

    @Test
    fun theFollowButtonFollowsTheMember() {
        val bob = BackendStandIn.device("bob-device").getJSONObject("member")
        BackendStandIn.signIn("ann-device")
        val (activity, containerId) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        MemberCommonModule.jumpToMemberDetail(bob.getString("id"))
        idleUntil { activity.supportFragmentManager.findFragmentById(containerId) is MemberDetailFragment }
        val page = activity.supportFragmentManager.findFragmentById(containerId) as MemberDetailFragment
        // the button is set up once the page has the relation
        idleUntil { page.mBinding?.arrowIcon?.hasOnClickListeners() == true }

        page.mBinding!!.arrowIcon.performClick()

        // ann's relation to bob, as the server keeps it
        fun followType(): Int {
            val c = URL(BackendStandIn.base + "v1/relations/query?target_id=${bob.getString("id")}").openConnection() as HttpURLConnection
            c.setRequestProperty("Authorization", app.session2.UserManager.getUserToken())
            return JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("data").getInt("follow_type")
        }
        idleUntil { followType() != 0 }
        assertTrue("follow_type ${followType()}", followType() == 1 || followType() == 9)
    }

    @Test
    fun theChatButtonOpensTheChatWithTheMember() {
        val bob = BackendStandIn.device("bob-device").getJSONObject("member")
        val ann = BackendStandIn.signIn("ann-device")
        // the member as the app keeps it after signing in
        app.session2.UserManager.saveMember(app.session2.UserManager.getCurrentMember().apply { id = ann })
        // what the app starts for a signed-in member (MsgModule.init at login): the message store and its scope
        MsgModule.instance.syncMessage()
        val (activity, containerId) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        MemberCommonModule.jumpToMemberDetail(bob.getString("id"))
        idleUntil { activity.supportFragmentManager.findFragmentById(containerId) is MemberDetailFragment }
        val page = activity.supportFragmentManager.findFragmentById(containerId) as MemberDetailFragment
        idleUntil { page.mBinding?.toolsBar?.hasOnClickListeners() == true }

        page.mBinding!!.toolsBar.performClick()

        fun chat() = activity.supportFragmentManager.findFragmentById(containerId) as? ConversationFragment
        // the chat screen has the conversation once the server has answered for it
        idleUntil { chat()?.conversation != null }
        assertEquals(bob.getString("id"), chat()?.conversation?.target_uid)
    }
}

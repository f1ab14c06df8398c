package com.zaldanor.home

import android.content.Intent
import com.core.uikit.navigationbar.UiKitBottomNavigationBar
import com.ixlazo.R
import com.member.detail.MemberDetailFragment
import com.zaldanor.MainActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.Home
import testing.all

/**
 * Tapping a push notification while the app runs: the notification's intent (as app/PushModule lays it out: action_push,
 * the landing tab, the content type, the type's extra data and the push itself) reaches MainActivity.onNewIntent, which
 * hands it to the home screen: a member-page push opens that member's profile, and back from it home is on the push's tab.
 */
@RunWith(RobolectricTestRunner::class)
class PushClickTest {

    @Before
    fun setUp() = Home.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun aMemberPagePushOpensTheMembersProfileOnItsTab() {
        val bob = BackendStandIn.device("push-bob").getJSONObject("member").getString("id")
        BackendStandIn.signIn("push-ann")
        val controller = Home.open(MainFragment::class.java)
        val activity = controller.get()

        val extend = JSONObject().put("member_uid", bob).toString()
        val push = JSONObject().put("content_type", "MemberPage").put("landing_tab", "messageTab").put("extend_data", extend)
        controller.newIntent(Intent(activity, MainActivity::class.java).setAction("action_push")
            .putExtra("intent_params_tab", "messageTab")
            .putExtra("intent_key_push_content_type", "MemberPage")
            .putExtra("MemberPage", extend)
            .putExtra("intent_key_push_msg", push.toString()))

        idleUntil { activity.supportFragmentManager.all().any { it is MemberDetailFragment } }
        assertEquals(bob, activity.supportFragmentManager.all().filterIsInstance<MemberDetailFragment>().single().memberId)

        // back from the profile, home is on the push's tab
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.supportFragmentManager.all().any { it is MainFragment && it.isVisible } }
        val bar = activity.findViewById<UiKitBottomNavigationBar>(R.id.bottom_navigation_bar)!!
        idleUntil { bar.getCurrentTab() != null }
        assertEquals("messageTab", bar.getCurrentTab()?.tabTag)
    }
}

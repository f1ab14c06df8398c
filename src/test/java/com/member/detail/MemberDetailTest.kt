package com.member.detail

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.member.MemberCommonModule
import app.navigation.FragmentNavigator
import com.ixlazo.R
import navigation2.DefaultNavigator
import router.Router
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.BackendStandIn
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

    private fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun profilePageShowsTheMember() {
        val bob = BackendStandIn.device("bob-device").getJSONObject("member")
        BackendStandIn.signIn("ann-device")

        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        DefaultNavigator.setNavigator(FragmentNavigator(container.id, activity.supportFragmentManager))
        Router.init(activity)

        MemberCommonModule.jumpToMemberDetail(bob.getString("id"))
        idleUntil { activity.supportFragmentManager.findFragmentById(container.id) is MemberDetailFragment }
        val page = activity.supportFragmentManager.findFragmentById(container.id) as MemberDetailFragment
        assertEquals(bob.getString("id"), page.memberId)

        idleUntil { texts(page.view).contains(bob.getString("nickname")) }
        assertTrue(texts(page.view).contains(bob.getString("nickname")))
    }
}

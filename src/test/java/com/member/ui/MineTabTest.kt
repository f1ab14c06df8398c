package com.member.ui

import android.app.Application
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.session.UserManager
import com.core.common.bean.member.Member
import com.google.gson.Gson
import com.ixlazo.R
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
import testing.RouteHost

/**
 * The mine tab (TabMemberFragment, as the home screen hosts it): it loads the signed-in member and
 * its page shows the member's nickname and ID, and the following and fans counts over the entries that open those lists.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class MineTabTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun mineTabShowsTheSignedInMember() {
        val member = BackendStandIn.device("ann-device").getJSONObject("member")
        BackendStandIn.signIn("ann-device")
        // ann follows two members: the counter that opens her following list reads 2, her fans' 0
        for (d in listOf("bob-device", "cat-device")) {
            val other = BackendStandIn.device(d).getJSONObject("member").getString("id")
            BackendStandIn.post("v1/relations/follow", "target_id=$other", UserManager.getUserToken())
        }
        // as the login keeps the signed-in member
        UserManager.getInstance().saveMember(Gson().fromJson(member.toString(), Member::class.java))

        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, TabMemberFragment()).commitNow()

        fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()
        idleUntil { text(R.id.textFourth) == member.getString("nickname") }
        assertEquals(member.getString("nickname"), text(R.id.textFourth))
        assertTrue(text(R.id.subtitleText).orEmpty().contains(member.getString("member_id")))
        fun counter(container: Int) = RouteHost.texts(activity.findViewById(container)).first()
        idleUntil { counter(R.id.containerSecond) == "2" }
        assertEquals("2", counter(R.id.containerSecond)) // opens follow_type 0, following
        assertEquals("0", counter(R.id.containerThird)) // opens follow_type 1, fans
    }
}

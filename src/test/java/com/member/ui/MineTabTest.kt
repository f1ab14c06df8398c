package com.member.ui

import android.app.Application
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.session2.UserManager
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

/**
 * The mine tab (TabMemberFragment, as the home screen hosts it): it loads the signed-in member and
 * its page shows the member's nickname and ID.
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
    }
}

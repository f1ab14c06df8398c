package com.member.setting

import android.app.Application
import android.view.View
import android.widget.TextView
import com.ixlazo.R
import app.session.UserManager
import appconfig.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testing.BackendStandIn
import testing.RoutePages
import testing.BackendStandIn.idleUntil

/**
 * Settings -> more -> set password: the password typed twice is set on the account on the server, and the flow closes; a
 * member who has a password is asked for the old one, and a wrong one is refused with the server's reason (the page stays).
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
        AppConfig.onLogin() // as a login loads the member's config: the server shows the row
        idleUntil { AppConfig.getConfigStore().get()?.iwee_show_unbind_register != null }
        val pages = RoutePages.open("/member/setting")
        val row = pages.await<MemberSettingFragment>().mBinding!!.itemInfo5
        assertEquals(View.VISIBLE, row.visibility)
        row.performClick()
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

    @Test
    fun aWrongOldPasswordIsRefusedWithTheServersReason() {
        BackendStandIn.signIn("changing-device")
        // the account has a password already, and the app knows it (the page then asks for the old one)
        BackendStandIn.post("members/v1/password", "password=secret123", UserManager.getUserToken())
        UserManager.saveMember(UserManager.getCurrentMember().apply { is_set_password = true })
        val pages = RoutePages.open("/member/setting_more")
        pages.await<MemberSettingMoreFragment>().mBinding!!.submitButton.performClick()
        val page = pages.await<MemberSetPasswordFragment>()
        assertEquals(View.VISIBLE, page.mBinding!!.editThird.visibility)
        page.mBinding!!.editThird.setText("notmyold1")
        page.mBinding!!.editSecond.setText("secret456")
        page.mBinding!!.editFirst.setText("secret456")
        page.mBinding!!.stateText.performClick()

        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals("wrong old password", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.item_title)!!.text.toString())
        assertTrue(pages.top is MemberSetPasswordFragment)
    }
}

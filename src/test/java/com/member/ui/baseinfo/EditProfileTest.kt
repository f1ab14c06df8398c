package com.member.ui.baseinfo

import android.app.Application
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import api.ApiClient
import app.member.MemberCommonModule
import app.session2.UserManager
import com.ixlazo.R
import com.member.detail.MemberDetailFragment
import com.quararo.login.register.view.dialog.NicknameDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.member3.MemberApi
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.RouteHost

/**
 * Editing the profile as the member reaches it (own profile page -> its edit button -> the edit page): a nickname
 * entered in the nickname sheet is saved on the server and shown on the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class EditProfileTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun aNicknameEnteredOnTheEditPageIsSaved() {
        val me = BackendStandIn.signIn("edit-device")
        UserManager.saveMember(UserManager.getCurrentMember().apply { id = me; role = 0 })
        val (activity, containerId) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        MemberCommonModule.jumpToMemberDetail(me, fromPersonalPage = true)
        idleUntil { activity.supportFragmentManager.findFragmentById(containerId) is MemberDetailFragment }
        activity.supportFragmentManager.findFragmentById(containerId)!!.requireView()
            .findViewById<TextView>(R.id.stateText)!!.performClick()
        idleUntil { activity.supportFragmentManager.findFragmentById(containerId) is BaseInfoFragment }
        val page = activity.supportFragmentManager.findFragmentById(containerId) as BaseInfoFragment

        page.mBinding!!.firstRowMiddleText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<NicknameDialog>().single()
        sheet.requireView().findViewById<EditText>(R.id.nicknameInput)!!.setText("Neo Anderson")
        sheet.requireView().findViewById<TextView>(R.id.nicknameConfirmButton)!!.performClick()
        idleUntil { page.mBinding!!.firstRowMiddleText.text.toString() == "Neo Anderson" }

        assertEquals("Neo Anderson", page.mBinding!!.firstRowMiddleText.text.toString())
        val saved = ApiClient.create(MemberApi::class.java).getMemberInfo(me, null).execute().body()?.data
        assertEquals("Neo Anderson", saved?.nickname)
    }
}

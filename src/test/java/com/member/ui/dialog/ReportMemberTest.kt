package com.member.ui.dialog

import android.app.Application
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.member.MemberCommonModule
import app.session2.UserManager
import com.core.common.bean.member.ReportParams
import com.ixlazo.R
import com.member.detail.MemberDetailFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testing.BackendStandIn
import testing.RouteHost
import testing.BackendStandIn.idleUntil
import java.net.HttpURLConnection
import java.net.URL

/**
 * Reporting a member: the last step of the report flow (reason and contact) posts the report to
 * the backend, which also blocks the reported member for the reporter. Blocking from a profile's "more" sheet
 * (route /report/more), once confirmed, blocks the member on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class ReportMemberTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun blockedIds(token: String): List<String> {
        val c = URL(BackendStandIn.base + "v1/relations/blocks").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", token)
        val list = JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("data").getJSONArray("member_list")
        return (0 until list.length()).map { list.getJSONObject(it).getJSONObject("member").getString("id") }
    }

    @Test
    fun reportIsPostedAndBlocksTheMember() {
        val bob = BackendStandIn.device("bob-device").getJSONObject("member").getString("id")
        val ann = BackendStandIn.device("ann-device").getString("token")
        BackendStandIn.signIn("ann-device")

        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val params = ReportParams(targetId = bob, reportSource = "1", typeFirstTitle = "Fraud", typeFirstId = "2",
            typeSecondTitle = "Fake profile", typeSecondId = "2.2")
        ReportInputDetailDialog.newInstance(params).show(activity.supportFragmentManager, "report")
        activity.supportFragmentManager.executePendingTransactions()

        val root = activity.supportFragmentManager.findFragmentByTag("report")!!.requireView()
        root.findViewById<EditText>(R.id.passwordInput)!!.setText("asks for money")
        root.findViewById<Button>(R.id.confirmButton)!!.performClick()

        // The report reaches the backend with its block flag: the reported member is now on the reporter's blacklist.
        idleUntil { blockedIds(ann).isNotEmpty() }
        // The success handler answers with one toast and lets the form be sent again.
        idleUntil { ShadowToast.shownToastCount() > 0 && root.findViewById<Button>(R.id.confirmButton)!!.isEnabled }
        assertEquals(1, ShadowToast.shownToastCount())
        assertTrue(root.findViewById<Button>(R.id.confirmButton)!!.isEnabled)
        assertEquals(listOf(bob), blockedIds(ann))
    }

    @Test
    fun blockingFromTheProfilesMoreSheetBlocksTheMember() {
        val bob = BackendStandIn.device("bob-device").getJSONObject("member").getString("id")
        BackendStandIn.signIn("ann-device")
        val (activity, containerId) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        MemberCommonModule.jumpToMemberDetail(bob)
        idleUntil { activity.supportFragmentManager.findFragmentById(containerId) is MemberDetailFragment }
        val page = activity.supportFragmentManager.findFragmentById(containerId) as MemberDetailFragment
        // the "more" button is set up once the page has the relation
        idleUntil { page.mBinding?.menuButton?.hasOnClickListeners() == true }

        page.mBinding!!.menuButton.performClick()
        fun <T> shown(type: Class<T>) = activity.supportFragmentManager.fragments.filterIsInstance(type).firstOrNull()
        idleUntil { shown(BottomMoreDialog::class.java)?.view != null }
        shown(BottomMoreDialog::class.java)!!.requireView().findViewById<View>(R.id.cancelButton)!!.performClick()
        idleUntil { shown(BlockConfirmDialog::class.java)?.view != null }
        shown(BlockConfirmDialog::class.java)!!.requireView().findViewById<View>(R.id.loadingSubtitle)!!.performClick()

        val token = UserManager.getUserToken()!!
        idleUntil { blockedIds(token).isNotEmpty() }
        assertEquals(listOf(bob), blockedIds(token))
    }
}

package com.member.ui.dialog

import android.app.Application
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import app.member.MemberCommonModule
import app.session.UserManager
import com.ixlazo.R
import com.member.detail.MemberDetailFragment
import org.json.JSONObject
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
import testing.RouteHost
import testing.BackendStandIn.idleUntil
import java.net.HttpURLConnection
import java.net.URL

/**
 * Reporting a member from a profile's "more" sheet (report -> the server's reasons -> a sub-reason -> the reason text)
 * posts the report to the backend, which also blocks the reported member for the reporter. Blocking from a profile's "more" sheet
 * (route /report/more), once confirmed, blocks the member on the server. Its "Follow" follows the member, and on a
 * followed member's profile its "Following" unfollows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class ReportMemberTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun blockedIds(token: String): List<String> {
        val list = relations("blocks", token)
        return (0 until list.length()).map { list.getJSONObject(it).getJSONObject("member").getString("id") }
    }

    /** The member_list of GET v1/relations/[what] as the backend keeps it. */
    private fun relations(what: String, token: String) =
        (URL(BackendStandIn.base + "v1/relations/$what").openConnection() as HttpURLConnection).run {
            setRequestProperty("Authorization", token)
            JSONObject(inputStream.bufferedReader().readText()).getJSONObject("data").getJSONArray("member_list")
        }

    /** Opens bob's profile as the signed-in member and its "more" sheet; gives the activity. */
    private fun openMoreSheet(bob: String): FragmentActivity {
        val (activity, containerId) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        MemberCommonModule.jumpToMemberDetail(bob)
        idleUntil { activity.supportFragmentManager.findFragmentById(containerId) is MemberDetailFragment }
        val page = activity.supportFragmentManager.findFragmentById(containerId) as MemberDetailFragment
        // the "more" button is set up once the page has the relation
        idleUntil { page.mBinding?.menuButton?.hasOnClickListeners() == true }
        page.mBinding!!.menuButton.performClick()
        idleUntil { shown(activity, BottomMoreDialog::class.java) != null }
        return activity
    }

    /** The view of the shown [type] sheet, in the activity or in a sheet it opened. */
    private fun <T : Fragment> shown(activity: FragmentActivity, type: Class<T>): View? {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(activity.supportFragmentManager).filterIsInstance(type).firstOrNull()?.view
    }

    @Test
    fun reportIsPostedAndBlocksTheMember() {
        val bob = BackendStandIn.device("bob-device").getJSONObject("member").getString("id")
        val ann = BackendStandIn.device("ann-device").getString("token")
        BackendStandIn.signIn("ann-device")
        val activity = openMoreSheet(bob)

        // report -> the server's categories -> "Fraud" -> its "Fake profile" -> the reason -> send
        shown(activity, BottomMoreDialog::class.java)!!.findViewById<View>(R.id.dialogActionButton)!!.performClick()
        fun View.titled(title: String): View? = when {
            this is TextView && text.toString() == title -> this
            this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).titled(title) }
            else -> null
        }
        fun tap(sheet: Class<out Fragment>, title: String) { // a reason's row (its title's parent) in the sheet
            idleUntil { shown(activity, sheet)?.titled(title) != null }
            (shown(activity, sheet)!!.titled(title)!!.parent as View).performClick()
        }
        tap(ReportSelectTypeFirstDialog::class.java, "Fraud")
        tap(ReportSelectTypeSecondDialog::class.java, "Fake profile")
        idleUntil { shown(activity, ReportInputDetailDialog::class.java) != null }
        val root = shown(activity, ReportInputDetailDialog::class.java)!!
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
        val activity = openMoreSheet(bob)
        shown(activity, BottomMoreDialog::class.java)!!.findViewById<View>(R.id.cancelButton)!!.performClick()
        idleUntil { shown(activity, BlockConfirmDialog::class.java) != null }
        shown(activity, BlockConfirmDialog::class.java)!!.findViewById<View>(R.id.loadingSubtitle)!!.performClick()

        val token = UserManager.getUserToken()!!
        idleUntil { blockedIds(token).isNotEmpty() }
        assertEquals(listOf(bob), blockedIds(token))
    }

    @Test
    fun followFromTheProfilesMoreSheetFollowsAndFollowingUnfollows() {
        val bob = BackendStandIn.device("bob-device").getJSONObject("member").getString("id")
        BackendStandIn.signIn("ann-device")
        val token = UserManager.getUserToken()!!
        fun tapFollow(shows: String) {
            val button = shown(openMoreSheet(bob), BottomMoreDialog::class.java)!!.findViewById<TextView>(R.id.retryButton)!!
            assertEquals(shows, button.text.toString())
            button.performClick()
        }

        tapFollow("Follow")
        idleUntil { relations("follow_list", token).length() == 1 }
        assertEquals(bob, relations("follow_list", token).getJSONObject(0).getString("id"))

        tapFollow("Following") // the profile opened again shows the member followed
        idleUntil { relations("follow_list", token).length() == 0 }
        assertEquals(0, relations("follow_list", token).length())
    }
}

package com.member.ui.collect

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.ixlazo.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.RouteHost
import java.net.URL
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The task page's "add your phone" (its web bridge opens route /member/enterPhone): the number entered gets a code from the
 * server, the code page opens, and the code entered there keeps the number on the signed-in account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class PhoneCollectTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    /**
     * Depth-first search that returns the first EditText in the view tree, or null; the code
     * page's input is found by type rather than by id.
     */
    private fun firstEditText(v: View): EditText? = when (v) {
        is EditText -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { firstEditText(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun enteredPhoneIsKeptAfterItsCode() {
        // This token authorizes the direct server read in keptPhone, independent of the app's own
        // session.
        val ann = BackendStandIn.device("ann-device").getString("token")
        BackendStandIn.signIn("ann-device")
        val phone = "9171234567"

        val (activity, containerId) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        Router.navigate("/member/enterPhone") // as WebJsBridge.web_userTaskPhone does
        idleUntil { activity.supportFragmentManager.findFragmentById(containerId) is MemberEnterPhoneFragment }
        val page = activity.supportFragmentManager.findFragmentById(containerId)!!.requireView()
        page.findViewById<EditText>(R.id.inputField)!!.setText(phone)
        page.findViewById<View>(R.id.actionText)!!.performClick()

        val code = generateSequence { BackendStandIn.output.poll(5, TimeUnit.SECONDS) }
            .firstNotNullOfOrNull { Regex("captcha for $phone: (\\d+)").find(it)?.groupValues?.get(1) }
        assertNotNull(code)
        idleUntil { activity.supportFragmentManager.findFragmentById(containerId) is MemberVerifyCodeFragment }
        val codePage = activity.supportFragmentManager.findFragmentById(containerId)!!
        assertTrue(codePage is MemberVerifyCodeFragment)

        val codeInput = firstEditText(codePage.requireView())!!
        // Each digit replaces the whole text in turn: code "4821" sets "4", "8", "2", "1", so the
        // field sees one change per digit.
        code!!.forEach { codeInput.setText(it.toString()) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // the page submits half a second after the last digit
        fun keptPhone(): String {
            val c = URL(BackendStandIn.base + "members/v1/info").openConnection()
            c.setRequestProperty("Authorization", ann)
            return JSONObject(c.getInputStream().bufferedReader().readText()).getJSONObject("data").optString("phone")
        }
        // The number is saved only after the delayed submit reaches the server, so the read is
        // retried until it matches.
        idleUntil { keptPhone() == phone }
        assertEquals(phone, keptPhone())
    }
}

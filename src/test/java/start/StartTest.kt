package start

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.util.LanguageHelper
import app.session.UserManager
import com.core.uikit.navigationbar.UiKitBottomNavigationBar
import com.ixlazo.R
import com.quabevex.conversation.TabFriendsUI
import com.quararo.login.api.guide.LoginGuideFragment
import com.quararo.webview.ui.WebViewFragment
import com.zaldanor.app.App
import com.zaldanor.home.MainFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.BackendStandIn
import testing.Home
import testing.all
import testing.visible
import testing.BackendStandIn.idleUntil

/**
 * The start against the backend stand-in (App from the manifest, MainActivity): a signed-in user gets the home screen
 * (MainFragment with its bottom bar of tabs), not the login guide; a tap on a tab of the bar shows that tab's screen; a
 * logged-out user gets the login guide, whose guest login opens the home screen and whose agreement link opens the
 * agreement's page.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun setUp() = Home.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun signedInStartShowsTheHomeScreen() {
        BackendStandIn.signIn("start-signed-in")
        val activity = Home.open(MainFragment::class.java).get()
        val home = activity.visible(MainFragment::class.java)
        // what shows instead, should the home screen not come (a rare full-run failure, not seen in a run of its own)
        val shown = activity.supportFragmentManager.all().map { "${it.javaClass.simpleName} visible=${it.isVisible}" }
        assertNotNull("shown: $shown; signed in: ${UserManager.isLogin()}", home)
        assertNotNull(home!!.requireView().findViewById<View>(R.id.bottom_navigation_bar))
        assertFalse(activity.supportFragmentManager.all().any { it is LoginGuideFragment })
    }

    @Test
    fun tappingAHomeTabShowsItsScreen() {
        BackendStandIn.signIn("start-tabs")
        val activity = Home.open(MainFragment::class.java).get()
        val bar = activity.findViewById<UiKitBottomNavigationBar>(R.id.bottom_navigation_bar)!!
        bar.getTabAt(3)!!.performClick()
        idleUntil { activity.supportFragmentManager.all().any { it is TabFriendsUI && it.isVisible } }
        assertEquals(3, bar.getCurrentPosition())
        assertTrue(activity.supportFragmentManager.all().any { it is TabFriendsUI && it.isVisible })
    }

    @Test
    fun theHomeScreensWindowLetsThePagesGreyTextsRead() {
        BackendStandIn.signIn("start-window")
        val activity = Home.open(MainFragment::class.java).get()
        // the messages, call records, friends and settings pages draw no background of their own: their grey texts
        // (#888888, a call record's "Video call 00:21") show on the window's, which MainActivity sets
        val window = Color.luminance((activity.window.decorView.background as ColorDrawable).color)
        val grey = Color.luminance(Color.parseColor("#888888"))
        assertTrue("contrast ${(window + 0.05f) / (grey + 0.05f)}", (window + 0.05f) / (grey + 0.05f) >= 3f)
    }

    @Test
    fun guestLoginOnTheGuideOpensTheHomeScreen() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        // The guide's third row is the guest login: the stand-in signs the device up and the app opens home.
        val activity = Home.guestLogin()
        assertTrue(activity.supportFragmentManager.all().any { it is MainFragment && it.isVisible })
        assertTrue(UserManager.isLogin())
    }

    @Test
    fun theGuidesAgreementLinkOpensItsPage() {
        val activity = Home.open(LoginGuideFragment::class.java).get()
        val text = activity.visible(LoginGuideFragment::class.java)!!.requireView().findViewById<TextView>(R.id.hrefText)!!
        fun links() = (text.text as? Spanned)?.let { it.getSpans(0, it.length, ClickableSpan::class.java) } ?: emptyArray()
        idleUntil { links().isNotEmpty() }
        links().first().onClick(text) // "User agreement", the text's first link
        idleUntil { activity.visible(WebViewFragment::class.java) != null }
        assertEquals(BackendStandIn.base + "h5/terms?lang=" + LanguageHelper.appLanguage, activity.visible(WebViewFragment::class.java)!!.url)
    }
}

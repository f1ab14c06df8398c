package app.deeplink

import android.app.Application
import android.os.Looper
import app.game.bridge.WebJsBridge
import com.ixlazo.R
import com.quararo.webview.ui.WebViewFragment
import com.zaldanor.evbero.dialog.NorviTraWeeklyDialog
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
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
import testing.webView

/**
 * An operation link of jump type "scheme" (here from a web page, through its bridge's web_open_logic) is an
 * iweetalk:// deep link: the app opens the screen it names, the game weekly rank of room 7.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class OperationLinkTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun aSchemeLinkOpensTheScreenItNames() {
        BackendStandIn.signIn("link-ann")
        val (activity, containerId) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        Router.navigate("/webview", "url" to BackendStandIn.base + "files/event.html")
        idleUntil { activity.supportFragmentManager.findFragmentById(containerId) is WebViewFragment }
        val page = activity.supportFragmentManager.findFragmentById(containerId) as WebViewFragment
        val bridge = shadowOf(page.requireView().webView()).getJavascriptInterface("Mi") as WebJsBridge

        bridge.web_open_logic(JSONObject().put("jump_type", "scheme").put("redirect_url", "iweetalk://gameweeklyrank?room_id=7").toString())
        shadowOf(Looper.getMainLooper()).idle()
        idleUntil { activity.supportFragmentManager.fragments.any { it is NorviTraWeeklyDialog } }
        val rank = activity.supportFragmentManager.fragments.filterIsInstance<NorviTraWeeklyDialog>().single()
        assertEquals("7", rank.roomId)
    }
}

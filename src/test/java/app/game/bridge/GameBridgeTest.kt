package app.game.bridge

import android.app.Application
import android.os.Looper
import app.session2.UserManager
import com.core.common.utils.AppContextHolder
import com.ixlazo.R
import com.quararo.webview.ui.GameWebDialogFragment
import gameres.GameResDownloader
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.ConfigStore
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.RouteHost
import testing.webView

/**
 * The party games' bridge: the game sheet a game link opens hands its page the app's bridge (NativeBridge); the game
 * asks it for its config (getConfig with its callback's name) and the page's callback gets the member, the room and
 * the game mode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the job needs nothing App.onCreate starts
class GameBridgeTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun theGameGetsItsConfigThroughTheBridge() {
        val me = BackendStandIn.signIn("bridge-player")
        UserManager.saveMember(UserManager.getCurrentMember().apply { id = me })
        val (activity, _) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        GameResDownloader().downGameResList() // what GameResScheduler runs
        idleUntil { ConfigStore.getInstance().getString("game_res_json", "")!!.contains("101") }
        AppContextHolder.openLink(activity, "scheme", "iweetalk://game?game_id=101&is_half=true")
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<GameWebDialogFragment>().single()
        val web = shadowOf(sheet.requireView().webView())

        (web.getJavascriptInterface("NativeBridge") as GameJsBridge).getConfig(JSONObject().put("jsCallback", "onConfig").toString())
        shadowOf(Looper.getMainLooper()).idle()
        val js = web.lastEvaluatedJavascript
        val config = JSONObject(JSONArray("[" + js.removePrefix("javascript:onConfig(").removeSuffix(")") + "]").getString(0))
        assertEquals(me, config.getString("userId"))
        assertEquals("banner_0", config.getString("roomId")) // where the game was opened from, and its room (none)
        assertEquals("2", config.getString("gameMode")) // the half sheet plays in room mode
    }
}

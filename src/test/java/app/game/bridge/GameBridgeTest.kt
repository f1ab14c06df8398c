package app.game.bridge

import android.content.pm.ApplicationInfo
import android.os.Looper
import com.core.common.utils.AppContextHolder
import com.ixlazo.R
import com.quararo.webview.ui.GameWebDialogFragment
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import storage.ConfigStore
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.Home
import testing.RouteHost
import testing.webView

/**
 * The party games' bridge: the game sheet a game link opens hands its page the app's bridge (NativeBridge); the game
 * asks it for its config (getConfig with its callback's name) and the page's callback gets the member, the room and
 * the game mode. The game list comes from the app's start: a signed-in member's GameResScheduler (debuggable builds).
 */
@RunWith(RobolectricTestRunner::class)
class GameBridgeTest {

    @Before
    fun setUp() = Home.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun theGameGetsItsConfigThroughTheBridge() {
        val info = RuntimeEnvironment.getApplication().applicationInfo
        info.flags = info.flags or ApplicationInfo.FLAG_DEBUGGABLE // the scheduler's own gate: a debuggable build
        val me = Home.imLogin("bridge-player").id
        info.flags = info.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        val (activity, _) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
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

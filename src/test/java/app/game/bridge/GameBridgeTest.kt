package app.game.bridge

import android.os.Looper
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.BackendStandIn
import testing.Games
import testing.Home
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
        val game = Games.openSheet("bridge-player")
        val web = shadowOf(game.sheet.requireView().webView())

        (web.getJavascriptInterface("NativeBridge") as GameJsBridge).getConfig(JSONObject().put("jsCallback", "onConfig").toString())
        shadowOf(Looper.getMainLooper()).idle()
        val js = web.lastEvaluatedJavascript
        val config = JSONObject(JSONArray("[" + js.removePrefix("javascript:onConfig(").removeSuffix(")") + "]").getString(0))
        assertEquals(game.memberId, config.getString("userId"))
        assertEquals("banner_0", config.getString("roomId")) // where the game was opened from, and its room (none)
        assertEquals("2", config.getString("gameMode")) // the half sheet plays in room mode
    }
}

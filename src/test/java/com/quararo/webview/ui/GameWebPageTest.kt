package com.quararo.webview.ui

import android.content.pm.ApplicationInfo
import android.os.Looper
import com.core.common.utils.AppContextHolder
import com.ixlazo.R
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
import testing.Home
import testing.RouteHost
import testing.webView

/**
 * The party games: with the game list fetched at the app's start (a signed-in member's GameResScheduler), a game
 * link (iweetalk://game, as banners carry it) opens the half-screen game sheet (/webview_game) and, without is_half,
 * the full-screen game page
 * (/webview_full_game); each loads the game's page, in room mode (gameMode=2) or alone (gameMode=3).
 */
@RunWith(RobolectricTestRunner::class)
class GameWebPageTest {

    @Before
    fun setUp() = Home.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun aGameLinkOpensTheGamePageWithItsUrl() {
        val info = RuntimeEnvironment.getApplication().applicationInfo
        info.flags = info.flags or ApplicationInfo.FLAG_DEBUGGABLE // the scheduler's own gate: a debuggable build
        Home.imLogin("game-player") // the login starts the scheduler
        info.flags = info.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        val (activity, _) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        BackendStandIn.idleUntil { ConfigStore.getInstance().getString("game_res_json", "")!!.contains("101") }
        val page = BackendStandIn.base + "games/101/index.html"

        AppContextHolder.openLink(activity, "scheme", "iweetalk://game?game_id=101&is_half=true")
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<GameWebDialogFragment>().single()
        assertEquals("$page?gameMode=2", shadowOf(sheet.requireView().webView()).lastLoadedUrl)

        AppContextHolder.openLink(activity, "scheme", "iweetalk://game?game_id=101")
        shadowOf(Looper.getMainLooper()).idle()
        val full = activity.supportFragmentManager.fragments.filterIsInstance<FullGameWebViewFragment>().single()
        assertEquals("$page?gameMode=3", shadowOf(full.requireView().webView()).lastLoadedUrl)
    }
}

package com.quararo.webview.ui

import android.app.Application
import android.os.Looper
import com.core.common.utils.AppContextHolder
import com.ixlazo.R
import gameres.GameResDownloader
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
import testing.RouteHost
import testing.webView

/**
 * The party games: with the game list fetched from the server, a game link (iweetalk://game, as banners carry it)
 * opens the half-screen game sheet (/webview_game) and, without is_half, the full-screen game page
 * (/webview_full_game); each loads the game's page, in room mode (gameMode=2) or alone (gameMode=3).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the job needs nothing App.onCreate starts
class GameWebPageTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.signIn("game-player")
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun aGameLinkOpensTheGamePageWithItsUrl() {
        val (activity, _) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        GameResDownloader().downGameResList() // what GameResScheduler runs (it has no caller yet)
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

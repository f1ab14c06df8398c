package com.quararo.webview.ui

import android.os.Looper
import com.core.common.utils.AppContextHolder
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
        val game = Games.openSheet("game-player") // the login starts the scheduler; the game link opens the half sheet
        val page = BackendStandIn.base + "games/101/index.html"
        assertEquals("$page?gameMode=2", shadowOf(game.sheet.requireView().webView()).lastLoadedUrl)

        val activity = game.activity
        AppContextHolder.openLink(activity, "scheme", "iweetalk://game?game_id=101")
        shadowOf(Looper.getMainLooper()).idle()
        val full = activity.supportFragmentManager.fragments.filterIsInstance<FullGameWebViewFragment>().single()
        assertEquals("$page?gameMode=3", shadowOf(full.requireView().webView()).lastLoadedUrl)
    }
}

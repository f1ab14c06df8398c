package com.quararo.iwee.live.ui.tabvideo

import android.os.Looper
import android.view.View
import com.ixlazo.R
import com.core.uikit.navigationbar.UiKitBottomNavigationBar
import com.quararo.swipe.TabFemaleFragment
import com.zaldanor.MainActivity
import com.zaldanor.home.MainFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.Home
import testing.RoomService
import testing.visible
import java.time.Duration

/**
 * The video tab's random-match entry shows for the A/B value the app keeps from a token renewal: a request the server
 * refuses for an expired login token (401) is renewed through the token refresher (/v3/login), whose answer brings the
 * A/B values, and the tab the value names (the video tab or the swipe tab) then shows the entry.
 */
@RunWith(RobolectricTestRunner::class)
class MatchEntryTest {

    @Before
    fun setUp() = RoomService.bind()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun aRenewedTokenShowsTheVideoTabsMatchEntry() {
        val activity = homeAfterRenewal("videoListTab")
        fun entry() = activity.visible(TabVideoListFragment::class.java)?.view?.findViewById<View>(R.id.match_button)
        idleUntil { entry()?.isShown == true }
        assertTrue("no random-match entry on the video tab", entry()?.isShown == true)
    }

    @Test
    fun theSwipeTabShowsItsMatchEntryForItsAbValue() {
        val activity = homeAfterRenewal("cardSlideTab")
        activity.findViewById<UiKitBottomNavigationBar>(R.id.bottom_navigation_bar)!!.findTabByTag("cardSlideTab")!!.performClick()
        fun entry() = activity.visible(TabFemaleFragment::class.java)?.view?.findViewById<View>(R.id.layoutRandomMatch)
        idleUntil { entry()?.isShown == true }
        assertTrue("no random-match entry on the swipe tab", entry()?.isShown == true)
    }

    /** The home of a member whose login token the app has renewed, the renewal bringing the A/B value [matchTab]. */
    private fun homeAfterRenewal(matchTab: String): MainActivity {
        BackendStandIn.start("--token-ttl", "0.5", "--match-tab", matchTab)
        Home.imLogin("match-entry")
        Thread.sleep(600) // the login's token has expired
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // a phone's uptime: the authenticator renews a token older than 2.5 s
        return Home.open(MainFragment::class.java).get()
    }
}

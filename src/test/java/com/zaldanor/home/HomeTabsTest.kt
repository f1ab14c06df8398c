package com.zaldanor.home

import com.core.uikit.navigationbar.UiKitBottomNavigationBar
import com.ixlazo.R
import com.quararo.iwee.live.ui.videolist.TabFbVideoListFragment
import com.quararo.swipe.TabFemaleFragment
import com.zaldanor.evbero.pagetab.PartyTabFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.view.ViewGroup
import android.widget.TextView
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.Home
import testing.all
import testing.visible
import navigation.DefaultNavigator
import com.quararo.iwee.live.ui.videolist.VideosPlayFragment

/**
 * The home bar is the server's tab list: after a guest login the member's show_tab_list (the stand-in lists the swipe
 * page, the video-card tab and the party tab among its tabs) makes the home tabs in its order, and tapping the swipe tab, the
 * video-card tab or the party tab shows that page. Each tab's title reads whole in its eighth of the bar.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {

    @Before
    fun setUp() = Home.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // titles measured in the phone's font
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theHomeTabsAreTheOnesTheServerListsAndOpenTheirPages() {
        val activity = Home.guestLogin()

        val bar = activity.findViewById<UiKitBottomNavigationBar>(R.id.bottom_navigation_bar)!!
        val tags = generateSequence(0) { it + 1 }.map { bar.getTabAt(it) }.takeWhile { it != null }.map { it!!.tabTag }.toList()
        assertEquals(listOf("videoListTab", "cardSlideTab", "facebookVideoListTab", "partyListTab", "momentListTab",
            "messageTab", "friendsTab", "mineTab"), tags)

        assertTrue("the bar shows no tab", bar.getTabAt(0)!!.isShown)
        for (i in tags.indices) { // each title reads whole in its tab
            val title = (bar.getTabAt(i)!!.getChildAt(0) as ViewGroup).getChildAt(1) as TextView
            assertTrue("${title.text} is cut", title.paint.measureText(title.text.toString()) <= title.width - title.totalPaddingLeft - title.totalPaddingRight)
        }
        bar.findTabByTag("cardSlideTab")!!.performClick()
        idleUntil { activity.supportFragmentManager.all().any { it is TabFemaleFragment && it.isVisible } }
        assertTrue(activity.supportFragmentManager.all().any { it is TabFemaleFragment && it.isVisible })

        bar.findTabByTag("facebookVideoListTab")!!.performClick()
        idleUntil { activity.supportFragmentManager.all().any { it is TabFbVideoListFragment && it.isVisible } }
        assertTrue(activity.supportFragmentManager.all().any { it is TabFbVideoListFragment && it.isVisible })

        bar.findTabByTag("partyListTab")!!.performClick()
        idleUntil { activity.supportFragmentManager.all().any { it is PartyTabFragment && it.isVisible } }
        assertTrue(activity.supportFragmentManager.all().any { it is PartyTabFragment && it.isVisible })

        // a pushed page, then back: the home draws the tab that was showing, and only that one
        DefaultNavigator.navigate(VideosPlayFragment.newInstance("v1", ""))
        idleUntil { activity.visible(VideosPlayFragment::class.java) != null }
        DefaultNavigator.clearBackStack()
        idleUntil { activity.visible(PartyTabFragment::class.java) != null }
        val home = activity.visible(MainFragment::class.java)!!
        assertEquals(listOf(PartyTabFragment::class.java), home.childFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass })
    }
}

package norvitra

import android.app.Application
import android.os.Looper
import android.view.View
import com.core.common.partylive.EvbeRoGameBannerViewItem
import com.ixlazo.R
import com.quararo.iwee.live.ui.tabvideo.TabVideoListFragment
import com.zaldanor.evbero.data.bean.NorviTraRoomBean
import com.zaldanor.evbero.data.bean.request.OpenRoomRequest
import com.zaldanor.evbero.cp.CpLiveFragment
import evbero.EvbeRoRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.RouteHost
import java.time.Duration

/**
 * The party banner of the home video tab (TabVideoListFragment, as the home screen hosts it): once the tab shows, it
 * loads the backend's reward banners (NorviTraRepository) and shows one line per open party room; a tap on the line
 * opens that room in its own mode (a CP room in the CP room's screen).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class PartyBannerTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun theVideoTabShowsAnOpenPartyRoomAndATapOpensIt() {
        val owner = BackendStandIn.device("banner-owner").getJSONObject("member").getString("nickname")
        BackendStandIn.signIn("banner-owner")
        var room: NorviTraRoomBean? = null
        EvbeRoRepository.openRoom(OpenRoomRequest(2, "Banner room", "hi")) { _, bean, _ -> room = bean } // a CP room
        idleUntil { room != null }

        BackendStandIn.signIn("banner-viewer")
        val (activity, container) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        val tab = TabVideoListFragment()
        activity.supportFragmentManager.beginTransaction().add(container, tab).commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // the tab loads its banner 2 s after it shows
        val banner = tab.mBinding!!.bannerView!!
        idleUntil { banner.visibility == View.VISIBLE && RouteHost.texts(banner).any { it.isNotEmpty() } }

        assertEquals(View.VISIBLE, banner.visibility)
        assertTrue(RouteHost.texts(banner).toString(), "$owner is live in Banner room" in RouteHost.texts(banner))

        (banner.binding!!.viewFlipper.getChildAt(0) as EvbeRoGameBannerViewItem).binding!!.bodyLayout.performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is CpLiveFragment } } // the room in its own mode
        assertTrue(activity.supportFragmentManager.fragments.any { it is CpLiveFragment })
    }
}

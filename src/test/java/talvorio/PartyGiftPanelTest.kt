package talvorio

import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.resource.ViewIds
import com.business.gift.panel.panel.GiftMsgPanel
import com.core.navigation.container.NavHostActivity
import com.ixlazo.R
import com.zaldanor.evbero.data.bean.NorviTraRoomBean
import com.zaldanor.evbero.data.bean.request.OpenRoomRequest
import com.zaldanor.evbero.party.NorviTraFragment
import evbero.EvbeRoRepository
import navigation2.DefaultNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil

/**
 * The party room's gift box (the room screen's bottom bar, as /evbeRo/live opens the room): the room's gift controller
 * opens the gift panel in the room's panel container, with the backend's gift boxes and the room owner to send to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class PartyGiftPanelTest {

    class Host : NavHostActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER })
            setNavRoot(CONTAINER)
            DefaultNavigator.setNavigator(navigator)
        }
    }

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun theGiftBoxOpensThePanelInTheRoom() {
        BackendStandIn.signIn("gift-room-owner")
        var room: NorviTraRoomBean? = null
        EvbeRoRepository.openRoom(OpenRoomRequest(1, "Gift test", "hi")) { _, bean, _ -> room = bean }
        idleUntil { room != null }
        val info = room?.live_room!!

        BackendStandIn.signIn("gift-room-guest")
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        Router.init(host)
        Router.navigate("/evbeRo/live", "live_id" to info.live_id, "room_id" to info.room_id, "room_mode" to 1,
            "source" to 1, "page" to "party_list")
        idleUntil { host.supportFragmentManager.fragments.any { it is NorviTraFragment && it.isResumed } }
        val page = host.supportFragmentManager.fragments.filterIsInstance<NorviTraFragment>().single()
        idleUntil { page.norviTraRoomInfoBean?.live_members?.isNotEmpty() == true }

        page.requireView().findViewById<View>(ViewIds.liveRoomImage8)!!.performClick()
        idleUntil { page.childFragmentManager.findFragmentByTag("party_gift_room_panel")?.isResumed == true }
        val panel = page.childFragmentManager.findFragmentByTag("party_gift_room_panel") as GiftMsgPanel
        assertTrue(page.requireView().findViewById<View>(ViewIds.giftRoomPanelContainer) === panel.requireView().parent)
        idleUntil { panel.getSubGiftPanelTabs().isNotEmpty() }
        assertEquals(panel.giftBoxesData?.boxes?.map { it.id }?.toSet(), panel.getSubGiftPanelTabs().keys)
        assertEquals(info.owner_member?.id ?: room?.live_room?.owner_member?.id, panel.targetMemberList?.single()?.id)
    }

    companion object {
        const val CONTAINER = 0x7f0a777a
    }
}

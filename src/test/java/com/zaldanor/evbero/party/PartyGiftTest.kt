package com.zaldanor.evbero.party

import android.app.Application
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.business.gift.panel.panel.GiftBasePanel
import com.zaldanor.evbero.dialog.NorviTraRequestCoinsListDialog
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.PartyRooms
import testing.RouteHost
import testing.BackendStandIn.idleUntil
import java.net.HttpURLConnection
import java.net.URL

/**
 * A gift in a party room: the guest's gift box (the room's bottom bar) opens the gift panel aimed at the room's owner,
 * and its send button sends the selected gift: the backend counts the guest among the owner's gift senders, and the
 * panel's coin balance drops by the gift's price; the owner's seat's gift count lists the senders (the guest first).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class PartyGiftTest {

    @Before
    fun setUp() = BackendStandIn.start("--start-coins", "100") // enough for the first gift

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun giftSenders(ownerId: String, token: String): String {
        val c = URL(BackendStandIn.base + "live/v1/party_room/receive_gift_list?member_id=$ownerId").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", token)
        return c.inputStream.bufferedReader().readText()
    }

    /** [owner]'s voice room named [name], entered by [guest] on this phone, its gift box opened: the gift panel once it has chosen a gift. */
    private fun giftPanel(owner: String, guest: String, name: String): GiftBasePanel {
        val (_, page) = PartyRooms.guestIn<NorviTraFragment>(owner, guest, 1, name)
        idleUntil { page.norviTraRoomInfoBean != null }
        page.mBinding!!.topView.findViewById<View>(app.resource.ViewIds.liveRoomImage8)!!.performClick() // the gift box
        idleUntil { page.childFragmentManager.findFragmentByTag("party_gift_room_panel") != null }
        val panel = page.childFragmentManager.findFragmentByTag("party_gift_room_panel") as GiftBasePanel
        idleUntil { panel.selectedGift != null }
        return panel
    }

    @Test
    fun theGiftBoxSendsAGiftToTheRoomsOwner() {
        val ownerId = BackendStandIn.signIn("gift-room-owner")
        val token = app.session.UserManager.getUserToken()!!
        val info = PartyRooms.open(1, "Gift room")

        val guestName = BackendStandIn.device("gift-room-guest").getJSONObject("member").getString("nickname")
        val guest = BackendStandIn.signIn("gift-room-guest")
        val (activity, page) = PartyRooms.enter<NorviTraFragment>(info.room_id, info.live_id, 1)
        idleUntil { PartyRooms.audience(info.room_id, info.live_id).contains(guest) } // the room screen has joined and has the room's info

        page.mBinding!!.topView.findViewById<View>(app.resource.ViewIds.liveRoomImage8)!!.performClick() // the gift box
        idleUntil { page.childFragmentManager.findFragmentByTag("party_gift_room_panel") != null }
        val panel = page.childFragmentManager.findFragmentByTag("party_gift_room_panel") as GiftBasePanel
        idleUntil { panel.selectedGift != null && panel.roseCounts > 0 } // the gifts and the coin balance have loaded
        assertTrue(panel.roseCounts >= panel.selectedGift!!.price)
        val coins = panel.roseCounts
        panel.getSendGiftBtn()!!.performClick()

        idleUntil { giftSenders(ownerId, token).contains(guest) }
        assertTrue(JSONObject(giftSenders(ownerId, token)).toString().contains(guest))
        idleUntil { panel.roseCounts < coins } // the panel's balance shows what the gift cost
        assertEquals(coins - panel.selectedGift!!.price, panel.roseCounts)

        page.mBinding!!.seatView.findViewById<View>(app.resource.ViewIds.slotLayout)!!.performClick() // the owner's gift count
        idleUntil { activity.supportFragmentManager.fragments.any { it is NorviTraRequestCoinsListDialog } }
        val senders = activity.supportFragmentManager.fragments.filterIsInstance<NorviTraRequestCoinsListDialog>().single()
        val row = RouteHost.shownTexts(PartyRooms.firstRow(senders.requireView()))
        assertTrue(row.toString(), row.contains(guestName))
    }

    /** The panel's blank part covers the room above it, as on a phone: a tap on the room's seats closes the panel, so the room's chat shows again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aTapOnTheRoomAboveTheGiftPanelClosesIt() {
        val (activity, page) = PartyRooms.guestIn<NorviTraFragment>("panel-room-owner", "panel-room-guest", 1, "Panel room")
        idleUntil { page.norviTraRoomInfoBean != null }
        page.mBinding!!.topView.findViewById<View>(app.resource.ViewIds.liveRoomImage8)!!.performClick() // the gift box
        idleUntil { page.childFragmentManager.findFragmentByTag("party_gift_room_panel")?.isResumed == true }

        PartyRooms.touch(activity, page.mBinding!!.seatView)
        idleUntil { page.childFragmentManager.findFragmentByTag("party_gift_room_panel") == null }
        assertNull(page.childFragmentManager.findFragmentByTag("party_gift_room_panel"))
    }

    /** The gift's amount opens the amounts the gift comes in; one chosen is the amount to send. The amounts in the
     *  panel's bottom bar read on its dark ground (the text was the theme's dark default). */
    @Test
    fun theAmountBesideTheGiftOffersItsAmounts() {
        val panel = giftPanel("amount-room-owner", "amount-room-guest", "Amount room")
        val amount = PartyRooms.firstRow(panel.getSendAmountRecyclerView()!!).findViewById<TextView>(app.gift.ViewIds.itemText)!!
        assertEquals("1", amount.text.toString())
        assertTrue(Color.luminance(amount.currentTextColor) > 0.5f) // the panel is #202020

        panel.getSendAmountTextView()!!.performClick()
        val list = PartyRooms.firstRow(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView).parent as RecyclerView
        assertEquals(listOf("1", "10", "99", "520"), RouteHost.texts(list))
        list.getChildAt(1).performClick() // 10
        assertEquals("10", panel.getSendAmountTextView()!!.text.toString())
        assertEquals(10, panel.selectedGift!!.count)
    }

    /** An amount chosen in the bottom bar's row of amounts is the amount shown beside the gift, as one chosen from
     *  the amount's list is. */
    @Test
    fun anAmountChosenInTheBarIsTheAmountShown() {
        val panel = giftPanel("bar-amount-owner", "bar-amount-guest", "Bar amount room")
        val amounts = PartyRooms.firstRow(panel.getSendAmountRecyclerView()!!).parent as RecyclerView
        amounts.scrollToPosition(1) // each amount takes the row's width
        amounts.layout(0, 0, 1080, amounts.measuredHeight)
        shadowOf(Looper.getMainLooper()).idle()
        val ten = amounts.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("10", ten.findViewById<TextView>(app.gift.ViewIds.itemText)!!.text.toString())

        ten.performClick()
        assertEquals(10, panel.selectedGift!!.count)
        assertEquals("10", panel.getSendAmountTextView()!!.text.toString())
    }
}

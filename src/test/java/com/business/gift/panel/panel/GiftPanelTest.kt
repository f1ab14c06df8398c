/*
 * These tests drive the gift panel's presenters against BackendStandIn. Each one signs a device
 * in, builds a PanelView fake and runs GiftShowPresenter and GiftSendPresenter on it. loadBoxes
 * asks for the panel and feeds the answer to showSubPanel, which fills PanelView.boxes. coins
 * resets roseCounts to -1 and waits for refreshRoseCounts to write a balance. A send is checked
 * through the listener's record, the drop in the balance and the no-coin counter. Each test signs
 * in with device names of its own.
 */
package com.business.gift.panel.panel

import android.app.Application
import app.chat.type.GiftSource
import app.chat.type.TabStyle
import app.session.UserManager
import com.business.gift.panel.bean.GiftResponse
import com.core.common.bean.gift.Gift
import com.core.common.bean.member.Member
import com.core.common.bean.member.response.GiftProgressBarResponse
import com.core.common.bean.member.response.GiftSendResponse
import gift.panel.GiftListView
import gift.panel.PanelController
import giftdata.GiftShowRepository
import testing.BackendStandIn
import testing.BackendStandIn.device
import testing.BackendStandIn.idleUntil
import testing.BackendStandIn.post
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The gift panel's jobs against the backend stand-in, through the panel's presenters: the panel loads its gift boxes
 * and the coin balance, and sending a gift posts it to the server, which takes the coins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class GiftPanelTest {

    /** The panel as the presenters see it (GiftBasePanel in the app); records what they hand to it. */
    private class PanelView(override val targetMember: Member?, override var roseCounts: Long = -1) : GiftPanelView {
        /**
         * Keyed by box id; a later setSubPanelData call for the same id replaces the earlier list.
         */
        val boxes = mutableMapOf<String?, List<Gift?>?>()
        val sent = mutableListOf<Gift?>()
        var noCoinDialogs = 0
        /**
         * The send presenter reports a gift here; the no-coin test expects this record to stay
         * empty.
         */
        override val mListener = object : PanelController.SendListener {
            override fun <G : Gift, T : Member> onSend(gift: G?, target: T?) { sent += gift }
        }
        override val config: PanelController.PanelConfig? = null
        override val sceneId = ""
        override val sceneType = GiftSource.CONVERSATION
        override val targetMemberList: List<Member>? = null
        override val curSubGiftMode = TabStyle.CLASSIC.value
        override var giftBoxesData: GiftResponse? = null
        /**
         * The remaining overrides do nothing; the tests only read boxes, sent, roseCounts and
         * noCoinDialogs.
         */
        override fun setOrientation(orientation: GiftListView.ListOrientation) {}
        override fun setSubPanelData(boxId: String?, boxList: List<Gift?>?) { boxes[boxId] = boxList }
        override fun refreshConsumeLevel() {}
        override fun refreshBackpack() {}
        override fun showNoCoinDialog() { noCoinDialogs++ }
        override fun showComboEffect(continuousInfo: GiftSendResponse.ContinuousInfo?) {}
        override fun showMemberListPanel() {}
        override fun showMemberListTips() {}
        override fun refreshProgressBar(gift: Gift, progressBarInfo: GiftProgressBarResponse.ProgressBarInfo?) {}
        override fun buyRose(hideLoading: Boolean?) {}
    }

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    /** Test setup on the stand-in: a device signs in, optionally takes today's sign-in coins, and becomes the app's user. */
    private fun signIn(device: String, signReward: Boolean) {
        BackendStandIn.signIn(device)
        // The sign task is posted with the token that BackendStandIn.signIn just stored, so it
        // must come after it; the 10 coins expected later come from this reward.
        if (signReward) post("member-asset/v1/task/sign", "", UserManager.getUserToken())
    }

    /** Registers another member on the stand-in without making it the app's user. */
    private fun signInOther(device: String): String = device(device).getJSONObject("member").getString("id")

    /**
     * answered is kept apart from response because the callback may be given null; idleUntil can
     * return without its condition, so the assert names the timeout before response!! would throw.
     */
    private fun loadBoxes(view: PanelView): GiftResponse {
        val presenter = GiftShowPresenter(view, GiftShowRepository())
        var response: GiftResponse? = null
        var answered = false
        presenter.showGiftPanel(GiftSource.CONVERSATION.value, null) { response = it; answered = true }
        idleUntil { answered }
        assertTrue("no answer from the backend", answered)
        // Passes the answer on to the view through setSubPanelData, which is how PanelView.boxes
        // gets filled.
        presenter.showSubPanel(response)
        return response!!
    }

    private fun coins(view: PanelView): Long {
        view.roseCounts = -1
        GiftShowPresenter(view, GiftShowRepository()).refreshRoseCounts()
        idleUntil { view.roseCounts >= 0 }
        return view.roseCounts
    }

    @Test
    fun panelLoadsTheGiftBoxesAndTheBalance() {
        signIn("gift-panel", signReward = true)
        val view = PanelView(null)
        val response = loadBoxes(view)

        // first throws if the response has no classic box, which fails the test before the name
        // check.
        val classic = response.boxes?.first { it.id == TabStyle.CLASSIC.value }
        assertEquals("Rose", classic?.gifts?.first()?.name)
        assertEquals(classic?.gifts?.size, view.boxes[TabStyle.CLASSIC.value]?.size)
        // With signReward true and no gift sent, the balance is exactly the reward: 10.
        assertEquals(10L, coins(view)) // the first day's sign-in reward
    }

    @Test
    fun sendingAGiftPostsItAndTakesTheCoins() {
        signIn("gift-sender", signReward = true)
        val target = Member().apply { id = signInOther("gift-target") }
        val view = PanelView(target)
        val rose = loadBoxes(view).boxes!!.first { it.id == TabStyle.CLASSIC.value }.gifts!!.first { it.name == "Rose" }
        val before = coins(view)

        GiftSendPresenter(view).sendGift(null, rose, 1, 1, null)
        // Checked with no idling, so the listener is called during sendGift itself.
        assertEquals(listOf<Gift?>(rose), view.sent)
        // The server takes the coins later, so the balance is polled; each poll runs coins, which
        // waits for a fresh value.
        idleUntil { coins(view) < before }
        // For example, a balance of 10 and a rose price of 3 must leave 7.
        assertEquals(before - rose.price, coins(view))
        assertEquals(0, view.noCoinDialogs)
    }

    @Test
    fun aGiftDearerThanTheBalanceOpensTheNoCoinDialogAndIsNotSent() {
        // Without the sign reward this account holds 0 coins, which the assert below confirms.
        signIn("gift-poor", signReward = false)
        val view = PanelView(Member().apply { id = signInOther("gift-poor-target") })
        val rose = loadBoxes(view).boxes!!.first { it.id == TabStyle.CLASSIC.value }.gifts!!.first()
        assertEquals(0L, coins(view))

        // The no-coin dialog is counted right after the call without idling, and the listener
        // never gets the gift.
        GiftSendPresenter(view).sendGift(null, rose, 1, 1, null)
        assertEquals(1, view.noCoinDialogs)
        assertTrue(view.sent.isEmpty())
    }

}

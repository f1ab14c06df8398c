/*
 * Builds the message gift panel on top of GiftBasePanel. bindView looks up the fixed views and
 * calls refreshRoseCounts on the presenter if one is set. The get overrides then expose those
 * views and the per-box maps under the names the base panel declares. setSubGiftPanelsAndTabs
 * rebuilds one tab and one hidden grid for each box, keyed by box id in both maps. Banners, lucky
 * progress, consume level and member lists are no-ops here, so the combo button is the only effect
 * shown after a send.
 */
package com.business.gift.panel.panel

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.business.gift.common.widget.GiftComboClickView
import com.business.gift.panel.bean.GiftResponse
import com.business.gift.panel.subpanel.GiftSubPClassicView
import com.business.gift.panel.view.GiftTabView
import com.core.common.bean.commom.OperationPositionBean
import com.core.common.bean.gift.Gift
import com.core.common.bean.member.LevelIntimacy
import com.core.common.bean.member.response.GiftProgressBarResponse
import com.core.common.bean.member.response.GiftSendResponse
import gift.R
import gift.panel.ConfigurablePanel
import gift.panel.GiftListView

/**
 * The gift panel of the chat screen (and of the rooms that ask GiftServiceFactory for a
 * ConfigurablePanel): one tab and one gift grid per gift box, the coin balance, the amount and the
 * send button; the combo button sends the last gift again.
 */
class GiftMsgPanel : GiftBasePanel(R.layout.gift_msg_panel), ConfigurablePanel {

    /**
     * Keyed by box id. LinkedHashMap keeps the boxes' order, so iterating either map follows the
     * tab order.
     */
    private val subPanels = LinkedHashMap<String, GiftListView>()
    private val tabs = LinkedHashMap<String, View>()
    private var tabsLayout: LinearLayout? = null
    private var panelsLayout: FrameLayout? = null
    private var coinsText: TextView? = null
    private var luckyText: TextView? = null
    private var amountList: RecyclerView? = null
    private var amountText: TextView? = null
    private var sendButton: View? = null
    private var comboButton: GiftComboClickView? = null

    override fun bindView(view: View, savedInstanceState: Bundle?) {
        tabsLayout = view.findViewById(R.id.giftMsgTabs)
        panelsLayout = view.findViewById(R.id.giftMsgPanels)
        coinsText = view.findViewById(R.id.giftMsgCoins)
        luckyText = view.findViewById(R.id.giftMsgLucky)
        amountList = view.findViewById(R.id.giftMsgAmounts)
        amountText = view.findViewById(R.id.giftMsgAmount)
        sendButton = view.findViewById(R.id.giftMsgSend)
        comboButton = view.findViewById(R.id.giftMsgCombo)
        mGiftPresenter?.refreshRoseCounts()
    }

    override fun getSubGiftPanels(): Map<String, GiftListView> = subPanels

    override fun getSubGiftPanelTabs(): Map<String, View> = tabs

    override fun getSendAmountRecyclerView(): RecyclerView? = amountList

    override fun getRoseAmountView(): TextView? = coinsText

    override fun getSendAmountTextView(): TextView? = amountText

    override fun getLuckyRecordBtn(): View? = luckyText

    override fun getResendBtn(): GiftComboClickView? = comboButton

    override fun getSendGiftBtn(): View? = sendButton

    override fun setSubGiftPanelsAndTabs(boxes: List<GiftResponse.Box>?) {
        // Everything is cleared first, so a second call replaces the tabs and grids instead of
        // adding to them.
        subPanels.clear()
        tabs.clear()
        tabsLayout?.removeAllViews()
        panelsLayout?.removeAllViews()
        // With no context, the panel is left with no tabs and no grids.
        val context = context ?: return
        // A box without an id gets no tab and no grid. A later box reusing an id replaces the
        // earlier one in both maps.
        boxes?.forEach { box ->
            val id = box.id ?: return@forEach
            val tab = GiftTabView(context).apply { setTabText(box.name) }
            // A width of 0 with weight 1 splits the row equally: with four boxes, each tab takes a
            // quarter.
            tabsLayout?.addView(tab, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
            tabs[id] = tab
            // Every grid starts GONE and fills the whole container. They are stacked in one
            // FrameLayout, so any grid made visible covers that space.
            val panel = GiftSubPClassicView(context).apply { visibility = View.GONE }
            panelsLayout?.addView(panel, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            subPanels[id] = panel
        }
    }

    override fun showResendBtn(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        comboButton?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * This panel shows no banner, lucky progress, consume data or member list; these calls do
     * nothing.
     */
    override fun showBanner(banner: OperationPositionBean.OperationBean?) {}

    override fun setOperationBanner(bean: OperationPositionBean?) {}

    override fun showLuckyProgress(show: Boolean, gift: Gift?, info: GiftProgressBarResponse.ProgressBarInfo?) {}

    override fun setConsumeAddValue(value: Int?) {}

    override fun setConsumeLevel(level: LevelIntimacy?) {}

    override fun showComboEffect(info: GiftSendResponse.ContinuousInfo?) {
        // Each answered send counts once on the combo button; the level picks its badge.
        comboButton?.showComboClick(selectedGift?.count ?: 1, 3000L)
        // A null info or vision_level falls back to level 0.
        comboButton?.refreshComboType(info?.vision_level ?: 0)
    }

    override fun showMemberListPanel() {}

    override fun showMemberListTips() {}

    override fun showMemberPanel() {}

    override fun refreshProgressBar(gift: Gift, info: GiftProgressBarResponse.ProgressBarInfo?) {
        // Forwards to showLuckyProgress, which is empty here, so the call changes nothing on
        // screen.
        showLuckyProgress(true, gift, info)
    }
}

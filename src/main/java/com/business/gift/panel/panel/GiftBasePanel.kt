/*
 * Runs the gift panel fragment. It loads gift boxes through the show presenter and appends a
 * backpack box built from the response's package gifts. Subclass hooks then build the tabs and
 * sub-panels, and the fragment tracks the selected gift and its batch count. Gifts are sent
 * through the send presenter, and holding the combo button repeats the send on a 200 ms
 * main-thread timer. The EventBus subscription lasts from onCreate to onDestroy and reacts to
 * backpack, consume-value and coin events. Views must be bound in onViewCreated before
 * initializeView starts loading; getFragment calls only reload when a view already exists.
 */
package com.business.gift.panel.panel

import gift.adapter.GiftBatchAdapter
import gift.adapter.GiftNumberAdapter
import app.analysis.BaseAnalysisSdk
import analytics.AnalyticsEvent
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.business.gift.common.widget.GiftComboClickView
import com.business.gift.panel.bean.GiftResponse
import com.business.gift.panel.view.GiftTabView
import com.core.common.bean.commom.OperationPositionBean
import com.core.common.bean.gift.Gift
import com.core.common.bean.member.LevelIntimacy
import com.core.common.bean.member.Member
import com.core.common.bean.member.response.GiftProgressBarResponse
import com.core.common.bean.member.response.GiftSendResponse
import com.core.common.event.EventInteractAction
import com.garsavo.event.EventRefreshGiftBackpack
import com.core.common.event.home.EventRefreshCoin
import com.core.common.event.home.EventRefreshConsumeAddValue
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ListUtils
import com.core.common.utils.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.gift.common.GiftCommon
import appconfig.AppConfig
import app.util.dpToPx
import app.event.EventBusHelper
import app.gift.GiftPanelFlags
import gift.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import gift.panel.GiftListView
import gift.panel.PanelController
import giftdata.GiftShowRepository
import router.Router
import app.analytics.SensorsTracker
import track.GiftTracker
import app.chat.type.AppChannel
import app.chat.type.GiftSource
import app.chat.type.PageType
import app.chat.type.TabStyle

/**
 * Abstract base Fragment for the gift panel. Handles EventBus subscription,
 * sub-panel lifecycle, gift send logic, and combo-click interaction.
 *
 * Subclasses implement:
 *  - [bindView]           : bind all View references after inflate()
 *  - [setSubGiftPanelsAndTabs] : wire sub-panels / tabs from fetched data
 *  - [showResendBtn]      : toggle combo-send button visibility
 *  - [showBanner]         : display top banner from operation position
 *  - [setOperationBanner] : display operation position banner
 *  - [showLuckyProgress]  : display lucky-gift progress bar
 *  - [setConsumeAddValue] : display consume-level value
 *  - [setConsumeLevel]    : update consume-level banner
 *  - [showComboEffect]    : show combo effect
 *  - [showMemberListPanel]/[showMemberListTips]/[showMemberPanel]
 */
abstract class GiftBasePanel(layoutId: Int) :
    Fragment(layoutId),
    PanelController,
    GiftPanelView
        {

    // Tag used for every logger call in this class.
    companion object {
        private val TAG: String = GiftBasePanel::class.java.simpleName
    }

    // Handler on the main looper that drives the repeat-send runnable while the resend button is
    // held; touch-up and cancel remove the pending callback to stop it.
    private var mHandler: Handler = Handler(Looper.getMainLooper())
    // -------------------------------------------------------------------------
    // Listener references
    // -------------------------------------------------------------------------
    override var mListener: PanelController.SendListener? = null

    private var sendEnable: PanelController.SendEnable? = null
    // Gift currently highlighted. Its count field is overwritten with the chosen batch number, so
    // send, consume-value and both amount adapters all read the amount from here.
    var selectedGift: Gift? = null

    // Index of the selected gift within the active sub-panel, passed to the send presenter; a tab
    // change resets it to 0.
    private var selectedPosition = 0

    // -------------------------------------------------------------------------
    // Helpers / Presenters
    // -------------------------------------------------------------------------
    var mGiftPresenter: GiftShowContract? = GiftShowPresenter(this, GiftShowRepository())

    // Presenter that performs the actual send for sendGift.
    private var mGiftSendPresenter: GiftSender? = GiftSendPresenter(this)

    // -------------------------------------------------------------------------
    // Sensor / session fields
    // -------------------------------------------------------------------------
    open var sensorSceneType: String? = null
    // Scene fields like this one are filled by the getFragment overloads, which may run before or
    // after the view exists.
    open var targetSource: AppChannel? = null
    open var referEvent: String? = null
    open var roomId: String? = null
    open var mConfig: PanelController.PanelConfig = PanelController.PanelConfig()
    // Server boxes plus one backpack box that showGiftPanels appends at the end;
    // initDefaultSelected and refreshBackpack both rely on the backpack being the last entry.
    override var giftBoxesData: GiftResponse? = null
    // Gift of the previous send; when the next send uses a different gift, the combo click state
    // on the resend button is hidden.
    private var lastSendGift: Gift? = null
    // Baseline that refreshConsumeLevel compares new data against, so the banner only moves
    // forward.
    private var lastConsumeLevel: LevelIntimacy? = null
    // A new popup and adapter are created on every showPopupWindow call; these fields hold the
    // latest ones.
    private var sendAmountPopup: PopupWindow? = null
    private var sendAmountAdapter: GiftBatchAdapter? = null
    private var sendAmountPopupAdapter: GiftNumberAdapter? = null
    override var sceneId: String? = null
    override var targetMember: Member? = null
    override var targetMemberList: List<Member>? = null
    override var sceneType: GiftSource? = null
    // Id of the active box, used as the key into the sub-panel and tab maps; getProgressBarInfo
    // parses it as an integer.
    override var curSubGiftMode: String = TabStyle.CLASSIC.value

    // Every assignment re-renders the rose amount view through setRoseCount, including its size
    // step.
    override var roseCounts: Long = 0
        set(value) {
            field = value
            setRoseCount()
        }


    // =========================================================================
    // Abstract views supplied by subclasses
    // =========================================================================

    /**
     * Return the map of sub-panel views keyed by gift mode.
     */
    abstract fun getSubGiftPanels(): Map<String, GiftListView>?

    /** Return the map of tab views keyed by gift mode. */
    abstract fun getSubGiftPanelTabs(): Map<String, View>?

    abstract fun getSendAmountRecyclerView(): RecyclerView?

    abstract fun getRoseAmountView(): TextView?

    abstract fun getSendAmountTextView(): TextView?

    abstract fun getLuckyRecordBtn(): View?

    abstract fun getResendBtn() : GiftComboClickView?

    abstract fun getSendGiftBtn(): View?

    // =========================================================================
    // ABSTRACT methods — subclass must implement
    // =========================================================================

    /**
     * Wire sub-panels and tabs from [boxes].
     * Called after gift boxes are fetched.
     */
    abstract fun setSubGiftPanelsAndTabs(boxes: List<GiftResponse.Box>?)

    /** Enable/disable the resend (combo-send) button. */
    abstract fun showResendBtn(show: Boolean)

    /** Show the top banner from [banner] bean. */
    abstract fun showBanner(banner: OperationPositionBean.OperationBean?)

    /** Set the operation position banner. */
    abstract fun setOperationBanner(bean: OperationPositionBean?)

    /**
     * Display lucky-gift progress bar.
     * When [show] is true, [gift] and [info] carry progress data.
     */
    abstract fun showLuckyProgress(
        show: Boolean,
        gift: Gift? = null,
        info: GiftProgressBarResponse.ProgressBarInfo? = null,
    )

    /** Update the consume-level value display. */
    abstract fun setConsumeAddValue(value: Int?)

    /** Refresh the consume-level banner with [level]. */
    abstract fun setConsumeLevel(level: LevelIntimacy?)

    /** Show the combo effect for [info]. */
    abstract override fun showComboEffect(info: GiftSendResponse.ContinuousInfo?)

    /**
     * Show the member-list panel.
     */
    abstract override fun showMemberListPanel()

    /**
     * Show the member-list tips bar.
     */
    abstract override fun showMemberListTips()

    /**
     * Show the single-member gift panel.
     */
    abstract fun showMemberPanel()

    /**
     * Refresh the lucky-gift progress bar with [gift] and [info].
     */
    abstract override fun refreshProgressBar(gift: Gift, info: GiftProgressBarResponse.ProgressBarInfo?)

    // Read-only view of mConfig for the PanelController interface.
    override val config: PanelController.PanelConfig
        get() = mConfig


    // bindView must run before initializeView, because initializeView and the load callbacks it
    // starts reach the views through the abstract getters.
    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        GiftPanelFlags.logger().d(TAG, "onViewCreated()")
        bindView(view, savedInstanceState)
        initializeView()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    // Clicking the root view closes the panel. The batch recycler is set up before showGiftPanels
    // so that the adapter exists when initDefaultSelected later calls setGift on it.
    open fun initializeView() {
        // 点击空白区域关闭面板
        view?.setOnClickListener {v ->
            hide()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        mGiftPresenter?.loadTargetMemberList()

        initRecyclerView()

        showGiftPanels(true)
    }

    // Subscribing in onCreate rather than on view creation means events can arrive while no view
    // is bound; the handlers reach views only through nullable getters.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    // =========================================================================
    // Init / setup helpers
    // =========================================================================
    abstract fun bindView(view: View, savedInstanceState: Bundle?)

    // Horizontal batch list. The selection callback ignores the position and re-renders from
    // selectedGift.count. It then refreshes the active sub-panel and the consume value, so the
    // count must already hold the new amount when the callback runs.
    private fun initRecyclerView() {
        sendAmountAdapter = GiftBatchAdapter(object : GiftBatchAdapter.OnItemSelectListener {
            override fun onItemSelected(position: Int) {
                getSendAmountTextView()?.text = "${selectedGift?.count ?: 1}"
                refreshSubPanelData(curSubGiftMode)
                refreshConsumeValue()
            }
        })

        getSendAmountRecyclerView()?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        getSendAmountRecyclerView()?.adapter = sendAmountAdapter
    }

    // Backpack mode picks the last box and its first gift; any other mode picks the first box,
    // falling back to the classic style id when no boxes exist. The count comes from batch_items
    // at the 1-based default_num_index: an index of 3 reads element 2, and a missing element or
    // null batch_items gives 1.
    private fun initDefaultSelected(mode: String?) {
        if (mode == TabStyle.BACKPACK.value) {
            curSubGiftMode = giftBoxesData?.boxes?.lastOrNull()?.id ?: TabStyle.CLASSIC.value
            selectedGift = giftBoxesData?.boxes?.lastOrNull()?.gifts?.firstOrNull()
        } else {
            curSubGiftMode = giftBoxesData?.boxes?.firstOrNull()?.id ?: TabStyle.CLASSIC.value
            selectedGift = giftBoxesData?.boxes?.firstOrNull()?.gifts?.firstOrNull()
        }
        selectedGift?.isSelected = true
        selectedGift?.count = selectedGift?.batch_items?.let {
            val index = (selectedGift?.default_num_index ?: 1) - 1
            val item = ListUtils.getOrNull(it, index)
            item?.num ?: 1
        } ?: 1
        sendAmountAdapter?.setGift(selectedGift)
        getSendAmountTextView()?.text = "${selectedGift?.count ?: 1}"

        isShowLuckyTip()
        showBanner(selectedGift?.banner)
    }

    // Runs only on the first load (isShowTab true). It attaches the gift listener to each panel
    // and click handlers to the tabs and buttons.
    @SuppressLint("ClickableViewAccessibility")
    private fun initListeners() {

        getSubGiftPanels()?.forEach { (mode, panel) ->
            panel.setListener(subPanelListener)
        }

        // Clicking the tab that is already active is only tracked; it causes no switch and no tab
        // analytics.
        getSubGiftPanelTabs()?.forEach { (mode, panelTab) ->
            panelTab.setOnClickListener {
                if (curSubGiftMode == mode) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    return@setOnClickListener
                }

                changeSubPanelAndTab(mode)
                GiftTracker.trackTabClick(sceneType?.value, sceneId, mode, targetMember)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        getSendGiftBtn()?.setOnClickListener {
            sendGift()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // On down, the time is recorded and mRunnable is scheduled after 200 ms. A release within
        // 200 ms cancels it and sends once with click tracking. A hold of 650 ms lets the runnable
        // send at 200, 400 and 600 ms and then logs long-press tracking. Returning true marks
        // every event as consumed.
        getResendBtn()?.setOnTouchListener(object : View.OnTouchListener {
            var downTime = 0L
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downTime = System.currentTimeMillis()
                        mHandler.postDelayed(mRunnable, 200)
                    }
                    MotionEvent.ACTION_UP -> {
                        mHandler.removeCallbacks(mRunnable)

                        val currentTime = System.currentTimeMillis()
                        val duration = currentTime - downTime
                        if (duration < 200) { // 短按时间为200毫秒以内
                            sendGift()
                            GiftTracker.trackCombo(sceneType, "combo_click_${getResendBtn()?.getGiftCounts()}", "点击连送", sceneId)
                        } else {
                            GiftTracker.trackCombo(sceneType, "combo_long_press_${getResendBtn()?.getGiftCounts()}", "长按连送", sceneId)
                        }
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        mHandler.removeCallbacks(mRunnable)
                    }

                }
                return true
            }
        
        })

        getRoseAmountView()?.setOnClickListener {
            buyRose()
            GiftTracker.trackRoseClick(sceneType?.value, sceneId, curSubGiftMode)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Logs a popup exposure whose page labels depend on the scene (other scenes log nothing),
        // then opens the consume web page from the pay config in a web dialog.
        getLuckyRecordBtn()?.setOnClickListener {
            when (sceneType) {
                GiftSource.PARTY_ROOM -> {
                    commonPopUpExpose("party_room_page","语音房","center","send_gift_history_pop",null)
                }
                GiftSource.SHOW_ROOM -> {
                    commonPopUpExpose("live_room_page","秀场直播房间页","center","send_gift_history_pop",null)
                }
                GiftSource.LIVEROOM_VIDEO -> {
                    commonPopUpExpose("1v1_link_page","1v1连麦页","center","send_gift_history_pop",null)
                }
                GiftSource.CONVERSATION -> {
                    commonPopUpExpose("msg_detail_page","私信详情页","center","send_gift_history_pop",null)
                }
                else -> {}
            }
            val config = AppConfig.getCurrentConfig().payConstant
            Router.navigate(
                "/party_web_dialog",
                "url" to config.consumeH5,
                "is_write" to true
            )

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Opens the amount popup and flips the arrow up; the popup's dismiss listener flips it
        // back down.
        getSendAmountTextView()?.setOnClickListener {
            showPopupWindow(it)
            getSendAmountTextView()?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    // Acts only when the event's gift id matches the selected gift. It lowers have_count by
    // gift_count times the number of targets (target_ids size, or 1 when absent), so 5 gifts to 3
    // targets subtract 15. At fewer than 1 left the whole backpack is reloaded. Otherwise the
    // backpack gifts are re-sorted by remaining count into a new list and pushed to the backpack
    // panel.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshGiftBackpack(event: EventRefreshGiftBackpack?) {
        val content = event?.msgContent ?: return
        val giftParams = content.send_gift ?: return
        if (selectedGift?.id != giftParams.gift_id) return
        val gift = selectedGift ?: return

        val targetSize = giftParams.target_ids?.size ?: 1
        val giftCounts = giftParams.gift_count
        gift.have_count = gift.have_count - (if (giftCounts != null) giftCounts * targetSize else 0)

        val giftResult: List<Gift>? = giftBoxesData?.boxes?.find { it.id == TabStyle.BACKPACK.value }?.gifts
            ?.sortedByDescending { it.have_count }?.toMutableList()

        if ((selectedGift?.have_count ?: 0) < 1) {
            //礼物用完之后触发背包刷新
            refreshBackpack()
        } else {
            setSubPanelData(TabStyle.BACKPACK.value, giftResult)
        }
    }

    // Recomputes the displayed consume value whenever another component posts this event.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshAddConsumeValue(event: EventRefreshConsumeAddValue) {
        refreshConsumeValue()
    }

    // Coin balance changes trigger a fresh rose count through the presenter, whose result ends up
    // in roseCounts.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshCoin(event: EventRefreshCoin) {
        mGiftPresenter?.refreshRoseCounts()
    }

    // Value is consume_add_value times batch count times selected members, so 10 × 5 × 2 members
    // gives 100. A null member list counts as 1, while a list with nobody selected yields 0.
    private fun refreshConsumeValue() {
        val totalValue: Int = (selectedGift?.consume_add_value ?: 0) * (selectedGift?.count ?: 1)

        val memberCount = targetMemberList?.count { member -> member.isSelected } ?: 1
        setConsumeAddValue(totalValue * memberCount)
    }

    // Applies the configured panel type and orientation to every sub-panel, defaulting to PARTY
    // and VERTICAL when unset.
    private fun setSubPanelStyle() {
        getSubGiftPanels()?.forEach { (mode, panel) ->
            panel.mPanelType = mConfig.panelType ?: PageType.PARTY
            panel.mOrientation = mConfig.orientation ?: GiftListView.ListOrientation.VERTICAL
        }
    }

    // Sends once and reposts itself every 200 ms until a touch-up or cancel removes it.
    private val mRunnable = object : Runnable {
        override fun run() {
            sendGift()
            mHandler.postDelayed(this, 200)
        }
    }

    // Does nothing without a selected gift. After the send, in backpack mode, the resend button is
    // hidden when stock cannot cover count times selected members: 4 left with a count of 2 for 3
    // members needs 6, so it is hidden.
    private fun sendGift() {
        // 如果没有选中礼物直接返回
        if (selectedGift == null) return
        mGiftSendPresenter?.sendGift(
            context,
            selectedGift,
            selectedPosition,
            selectedGift?.count ?: 1,
            getSubGiftPanels()?.get(curSubGiftMode)
        )

        if (lastSendGift != selectedGift){
            getResendBtn()?.hideComboClick()
        }
        lastSendGift = selectedGift

        val size = targetMemberList?.count { member -> member.isSelected } ?: 1
        if (curSubGiftMode == TabStyle.BACKPACK.value && ((selectedGift?.have_count ?: 0) < ((selectedGift?.count ?: 1)) * size)) {
            showResendBtn(false)
        } else {
            showResendBtn(true)
        }
    }



    // Lucky gifts fetch their progress bar; any other gift type hides it.
    private fun isShowLuckyTip() {
        if (selectedGift?.gift_type == Gift.getLuckyType()) {
            getProgressBarInfo()
        } else {
            // 隐藏幸运礼物进度
            showLuckyProgress(false)
        }
    }

    // The presenter callback appends the backpack box and stores the data. isShowTab is true only
    // on the first load from initializeView, where it builds panels, listeners and the default
    // selection. On a later getFragment call (false), the sub-panel is shown right away from the
    // old data and again once the reload returns.
    private fun showGiftPanels(isShowTab: Boolean) {
        mGiftPresenter?.showGiftPanel(sceneType?.value, roomId) {
            it?.boxes?.add(GiftResponse.Box(TabStyle.BACKPACK.value, context?.getString(
                R.string.backpack_title), false, true, it.package_gifts))
            giftBoxesData = it
            if (isShowTab) {
                setSubGiftPanelsAndTabs(giftBoxesData?.boxes)
                setSubPanelStyle()
                initListeners()
                initDefaultSelected(mConfig.firstMode)
            }
            // A configured first mode of backpack forces the backpack tab; otherwise the mode
            // chosen by initDefaultSelected is kept.
            showSubPanel(if (mConfig.firstMode == TabStyle.BACKPACK.value) TabStyle.BACKPACK.value else curSubGiftMode)
        }

        if (!isShowTab) {
            showSubPanel(if (mConfig.firstMode == TabStyle.BACKPACK.value) TabStyle.BACKPACK.value else curSubGiftMode)
        }

        // Operation banner and the target's consume level load only when operations are enabled.
        // The level also seeds lastConsumeLevel for refreshConsumeLevel.
        if (AppContextHolder.isOperationEnabled()) {
            mGiftPresenter?.loadOperationPosition {
                setOperationBanner(it)
            }

            mGiftPresenter?.loadTargetMember {
                setConsumeLevel(it?.consume_level)
                lastConsumeLevel = it?.consume_level
            }
        }
    }

    // =========================================================================
    // showSubPanel
    // =========================================================================

    private fun showSubPanel(mode: String) {
        // Switches panels and tab state first, then asks the presenter to show the panel with the
        // current boxes, then tracks the resulting mode.
        changeSubPanelAndTab(mode)
        mGiftPresenter?.showPanel(giftBoxesData)

        GiftTracker.trackSubPanel(sceneType?.value, sceneId, curSubGiftMode)
    }

    // Does nothing when the mode is null or has no matching panel.
    override fun setSubPanelData(mode: String?, gifts: List<Gift?>?){
        getSubGiftPanels()?.get(mode)?.let { mode?.let { it1 -> it.setData(it1, gifts) } }
    }

    // Reloads boxes, but only package_gifts from the response is used: it drops the last box (the
    // backpack) and appends a fresh one. The selection is then reset to the backpack default and
    // its gifts are pushed to that panel.
    override fun refreshBackpack() {
        mGiftPresenter?.showGiftPanel(sceneType?.value, roomId) {
            // Replace the trailing backpack box with the refreshed one
            giftBoxesData?.boxes?.removeLast()
            giftBoxesData?.boxes?.add(GiftResponse.Box(TabStyle.BACKPACK.value, context?.getString(R.string.backpack_title), false, true, it?.package_gifts))
            initDefaultSelected(TabStyle.BACKPACK.value)
            setSubPanelData(curSubGiftMode, giftBoxesData?.boxes?.lastOrNull()?.gifts)
        }
    }

    // Applies new data only on growth. For example, with a stored level 3 and 500 diamonds, the
    // same values are skipped, 600 diamonds updates, and level 4 updates regardless of diamonds. A
    // lower level is always ignored.
    override fun refreshConsumeLevel() {
        mGiftPresenter?.loadTargetMember { member ->
            // Only update when the consume level or diamonds have grown
            val lastLevel = lastConsumeLevel?.level ?: 0
            val newLevel = member?.consume_level?.level ?: 0
            if (lastLevel > newLevel) return@loadTargetMember
            if (lastLevel == newLevel) {
                val lastDiamonds = lastConsumeLevel?.consume_diamonds ?: 0
                val newDiamonds = member?.consume_level?.consume_diamonds ?: 0
                if (lastDiamonds >= newDiamonds) return@loadTargetMember
            }
            setConsumeLevel(member?.consume_level)
            lastConsumeLevel = member?.consume_level
            refreshConsumeValue()
        }
    }

    // Changes only the orientation stored on each panel; mConfig.orientation keeps its old value.
    override fun setOrientation(orientation: GiftListView.ListOrientation) {
        getSubGiftPanels()?.forEach { (mode, panel) ->
            panel.mOrientation = orientation
        }
    }

    // Asks the panel for this mode to redraw; an unknown mode is ignored.
    open fun refreshSubPanelData(mode: String?) {
        getSubGiftPanels()?.get(mode)?.refreshData()
    }

    // Builds a fresh config from the block and merges it through the bean overload, so fields the
    // block leaves unset do not clear nullable values already held.
    override fun setConfig(block: PanelController.PanelConfig.() -> Unit) {
        val conf = PanelController.PanelConfig()
        block(conf)
        setConfig(conf)
    }

    // Nullable fields are copied only when non-null. notInRoom, roomMode and rechargeType are
    // always overwritten, even with their defaults.
    open fun setConfig(bean: PanelController.PanelConfig) {
        bean.firstMode?.let { mConfig.firstMode = it }
        mConfig.notInRoom = bean.notInRoom
        bean.panelType?.let { mConfig.panelType = it }
        bean.recomId?.let { mConfig.recomId = it }
        mConfig.roomMode = bean.roomMode
        bean.presenterId?.let { mConfig.presenterId = it }
        mConfig.notInRoom = bean.notInRoom
        bean.orientation?.let { mConfig.orientation = it }
        mConfig.rechargeType = bean.rechargeType
        bean.conversationId?.let { mConfig.conversationId = it }
        GiftPanelFlags.logger().d(TAG, "setConfig :: rechargeType = ${mConfig.rechargeType}, conversationId = ${mConfig.conversationId}")
    }

    // Views that are not GiftTabView are left unchanged.
    private fun setTabSelect(view: View?, isSelect: Boolean) {
        (view as? GiftTabView)?.tabSelected(isSelect)
    }

    override fun setSendListener(listener: PanelController.SendListener?) {
        mListener = listener
    }

    open fun setSendGiftEnable(enable: PanelController.SendEnable?) {}

    // True only while the fragment is added and not hidden.
    override fun isShowing(): Boolean {
        val attached = isAdded
        val isShown = !isHidden

        return attached && isShown
    }

    // Posts the end-of-interaction event first. It then removes this fragment with animations;
    // without a fragment manager only the event is posted.
    override fun hide() {
        EventBusHelper.post(EventInteractAction("chat_gift_end"))
        fragmentManager?.beginTransaction()
            ?.setCustomAnimations(
                R.anim.common_enter_anim,
                R.anim.common_exit_anim
            )
            ?.remove(this)
            ?.commit()
    }

    // Hides tabs with GONE, so they take no space.
    open fun showSubTab(mode: String?, isShow: Boolean) {
        getSubGiftPanelTabs()?.get(mode)?.visibility = if (isShow) View.VISIBLE else View.GONE
    }


    // Opens the pay dialog for the not-enough case and also shows a toast.
    override fun showNoCoinDialog() {
        Router.navigate(
            "/pay/showCommonDialog",
            "action" to "send_gift_not_enough"
        )

        val message = context?.resources?.getString(R.string.not_enough_coin)
        ToastUtils.showTextToast(message)
    }

    // Stores the multi-target scene. If the view already exists, it reloads the target list and
    // boxes without rebuilding tabs; otherwise initializeView loads them later. Returns this
    // fragment so the caller can attach it.
    override fun getFragment(
        targetMembers: List<Member>?,
        sceneId: String?,
        roomId: String?,
        sceneType: GiftSource?,
        targetSource: AppChannel?,
        sensorSceneType: String?,
        referEvent: String?
    ): Fragment {
        GiftPanelFlags.logger().e(TAG, "getFragment:: config = ${GiftCommon.getGson().toJson(mConfig)}")
        targetMemberList = targetMembers
        this.sceneType = sceneType
        this.targetSource = targetSource
        this.sensorSceneType = sensorSceneType
        this.sceneId = sceneId
        this.roomId = roomId
        this.referEvent = referEvent
        if (this.view != null) {
            mGiftPresenter?.loadTargetMemberList()
            showGiftPanels(false)
        }

        return this
    }

    // Single-target variant. It leaves roomId and the target list untouched and reloads only the
    // boxes when a view exists.
    override fun getFragment(
        member: Member?,
        sceneId: String?,
        sceneType: GiftSource?,
        targetSource: AppChannel?,
        sensorSceneType: String?,
        referEvent: String?
    ): Fragment {
        GiftPanelFlags.logger().e(TAG, "getFragment:: config = ${GiftCommon.getGson().toJson(mConfig)}")
        targetMember = member
        this.sceneType = sceneType
        this.targetSource = targetSource
        this.sensorSceneType = sensorSceneType
        this.sceneId = sceneId
        this.referEvent = referEvent
        if (this.view != null) {
            showGiftPanels(false)
        }

        return this
    }

    // Shows only the panel matching the mode, reattaches the shared gift listener, and marks the
    // matching tab. The lucky record button appears only for boxes flagged is_lucky. It then
    // selects the box's first gift at position 0, or null when the box is empty or unknown.
    open fun changeSubPanelAndTab(giftMode: String) {
        GiftPanelFlags.logger().e(TAG, "changeSubPanelAndTab:: giftMode=$giftMode")
        curSubGiftMode = giftMode
        
        getSubGiftPanels()?.forEach { (mode, panel) ->
            if (mode == curSubGiftMode) {
                panel.show()
            } else {
                panel.hide()
            }
            panel.setListener(subPanelListener)
        }

        getSubGiftPanelTabs()?.forEach { (mode, tab) ->
            setTabSelect(tab, mode == curSubGiftMode)
        }

        if (giftBoxesData?.boxes?.find { it.id == giftMode }?.is_lucky == true) {
            getLuckyRecordBtn()?.visibility = View.VISIBLE
        } else {
            getLuckyRecordBtn()?.visibility = View.GONE
        }


        val giftBox = giftBoxesData?.boxes?.find {
            it.id == giftMode
        }

        val gifts = giftBox?.gifts
        val firstGift = gifts?.firstOrNull()

        selectGift(firstGift, 0)
    }

    // Shared item listener: a gift selection goes to selectGift, and an item click re-shows the
    // panel through the presenter.
    private val subPanelListener: GiftListView.GiftItemListener =
        object : GiftListView.GiftItemListener {
            override fun <T : Gift> onGiftSelected(gift: T, position: Int) {
                selectGift(gift, position)
            }

            override fun onItemClick(view: View) {
                mGiftPresenter?.showPanel(giftBoxesData)
            }
        }

    // Only gifts in the current box have isSelected updated, and a null gift clears them all. The
    // count resets to the default batch number exactly as in initDefaultSelected. The resend
    // button is hidden until the next send, and the banner and consume value follow the new gift.
    private fun selectGift(gift: Gift?, position: Int) {
        selectedGift = gift
        selectedPosition = position
        giftBoxesData?.boxes?.find {
            it.id == curSubGiftMode
        }?.gifts?.forEach {
            it.isSelected = gift != null && it.id == gift.id
        }
        refreshSubPanelData(curSubGiftMode)
        selectedGift?.count = selectedGift?.batch_items?.let {
            val index = (selectedGift?.default_num_index ?: 1) - 1
            val item = ListUtils.getOrNull(it, index)
            item?.num ?: 1
        } ?: 1
        sendAmountAdapter?.setGift(selectedGift)
        getSendAmountTextView()?.text = "${selectedGift?.count ?: 1}"
        isShowLuckyTip()
        showResendBtn(false)

        showBanner(selectedGift?.banner)
        refreshConsumeValue()
    }

    // Text shrinks with magnitude: 10,000,000 or more uses 10sp, 2,500,000 uses 12sp, and 999,999
    // or anything lower, including negative values, uses 14sp.
    private fun setRoseCount() {
        GiftPanelFlags.logger().e(TAG, "setRoseCount:: mCurrRoseCounts=${roseCounts.toString()}")
        getRoseAmountView()?.text = String.format(
            "%s >", roseCounts.toString())
        if (roseCounts >= 10000000) {
            getRoseAmountView()?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        } else if (roseCounts in 1_000_000..9_999_999) {
            getRoseAmountView()?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        } else {
            getRoseAmountView()?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
    }

    // Builds a popup-exposure event and adds target_user_id only when it is given. If no tracker
    // service is found, the event is not sent.
    fun commonPopUpExpose(
        position: String?,
        localPosition: String?,
        method: String?,
        `type`: String?,
        targetUserId: String? = null
    ) {
        val event = AnalyticsEvent("common_popup_expose")
        event.putString("\$title", position)
        event.putString("title_cn", localPosition)
        event.putString("common_popup_position", method)
        event.putString("common_popup_type", `type`)
        if (targetUserId != null) event.putString("target_user_id", targetUserId)
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(event)
    }


    // Focusable popup placed above the anchor. The y offset is minus the anchor height, minus 32dp
    // per batch item, minus 3dp, so a 40px anchor with 4 items gives -(40 + dp(128) + dp(3)). The
    // x offset is 7dp.
    private fun showPopupWindow(anchorView: View) {
        val popupView: View = layoutInflater.inflate(
            R.layout.item_popup_window,
            null
        )

        val popupWidth = WindowManager.LayoutParams.WRAP_CONTENT
        val popupHeight = WindowManager.LayoutParams.WRAP_CONTENT
        sendAmountPopup = PopupWindow(popupView, popupWidth, popupHeight, true)
        sendAmountPopup?.setOnDismissListener {
            getSendAmountTextView()?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0)
        }

        // Popup adapter: receives item selection via OnItemSelectListener callback
        val numberAdapter = GiftNumberAdapter(object : GiftNumberAdapter.OnItemSelectListener {
            override fun onItemSelected(position: Int) {
                getSendAmountTextView()?.text = "${selectedGift?.count ?: 1}"
                refreshSubPanelData(curSubGiftMode)
                refreshConsumeValue()
                sendAmountPopup?.dismiss()
            }
        })

        // Throws if the popup layout has no view with this id.
        val popupRecyclerView = popupView.findViewById<RecyclerView>(R.id.recyclerView)!!
        popupRecyclerView.layoutManager = LinearLayoutManager(context)
        popupRecyclerView.adapter = numberAdapter
        sendAmountPopupAdapter = numberAdapter
        numberAdapter.setGift(selectedGift)
        sendAmountPopup?.showAsDropDown(
            anchorView,
            dpToPx(7),
            (-anchorView.height - dpToPx((selectedGift?.batch_items?.size ?: 1) * 32) - dpToPx(3))
        )
    }

    // Responses are applied only while their gift id still matches the selected gift, so a late
    // reply for a previously selected gift is dropped.
    fun getProgressBarInfo() {
        // curSubGiftMode is parsed as an integer, so this assumes the mode ids are numeric. A
        // non-numeric id such as a tab style value hides the progress bar instead.
        val modeId = curSubGiftMode.toIntOrNull()
        if (modeId == null) {
            showLuckyProgress(false)
            return
        }
        mGiftPresenter?.loadProgressBar(selectedGift?.id, modeId) {
            if (it?.gift_id == selectedGift?.id) {
                if (it?.show == true) {
                    showLuckyProgress(true, selectedGift, it.progress_bar_info)
                } else {
                    showLuckyProgress(false)
                }
            }
        }
    }

    // The argument is ignored; every call opens the pay dialog with the coin action.
    override fun buyRose(bean: Boolean?) {
        GiftPanelFlags.logger().d(TAG, "buyRose :: rechargeType = ${config.rechargeType}")

        Router.navigate(
            "/pay/showCommonDialog",
            "action" to "press_coin"
        )
    }

}

package com.zaldanor.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsEvent
import app.analysis.BaseAnalysisSdk
import app.analytics.SensorsTracker
import app.event.EventBusHelper
import app.im.ZyIm
import app.live.start.LiveStarter
import app.session.UserManager
import im.listener.ValueListener
import imtypes.ImStatus
import live.LiveRepository
import taskqueue.MainThread
import app.log.SharedLogger
import app.navigation.TabType
import app.popup.PopupGuard
import app.tabs.TabConfig
import app.util.NetworkUtils
import com.core.common.bean.commom.OperationPositionBean
import com.core.common.bean.member.BannedMoment
import com.core.common.bean.member.HomePageBean
import com.core.common.bean.member.Member
import com.core.common.bean.member.SignData
import com.core.uikit.component.UiKitTextHintFactory
import com.core.uikit.containers.BaseFragment
import com.core.uikit.navigationbar.UiKitBottomNavigationTab
import com.core.uikit.view.UikitTopFloatView
import com.garsavo.event.EventImStatus
import com.garsavo.event.EventPush
import com.garsavo.event.EventVideoPop
import com.ixlazo.R
import com.member.ui.dialog.BannedDialog
import com.member.ui.dialog.EvaluationGuideDialog
import com.member.ui.dialog.OperationActivityDialog
import com.member.ui.dialog.VideoFullScreenDialog
import com.ralnevan.core.ApmService
import com.zaldanor.bean.DailyCoinBean
import kotlinx.coroutines.launch
import mainbinding.FragmentMainBinding
import navigation.DefaultNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import router.Router
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 首页：底部 Tab（视频列表、动态、消息、好友、我的）及首页弹窗、推送点击、新消息浮窗。
 * The tab and the initial tab come from the route params (tab_index, tab_tag) injected by
 * [MainFragmentInjection].
 */
class MainFragment : BaseFragment(), MainView, MainPopController {

    companion object {
        val TAG: String = MainFragment::class.java.simpleName

        // At most one new-message sync per this many ms; the sync itself can post EventPush.
        private const val FLOAT_SYNC_GAP = 5000L
    }

    var mTabIndex: Int? = null
    var mTabTag: String? = null
    var mPresenter: MainPresenter? = null
    var mBinding: FragmentMainBinding? = null

    /** The first message sync has finished. */
    val syncEnd = AtomicBoolean(false)

    /** A banned-user dialog is on screen. */
    var isShowingAppeal = false

    val topFloatView: UikitTopFloatView?
        get() = mBinding?.topFloatView

    private var lastFloatSync = 0L
    private var tabCount = 0

    override fun getName(): String = "home_page"

    override fun getCnTitle(): String = "首页"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        mPresenter = MainPresenter(this)
        EventBusHelper.register(this)
        lifecycleScope.launch { waitSyncCoroutine() }
        ZyIm.addStateListener(anchorOnline) // the home goes online once, however often its view is made
        anchorOnline.onEvent(ZyIm.status) // the IM may be up already
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMainBinding.inflate(inflater, container, false)
        mBinding = binding
        binding.discountBox?.setOnClickListener(DiscountBoxClickListener())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter?.loadTabs(view.context)
        trackPushAccess()
    }

    /**
     * An anchor on the home goes online once the IM is up: the server's answer to the online report
     * (can_zoom) puts up the go-live window, whose button opens the go-live preview.
     */
    private val anchorOnline = ValueListener<ImStatus> { status ->
        if (status != ImStatus.LOGINED || !UserManager.getCurrentUser().isAnchor()) return@ValueListener
        LiveRepository.uploadOnlineDuration(0, 0) { ok, _, duration ->
            MainThread.runOnMainThread {
                val act = activity
                if (ok && act != null) LiveStarter.startRealTimeStatus(act, 1, duration)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the current member each time the home screen comes back.
        RefreshMemberAction.invoke()
        // IM health on each return: offline, or online while IM is not logged in.
        if (!NetworkUtils.isConnected(context)) {
            ApmService.getEventService().track("im_status", NoNetworkTrack)
        } else if (ZyIm.status.name != "LOGINED") {
            ApmService.getEventService().track("im_status", ImNotAvailableTrack)
        }
    }

    override fun onDestroyView() {
        // A view made again (back from another screen) starts on the tab that was showing.
        mBinding?.bottomNavigationBar?.getCurrentTab()?.tabTag?.let { mTabTag = it } // by tag: the tab list may come anew
        mBinding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
        ZyIm.removeStateListener(anchorOnline)
        super.onDestroy()
    }

    /**
     * A notification was tapped while the app runs: select its tab and open what it points at.
     */
    fun pushIntent(intent: Intent?) {
        SharedLogger.warn(TAG, "pushIntent :: intent = $intent")
        PushIntentAction(intent, this).invoke()
    }

    /**
     * Reports whether notifications reach the user; when they don't, the push guide is shown.
     */
    private fun trackPushAccess() {
        val ctx = context ?: return
        val pushIsAccessible = NotificationManagerCompat.from(ctx).areNotificationsEnabled()
        val isRtl = ctx.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val event = AnalyticsEvent("push_access")
        PushAccessSensorsEvent(pushIsAccessible).invoke(event)
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(event)
        ApmService.getEventService().track("push_access", PushAccessTrackParams(pushIsAccessible, isRtl))
        if (!pushIsAccessible) {
            ShowPushGuideAction.invoke()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPush(event: EventPush) {
        val now = System.currentTimeMillis()
        if (now - lastFloatSync < FLOAT_SYNC_GAP) return
        lastFloatSync = now
        lifecycleScope.launch { receiveMsgCoroutine(this@MainFragment, event) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventImStatus(event: EventImStatus) {
        ApmService.getEventService().track("im_status", ImSuccessTrack(event))
    }

    /**
     * A recommended video call: shown full screen unless a page or another popup blocks it, in
     * which case only the miss is tracked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventVideoPop(event: EventVideoPop) {
        val (filtered, reason) = PopupGuard.checkPopupAllowed(false)
        if (filtered) {
            SharedLogger.warn(TAG, "onEventVideoPop :: filtered, reason = $reason")
            ApmService.getEventService().track("video_pop", VideoPopTrackParams(event))
            return
        }
        DefaultNavigator.showDialog(
            VideoFullScreenDialog.newInstance(event.msg, getName(), getCnTitle(), event.pop_type, BooleanNoOpCallback)
        )
    }

    // ---- MainView ----

    override fun addTabs(tab: List<TabConfig>, tabStyle: Int) {
        val bar = mBinding?.bottomNavigationBar ?: return
        val ctx = context ?: return
        bar.cleanItems()
        tabCount = tab.size
        tab.forEach { bar.addItem(createTab(ctx, it)) }
        // tab_tag wins over tab_index; an unknown tag or no param starts on the first tab.
        val byTag = mTabTag?.let { mPresenter?.indexOfTab(it) } ?: -1
        val initial = if (byTag >= 0) byTag else (mTabIndex?.takeIf { it in tab.indices } ?: 0)
        bar.setup(childFragmentManager, R.id.main_container, initial)
    }

    override fun updateTab(index: Int, tab: TabConfig) {
        val item = mBinding?.bottomNavigationBar?.getTabAt(index) ?: return
        applyTab(item, tab)
    }

    private fun createTab(ctx: android.content.Context, config: TabConfig): UiKitBottomNavigationTab {
        val item = UiKitBottomNavigationTab(ctx)
        item.tabTag = config.tag
        item.fragmentClass = config.fragmentClass
        // The tab's fragment outlives this view; a view made again reuses it instead of adding another.
        item.fragmentInstance = childFragmentManager.findFragmentByTag(config.tag)
        applyTab(item, config)
        return item
    }

    private fun applyTab(item: UiKitBottomNavigationTab, config: TabConfig) {
        item.title = config.name
        item.icon = config.icon
        item.iconSelected = config.iconSelected
        item.textColor = config.textColor
        item.textColorSelected = config.textColorSelected
        item.bgColor = config.bgColor
        item.bgColorSelected = config.bgColorSelected
        item.textSize = config.textSize
        item.setBadge(config.showBadge, config.badge)
        item.refresh()
    }

    /**
     * Offers the store page when the server's version is newer than this build.
     */
    override fun checkUpdate(version: Int?) {
        val ctx = context ?: return
        val current = ctx.packageManager.getPackageInfo(ctx.packageName, 0).longVersionCode
        if (version == null || version <= current) return
        var confirmed = false
        ApmService.getEventService().track("common_popup_expose", UpdatePopupShowTrack)
        DefaultNavigator.showDialog(UiKitTextHintFactory.create {
            showTitle(ctx.getString(R.string.home_update_title))
            showMessage(ctx.getString(R.string.home_update_message))
            singleButton(ctx.getString(R.string.home_update_confirm)) {
                confirmed = true
                ApmService.getEventService().track("common_popup_click", UpdateConfirmTrack)
                val uri = Uri.parse("market://details?id=" + ctx.packageName)
                runCatching { startActivity(Intent(Intent.ACTION_VIEW, uri)) }
            }
            setOnDismiss {
                if (!confirmed) ApmService.getEventService().track("common_popup_click", UpdateCancelTrack)
            }
        })
    }

    /**
     * true forbids screenshots of the app's windows, false allows them; null leaves it as it is.
     */
    override fun setFlagSecure(flag: Boolean?) {
        val window = activity?.window ?: return
        when (flag) {
            true -> window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            false -> window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            null -> Unit
        }
    }

    /**
     * Points the moment guide at the moments tab; it hides itself after the bean's duration.
     */
    override fun showMomentGuideView(bean: HomePageBean.MomentRemindBean) {
        val index = mPresenter?.indexOfTab(TabType.MOMENT_LIST_TAB.value) ?: -1
        val count = tabCount
        if (index < 0 || count == 0) return
        mBinding?.momentGuideView?.initView(bean, index, count)
    }

    override fun showSignDialog(signData: SignData) {
        SharedLogger.warn(TAG, "showSignDialog :: signData = $signData")
    }

    override fun showMainBuyCoin(buyType: String) {
        showMainBuyCoin(buyType.isNotEmpty())
    }

    override fun updateVipReward(data: DailyCoinBean) {
        SharedLogger.warn(TAG, "updateVipReward :: data = $data")
    }

    override fun showPop(operationalPositionBean: OperationPositionBean?) {
        if (operationalPositionBean?.banner_list.isNullOrEmpty()) return
        DefaultNavigator.showDialog(OperationActivityDialog.newInstance(operationalPositionBean, getName(), getCnTitle()))
    }

    override fun showEvaluationDialog(got_money: Int?, live_id: String?, member: Member?) {
        DefaultNavigator.showDialog(EvaluationGuideDialog.newInstance(getName(), getCnTitle(), got_money, live_id ?: "", member))
    }

    /**
     * The banned-user notice; only one at a time (the dialog's dismiss resets [isShowingAppeal]).
     */
    override fun showDefaultDialog(title: String) {
        val ctx = context ?: return
        if (isShowingAppeal) return
        isShowingAppeal = true
        DefaultNavigator.showDialog(UiKitTextHintFactory.create(false, false, UserBannedDialog(ctx, title, this)))
    }

    override fun showNewBannedDialog(bannedMoment: BannedMoment) {
        DefaultNavigator.showDialog(BannedDialog.create(bannedMoment, BooleanNoOpCallback))
    }

    // ---- MainPopController ----

    override fun matchPop(tab: String, eventType: Int, pageFindId: Int, id: Int, time: Long?, extra: String?) {
        SharedLogger.warn(TAG, "matchPop :: tab = $tab, eventType = $eventType, id = $id")
    }

    /**
     * Shows the discount box over the tabs; its click opens the coin offer.
     */
    override fun showMainBuyCoin(style: Boolean) {
        mBinding?.discountBox?.visibility = View.VISIBLE
    }

    override fun riskStatus(message: String?) {
        if (!message.isNullOrEmpty()) showDefaultDialog(message)
    }
}

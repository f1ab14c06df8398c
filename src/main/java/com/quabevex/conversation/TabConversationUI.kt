/*
 * Drives the messages tab, which holds a banner, a horizontal strip of online intimates and the
 * paged conversation list. Data comes from three places: LiveData observers registered once in
 * onCreateView, Room invalidations of the conversation table, and ConversationSubscriber pushes of
 * JSON conversation lists. All three merge into the adapter's mutable conversations list, which
 * the fragment edits in place and then notifies. Paging walks local pages through offsetIndex
 * until a page returns fewer than 100 rows, then switches to remote pages counted by mPage.
 * onResume triggers the refreshes, allowing at most one banner request per minute and one
 * online-status request per five seconds.
 */
package com.quabevex.conversation

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.InvalidationTracker
import app.analytics.MessageTracker
import msg.msg_api.databinding.BannerListBinding
import com.core.common.bean.commom.OperationPositionBean
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.SpUtil
import com.core.common.utils.setOnNoDoubleClick
import com.core.uikit.containers.BaseFragment
import com.quabevex.conversation.adapter.ConversationAdapter
import com.quabevex.conversation.adapter.ConversationTopOnlineAdapter
import com.quabevex.conversation.adapter.ScrollLinearLayoutManager
import com.quabevex.conversation.dialog.PushGuideDialog
import com.quabevex.conversation.dialog.VisitorGuideDialog
import com.quabevex.conversation.viewmodel.ConversationUIBean
import com.garsavo.bean.net.MemberExtendBean
import com.garsavo.bean.net.VisitorsBean
import com.garsavo.database.AppDatabase
import com.garsavo.database.bean.ConversationBean
import com.garsavo.event.EventMsgItemClick
import com.youth.banner.indicator.CircleIndicator
import app.messaging.ReservedUserId
import app.event.EventBusHelper
import eventbus.EventSubscribe
import conversation.filter.ConversationFilter
import app.permission.PermissionHelper
import app.im.handler.ConversationSubscriber
import app.im.handler.ConversationSubscriber.ConversationObserver
import app.im.handler.SyncMessageHelper
import app.util.JsonUtils
import kotlinx.coroutines.launch
import log.queue.LogManager
import navigation.DefaultNavigator as Navigator
import app.notification.NotificationHelper.openNotificationSettings
import org.greenrobot.eventbus.ThreadMode
import taskqueue.MainThread
import text.isNullLiteral
import app.message.ConversationViewModel
import router.Router

/**
 * 消息tab：横幅、头部在线列表 + 会话列表
 */
class TabConversationUI : BaseFragment(), ConversationObserver {

    private var mBinding: BannerListBinding? = null
    /**
     * True until the first onResume, which shows the loader and loads the first page. Later
     * resumes only refresh the statuses of visible rows.
     */
    private var mFirstLoad = true
    /**
     * Remote page counter. It is set from the view model's last page, then incremented on each
     * load-more once local data has run out.
     */
    private var mPage = 1
    /**
     * Local page index, starting at 1. Page 1 results are sorted and replace the whole list, while
     * later pages are appended.
     */
    private var offsetIndex = 1
    /**
     * Turns false once a local page returns fewer than 100 items. From then on, load-more uses
     * mPage instead of local pages.
     */
    private var moreLocalData = true
    /**
     * Resolved on first access. If no member is logged in at that moment, it stays null for the
     * life of this fragment.
     */
    private val mCurrentMember by lazy(MemberProvider.instance)
    private var mConversationAdapter: ConversationAdapter? = null
    /**
     * Set through create and invoked with 1 after each pull-to-refresh.
     */
    private var callback: ((type: Int) -> Unit)? = null
    /**
     * One-shot gate for tracking banner exposure on page changes. setBanner sets it to true and
     * BannerPageChangeListener clears it.
     */
    var mCanUpload = true

    /**
     * Time in milliseconds of the last banner request. It starts at zero, so the first request
     * always passes the throttle.
     */
    private var lastRequestBannerTime: Long = 0L
    private var lastRequestTopOnlineTime: Long = 0L

    private var mLayoutManager: LinearLayoutManager? = null

    /**
     * Ensures the notification guide exposure event is tracked at most once per fragment instance.
     */
    private var isNotificationShow: Boolean = false

    /**
     * Set when the user dismisses the guide card. It keeps the card hidden on later resumes of
     * this instance.
     */
    private var isUserCloseNotificationGuide: Boolean = false

    private val mViewModel: ConversationViewModel? by lazy {
        ViewModelProvider(this).get(ConversationViewModel::class.java)
    }

    private val mConversationTopOnlineAdapter: ConversationTopOnlineAdapter by lazy(TopOnlineAdapterFactory.instance)

    /**
     * Holds the last non-empty online list and is used to find members by id for unread updates.
     * An empty result later does not clear it.
     */
    private var mTopOnlineList: List<MemberExtendBean.MemberStatusBean>? = null

    /**
     * Shows the placeholder from the view stub when the adapter list is empty, inflating the stub
     * only once. A null adapter list takes the other branch and hides the placeholder.
     */
    private fun changeEmptyLayout() {
        val isEmpty = mConversationAdapter?.conversations?.isEmpty() == true
        if (isEmpty) {
            mBinding?.viewStub?.run {
                if (!isInflated)
                    viewStub?.inflate()
                root?.visibility = View.VISIBLE
            }
        } else {
            mBinding?.viewStub?.root?.visibility = View.GONE
        }
    }

    /**
     * Returns the first customer-service row in the current list. Returns null when there is no
     * such row or no adapter list.
     */
    private fun getCustomerServiceConversation(): ConversationUIBean? {
        val conversations = mConversationAdapter?.conversations ?: return null
        return conversations.firstOrNull { ConversationFilter.isCustomerService(it.rawBean?.target_uid) }
    }

    @SuppressLint("FragmentLiveDataObserve", "NotifyDataSetChanged")
    private fun initObserver() {
        mViewModel?.recentConversations?.observe(this, LiveDataObserverWrapper { data ->
            mBinding?.loadingView?.hide()
            mBinding?.refreshLayout?.finishRefresh()
            mBinding?.refreshLayout?.finishLoadMore()
            // A page of fewer than 100 rows means local storage is exhausted, so load-more
            // switches to remote pages. loadLastPage supplies the starting mPage through the
            // lastPage observer.
            if (data.size < 100) {
                //本地数据不足一页时，查询总页数
                moreLocalData = false
                mViewModel?.loadLastPage()
            }
            // Rows are appended first. On page 1 the whole list is then replaced by the sorted
            // copy of this page, so the appended copies vanish. If sortConversationList returns
            // null, the appended rows stay.
            mConversationAdapter?.conversations?.addAll(data)
            if (offsetIndex == 1) {
                val filterConversationList = mViewModel?.sortConversationList(data)
                filterConversationList?.apply {
                    mConversationAdapter?.conversations = this.toMutableList()
                }
            }
            mConversationAdapter?.notifyDataSetChanged()

            // Requests statuses for the conversations that filterSpecialConversations picks from
            // the full list, not only from the visible rows.
            updateMemberStatus(ConversationFilter.filterSpecialConversations(mConversationAdapter?.conversations))
            changeEmptyLayout()
        })
        // Only rebinds the list. The status values are not copied into the rows here.
        mViewModel?.memberStatuses?.observe(this, LiveDataObserverWrapper {
            mConversationAdapter?.notifyDataSetChanged()
        })
        mViewModel?.rewardList?.observe(this, LiveDataObserverWrapper {
            mConversationAdapter?.notifyDataSetChanged()
        })
        mViewModel?.lastPage?.observe(this, LiveDataObserverWrapper {
            mPage = it
        })
        // When over is true, load-more is disabled.
        mViewModel?.over?.observe(this, LiveDataObserverWrapper {
            mBinding?.refreshLayout?.setLoadMoreEnable(!it)
        })

        mViewModel?.operationPosition?.observe(this, LiveDataObserverWrapper { data ->
            setBanner(data)
        })

        mViewModel?.strangerConversations?.observe(this, LiveDataObserverWrapper { data ->
            updateSpecialConversation(data)
        })

        mViewModel?.visitorsLiveData?.observe(this, LiveDataObserverWrapper { data ->
            updateVisitors(data)
            // Shows the visitor guide only when the member has SVIP enabled but is not SVIP, there
            // are unread visitors, and the start-times check for its key passes.
            if (mCurrentMember?.isSVipEnable() == true && mCurrentMember?.isSVip() == false && data.visitor_unread_count > 0
                && SpUtil.getAppStartTimes("startAppTime_visitor_guide")
            ) {
                Navigator.showDialog(VisitorGuideDialog.newInstance(data.visitor_unread_count, EmptyCallback.instance))
            }
        })

        mViewModel?.onlineMembers?.observe(this, LiveDataObserverWrapper {
            // An empty result only hides the strip. The previous mTopOnlineList and adapter
            // members remain.
            if (it.isEmpty()) {
                mBinding?.recyclerView2?.visibility = View.GONE
            } else {
                mTopOnlineList = it
                mConversationTopOnlineAdapter.members = it
                mBinding?.recyclerView2?.visibility = View.VISIBLE
                MessageTracker.trackIntimatesTopExpose()
            }
        })

        mViewModel?.callRecordUnread?.observe(this, LiveDataObserverWrapper {
            mBinding?.stateText?.visibility = if (it.unread_count > 0) View.VISIBLE else View.GONE
            // Counts above 99 show as "99+", and a count of zero hides the badge.
            mBinding?.stateText?.text = if (it.unread_count > 99) "99+" else it.unread_count.toString()
        })

        // Subscribes to conversation pushes; onDestroy removes the subscription.
        ConversationSubscriber.addObserver(this)
    }

    /**
     * Any invalidation of the conversation table reloads recent conversations, but only for
     * user-role members. The observer is added in onCreate and removed in onDestroy, so it follows
     * the fragment's life, not its view's.
     */
    private val tableObserver = object : InvalidationTracker.Observer(arrayOf("conversation")) {
        override fun onInvalidated(tables: Set<String>) {
            if (mCurrentMember?.isUser() == true)
                mViewModel?.loadRecentConversations()
        }
    }

    private fun initView() {
        EventBusHelper.register(this)
        // Kept in a field because updateMemberStatus passes it to getVisibleConversations to find
        // the rows on screen.
        mLayoutManager = ScrollLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mConversationAdapter = ConversationAdapter(context, mViewModel, 1)
        mBinding?.recyclerView2?.adapter = mConversationTopOnlineAdapter
        mBinding?.recyclerView1?.apply {
            setHasFixedSize(true)
            adapter = mConversationAdapter
            layoutManager = mLayoutManager
            // With no item animator, the frequent notifyItemChanged calls rebind rows without
            // change animations.
            itemAnimator = null
            // The recycled pool for view type 0 keeps up to 15 views.
            recycledViewPool.setMaxRecycledViews(0, 15)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Statuses are refreshed only once scrolling settles, and only for the rows
                    // then on screen.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        updateMemberStatus()
                    }
                }
            })
        }
        mBinding?.refreshLayout?.run {
            // Pull-to-refresh reloads statuses, visitors, the banner and the online strip, with
            // the last two throttled. It also starts a message sync and notifies the callback.
            setOnRefreshListener {
                updateMemberStatus()
                requestVisitors()
                requestOperationBanner()
                requestTopOnlineIntimacy()
                lifecycleScope.launch {
                    // The sync runs while the fragment is at least CREATED and is cancelled when
                    // the fragment is destroyed.
                    lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                        SyncMessageHelper.sync()
                    }
                }
                callback?.invoke(1)
            }
            setOnLoadMoreListener {
                // While moreLocalData holds, load-more reads the next local page. After that it
                // advances mPage and calls refreshIsOver, whose answer arrives through the over
                // observer.
                if (moreLocalData) {
                    offsetIndex++
                    mViewModel?.loadPageOfConversations(offsetIndex)
                } else {
                    mPage++
                    mViewModel?.refreshIsOver(mPage)
                }
            }
        }

        mBinding?.cardView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                MessageTracker.trackSystemNotificationGuide("AppClickEvent")
                context?.let {
                    // On Android 13 and later, notifications need a runtime POST_NOTIFICATIONS
                    // grant. If the grant is denied, or on older versions, the notification
                    // settings screen is opened.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        PermissionHelper.requestPermission(
                            it,
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                            showDialog = false,
                            callback = { granted, _ ->
                                if (!granted) {
                                    openNotificationSettings(it)
                                }
                            })
                    } else {
                        openNotificationSettings(it)
                    }
                }
            }

        })
        mBinding?.imageView2?.setOnNoDoubleClick { _ -> Router.build("/msg/conversation/call_record").navigate() }
        // Dismissing the card hides the guide only for this instance. onResume checks
        // isUserCloseNotificationGuide before showing it again.
        mBinding?.imageView1?.setOnNoDoubleClick { _ ->
            mBinding?.imageView1?.visibility = View.GONE
            mBinding?.cardView?.visibility = View.GONE
            isUserCloseNotificationGuide = true
        }
    }


    private fun requestOperationBanner() {
        // Example: a resume 30 s after the last request is skipped, while one after 61 s goes
        // through. The timestamp is updated only when a request is actually made.
        if (System.currentTimeMillis() - lastRequestBannerTime > 60 * 1000) {
            mViewModel?.observeOperationPosition()
            lastRequestBannerTime = System.currentTimeMillis()
        }
    }

    private fun requestTopOnlineIntimacy() {
        // Anchors never get the online strip refreshed.
        if (mCurrentMember?.isAnchor == true) {
            return
        }
        // The existing strip is rebound even when the status request is throttled.
        if (!mTopOnlineList.isNullOrEmpty()) {
            mConversationTopOnlineAdapter.notifyDataSetChanged()
        }
        // Statuses are requested at most once every 5000 ms.
        if (System.currentTimeMillis() - lastRequestTopOnlineTime > 5000) {
            mViewModel?.loadMemberStatuses()
            lastRequestTopOnlineTime = System.currentTimeMillis()
        }
    }

    private fun requestVisitors() {
        mViewModel?.refreshVisitors()
    }

    private fun setBanner(data: OperationPositionBean?) {
        // Reopens the exposure gate first, so BannerPageChangeListener can report one page change
        // for this data set.
        mCanUpload = true
        val banner = mBinding?.banner ?: return
        // A null or empty banner list hides the banner.
        banner.visibility = if (data?.banner_list == null || data.banner_list.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The first entry's exposure is tracked here, when the data arrives. Later pages are
        // tracked by the page-change listener.
        data?.banner_list?.firstOrNull()?.apply {
            MessageTracker.trackMessageListPage("banner_expose", this.banner_id.toString(), this.checkRecharge())
        }
        // The unchecked cast lets the typed adapter pass where the banner expects
        // BannerAdapter<Any, BannerImageHolder>.
        @Suppress("UNCHECKED_CAST")
        banner.setAdapter(ConversationBannerAdapter(data?.banner_list) as com.youth.banner.adapter.BannerAdapter<Any, com.youth.banner.holder.BannerImageHolder>)
            .setIndicator(CircleIndicator(banner.context))
            .setOnBannerListener { bean, position ->
                val item = bean as? OperationPositionBean.OperationBean
                // Jumps using the entry's jump fields, then tracks the click. An item that is not
                // an OperationBean passes null fields.
                AppContextHolder.handleJump(banner.context, item?.jump_type, item?.jump_url, item?.half_or_full, item?.checkRecharge())
                MessageTracker.trackMessageListPage("AppClickEvent", item?.banner_id.toString(), item?.checkRecharge())
            }
            .addOnPageChangeListener(BannerPageChangeListener(data, this))
    }

    override fun getCnTitle(): String {
        return "消息tab"
    }

    override fun getName(): String {
        return "Messages"
    }

    companion object {
        private val TAG = TabConversationUI::class.java.simpleName

        /**
         * Creates the tab and stores the callback, which is invoked with 1 after each
         * pull-to-refresh.
         */
        fun create(callback: ((type: Int) -> Unit)?): TabConversationUI {
            return TabConversationUI().apply {
                this.callback = callback
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers tableObserver on a background thread; onDestroy removes it the same way.
        MainThread.runInBackground {
            AppDatabase.getInstance(AppContextHolder.getAppContext()).invalidationTracker.addObserver(tableObserver)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is built only once. On later onCreateView calls the kept binding is reused, so
        // initView and initObserver do not run a second time.
        if (mBinding == null) {
            mBinding = BannerListBinding.inflate(inflater, container, false)
            initView()
            initObserver()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the view model's disposables, then undoes each registration made in initView,
        // initObserver and onCreate.
        mViewModel?.clearDisposable()
        EventBusHelper.unregister(this)
        ConversationSubscriber.removeObserver(this)
        MainThread.runInBackground {
            AppDatabase.getInstance(AppContextHolder.getAppContext()).invalidationTracker.removeObserver(tableObserver)
        }
    }

    //会话被点击后清除未读数
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onEventMsgItemClick(event: EventMsgItemClick) {
        // Clears unread counts on both the UI bean and its raw bean, then rebinds the matching
        // row.
        var conversationUIBean: ConversationUIBean? = mConversationAdapter?.conversations?.firstOrNull {
            it.rawBean?.conversation_id == event.conversationId
        }
        conversationUIBean?.apply {
            this.unreadCount = 0
            this.rawBean?.unreadCount = 0
        }
        // When nothing matched, the left side of the comparison is null. In that case only rows
        // whose conversation id is null get rebound.
        mConversationAdapter?.conversations?.forEachIndexed { index, conversationInfo ->
            if (conversationUIBean?.rawBean?.conversation_id == conversationInfo.rawBean?.conversation_id) {
                mConversationAdapter?.notifyItemChanged(index)
            }
        }
        // Does the same for the online strip, matching members by the event's id.
        val memberStatusBean = mTopOnlineList?.firstOrNull {
            it.id == event.id
        }
        memberStatusBean?.apply {
            this.unreadCount = 0
        }
        mTopOnlineList?.forEachIndexed { index, member ->
            if (memberStatusBean?.id == member.id) {
                mConversationTopOnlineAdapter.notifyItemChanged(index)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Drops pending view model work while the tab is paused. onResume starts the requests
        // again.
        mViewModel?.clearDisposable()
    }

    override fun onResume() {
        super.onResume()
        // The first resume shows the loader and loads page offsetIndex together with visitors.
        if (mFirstLoad) {
            mBinding?.loadingView?.show()
            mViewModel?.loadPageWithVisitors(offsetIndex)
            mFirstLoad = false
        } else {
            updateMemberStatus()
        }
        requestVisitors()
        mViewModel?.refreshCallRecordUnread()
        requestOperationBanner()
        requestTopOnlineIntimacy()
        // Message polling starts only for members who are both user-role and male.
        if (mCurrentMember?.isUser() == true && mCurrentMember?.isMale() == true)
            mViewModel?.startInsteadMsgPolling()

        // The push guide dialog appears when notifications are off and the start-times check for
        // its key passes. The inline card is handled separately below.
        if (!NotificationManagerCompat.from(AppContextHolder.getAppContext()).areNotificationsEnabled() && SpUtil.getAppStartTimes("startAppTime_msg_push")) {
            Navigator.showDialog(PushGuideDialog.newInstance())
        }
        if (!isUserCloseNotificationGuide && !NotificationManagerCompat.from(AppContextHolder.getAppContext()).areNotificationsEnabled()) {
            mBinding?.imageView1?.visibility = View.VISIBLE
            mBinding?.cardView?.visibility = View.VISIBLE
            // The card's exposure is tracked only the first time it is shown.
            if (!isNotificationShow) {
                isNotificationShow = true
                MessageTracker.trackSystemNotificationGuide("app_element_expose")
            }
        } else {
            mBinding?.imageView1?.visibility = View.GONE
            mBinding?.cardView?.visibility = View.GONE
        }
    }

    /**
     * Parsing and filtering run on the calling thread; only UI work is posted to the main thread.
     * The refresh indicators are always finished, even when the payload is dropped.
     */
    override fun conversations(s: String) {
        MainThread.runOnMainThread {
            mBinding?.refreshLayout?.finishRefresh()
            mBinding?.refreshLayout?.finishLoadMore()
        }
        if (s.isNullLiteral()) return
        val type = ConversationListType().type
        // Stops when the payload cannot be parsed into a list.
        val list = JsonUtils.fromJsonType(s, type) as List<ConversationBean>? ?: return
        //过滤掉超过12小时未更新、无亲密度的普通会话
        val filterStrangerList = list.filter { convertBean ->
            !(System.currentTimeMillis() - convertBean.last_msg_at >= 12 * 60 * 60 * 1000 && !ConversationFilter.isTeam(convertBean.target_uid)
                    && !ConversationFilter.isSystem(convertBean.target_uid) && !ConversationFilter.isCustomerService(convertBean.target_uid) &&
                    !ConversationFilter.isSayHello(convertBean.target_uid) && convertBean.target_role != 2 && convertBean.intimacy_value <= 0)
        }
        // Example for the filter above: a plain conversation last updated 13 hours ago with
        // intimacy 0 and target_role not 2 is dropped. The same conversation with intimacy 5, or
        // updated 11 hours ago, is kept.
        MainThread.runOnMainThread {
            updateConversation(filterStrangerList)
        }
    }

    private fun updateSpecialConversation(conversations: List<ConversationUIBean>?) {
        LogManager.logger()
            .e(TAG, "updateSpecialConversation :: data = ${conversations?.size},${JsonUtils.toJson(conversations)}")
        // Drops entries whose target uid passes isNullLiteral.
        val newList = conversations?.filter {
            !it.rawBean?.target_uid.isNullLiteral()
        }
        // Position of the existing view-type-7 row, or -1 if there is none.
        val index = mConversationAdapter?.conversations?.indexOfFirst { it.viewType == 7 } ?: -1

        // An empty or null update removes the view-type-7 row. If no such row exists, an empty
        // update changes nothing.
        if ((newList.isNullOrEmpty()) && index != -1) {
            mConversationAdapter?.conversations?.removeAt(index)
            mConversationAdapter?.conversations?.size
            mConversationAdapter?.notifyItemRemoved(index)
            return
        }

        // A row with the same target uid receives the new preview, unread count and dates and is
        // rebound. An unmatched item is inserted at the top, so two new items end up in reverse
        // order.
        newList?.forEach { newItem ->
            mConversationAdapter?.conversations?.forEachIndexed { j, conversationBean ->
                if (newItem.rawBean?.target_uid == conversationBean.rawBean?.target_uid) {
                    conversationBean.preview = newItem.preview
                    conversationBean.unreadCount = newItem.unreadCount
                    conversationBean.dateStr = newItem.dateStr
                    conversationBean.dateTime = newItem.dateTime
                    mConversationAdapter?.notifyItemChanged(j)
                    return@forEach
                }
            }
            mConversationAdapter?.conversations?.run {
                add(0, newItem)
                mConversationAdapter?.notifyItemInserted(0)
            }
        }
    }

    private fun updateVisitors(bean: VisitorsBean?) {
        // Finds the reserved visitors row by its encrypted id and attaches the bean when it is
        // non-null. The row is rebound even when the bean is null, and the search stops at the
        // first match.
        mConversationAdapter?.conversations?.forEachIndexed { i, conversationBean ->
            if (conversationBean.rawBean?.target_uid == ReservedUserId.USER_ID_VISITORS.encryptUserId) {
                bean?.apply {
                    conversationBean.visitorsBean = this
                }
                mConversationAdapter?.notifyItemChanged(i)
                return
            }
        }
    }

    private fun updateMemberStatus(list: List<ConversationUIBean>? = null) {
        // With no argument, uses the rows now visible. Statuses are requested by target uid, and
        // for anchors rewards are requested by conversation id. An empty list sends nothing.
        val newList = list ?: ConversationFilter.getVisibleConversations(mLayoutManager, mConversationAdapter?.conversations)
        if (newList.isNotEmpty()) {
            mViewModel?.loadMemberStatusesByIds(newList.map { it?.rawBean?.target_uid })
            if (mCurrentMember?.isAnchor == true)
                mViewModel?.loadRewardList(newList.map { it?.rawBean?.conversation_id })
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateConversation(conversations: List<ConversationBean>) {
        LogManager.logger().e(TAG, "updateConversation :: $conversations")
        // An empty push changes nothing, not even the empty placeholder.
        if (conversations.isEmpty()) return
        val newConversations = mViewModel?.convertConversationList(conversations.toMutableList())
        val oldList = mConversationAdapter?.conversations
        val addList = mutableListOf<ConversationUIBean>()

        // Customer-service conversations are never added or replaced. Their summary is copied into
        // the existing customer-service row, which may be null.
        newConversations?.forEach { convert ->
            if (ConversationFilter.isCustomerService(convert.rawBean?.target_uid)) {
                mViewModel?.copyConversationSummary(oldConversation = getCustomerServiceConversation(), newConversation = convert)
                return@forEach
            }
            var isExist = false
            // Matches by conversation id and replaces the row in place. The unread count of the
            // matching online member is synced too.
            oldList?.forEachIndexed { i, localBean ->
                if (localBean.rawBean?.conversation_id == convert.rawBean?.conversation_id && !isExist) {
                    mTopOnlineList?.find {
                        it.id == localBean.rawBean?.target_uid
                    }?.run {
                        unreadCount = convert.unreadCount
                        mConversationTopOnlineAdapter.notifyDataSetChanged()
                    }
                    mConversationAdapter?.conversations?.set(i, convert)
                    isExist = true
                    return@forEachIndexed
                }
            }
            // New conversations are appended and collected, so statuses are requested only for
            // them.
            if (!isExist) {
                oldList?.add(convert)
                addList.add(convert)
            }
        }
        // Sorts the list, then keeps the first row for each target uid. Example: two rows with the
        // same target uid but different conversation ids leave only the one sorted earlier.
        mViewModel?.sortConversationList(oldList)?.apply {
            mConversationAdapter?.conversations = this.distinctBy { it.rawBean?.target_uid }.toMutableList()
            mConversationAdapter?.notifyDataSetChanged()
        }

        if (addList.isNotEmpty()) {
            mViewModel?.loadMemberStatusesByIds(addList.map { it?.rawBean?.target_uid })
            if (mCurrentMember?.isAnchor == true)
                mViewModel?.loadRewardList(addList.map { it?.rawBean?.conversation_id })
        }
        changeEmptyLayout()
    }
}

package com.quabevex.conversation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import msg.msg_api.databinding.RefreshListBinding
import com.core.common.bean.member.Member
import com.core.uikit.containers.BaseFragment
import com.quabevex.conversation.adapter.ConversationAdapter
import com.quabevex.conversation.adapter.ScrollLinearLayoutManager
import com.quabevex.conversation.viewmodel.ConversationUIBean
import com.garsavo.bean.net.RewardBean
import com.garsavo.database.bean.ConversationBean
import com.garsavo.event.EventDoubleClick
import com.garsavo.event.EventMsgItemClick
import app.event.EventBusHelper
import conversation.filter.ConversationFilter
import app.im.handler.ConversationSubscriber
import app.im.handler.SyncMessageHelper
import kotlinx.coroutines.launch
import log.queue.LogManager
import app.message.ConversationViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import taskqueue.MainThread
import text.isNullLiteral
import app.session.UserManager
import app.util.JsonUtils

/**
 * Conversation list page that shows only conversations with a positive intimacy level, ordered by
 * intimacy level from highest to lowest.
 */
class TabFriendsUI : BaseFragment(), ConversationSubscriber.ConversationObserver {

    companion object {
        private val TAG: String = TabFriendsUI::class.java.simpleName

        fun newInstance(callback: ((i: Int) -> Unit)?) = TabFriendsUI().apply {
            setCallback(callback)
        }
    }

    override fun getName(): String = "intimates_msg_list_page"

    override fun getCnTitle(): String = "密友消息列表页"

    private var callback: ((i: Int) -> Unit)? = null
    private var mBinding: RefreshListBinding? = null
    private var mIsVisibleToUser: Boolean = false
    private var mFirstLoad = true
    private val mCurrentMember: Member? by lazy { UserManager.getInstance().getCurrentMember() }
    private val mViewModel: ConversationViewModel by lazy { ViewModelProvider(this)[ConversationViewModel::class.java] }
    private var mConversationAdapter: ConversationAdapter? = null
    private var mLayoutManager: LinearLayoutManager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The binding is kept across view recreation, so initView and initObserver run once per
        // fragment instance; running them again would register EventBus and ConversationSubscriber
        // twice.
        if (mBinding == null) {
            mBinding = RefreshListBinding.inflate(inflater)
            initView()
            initObserver()
        }

        mBinding?.root?.tag = arguments?.getInt("TabFriendsUI")

        return mBinding?.root
    }

    private fun initView() {
        EventBusHelper.register(this)
        mLayoutManager = ScrollLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mConversationAdapter = ConversationAdapter(context, mViewModel, 2)
        mBinding?.recyclerView?.apply {
            setHasFixedSize(true)
            adapter = mConversationAdapter
            layoutManager = mLayoutManager
            itemAnimator = null
            recycledViewPool.setMaxRecycledViews(0, 15)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        updateMemberStatus()
                    }
                }
            })
        }
        mBinding?.refreshLayout?.apply {
            setRefreshEnable(true)
            setLoadMoreEnable(false)
            setOnRefreshListener {
                updateMemberStatus()
                syncMsg()
                callback?.invoke(1)
            }
        }
    }

    private fun setCallback(callback: ((i: Int) -> Unit)?) {
        this.callback = callback
    }

    /**
     * 同步消息
     */
    private fun syncMsg() {
        lifecycleScope.launch {
            // repeatOnLifecycle suspends until the lifecycle is destroyed and restarts the sync if
            // the state falls below CREATED and comes back.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) { SyncMessageHelper.syncMessages() }
        }
    }

    @SuppressLint("FragmentLiveDataObserve", "NotifyDataSetChanged")
    private fun initObserver() {
        // After the list is replaced wholesale, statuses are requested for the filtered special
        // conversations, and then the empty view is updated.
        mViewModel.searchResults?.observe(this) { conversations ->
            mBinding?.loadingView?.hide()
            mBinding?.refreshLayout?.finishRefresh()

            // Clearing and refilling keeps the adapter's existing list object instead of assigning
            // the observed one.
            mConversationAdapter?.conversations?.clear()
            mConversationAdapter?.conversations?.addAll(conversations)
            mConversationAdapter?.notifyDataSetChanged()
            ConversationFilter.filterSpecialConversations(mConversationAdapter?.conversations).let {
                updateMemberStatus(it)
            }
            changeEmptyLayout()
        }

        mViewModel.memberStatuses?.observe(this) { statuses ->
            statuses?.forEach { status ->
                mConversationAdapter?.conversations?.forEach { conversation ->
                    if (conversation.rawBean?.target_uid == status.id) {
                        // A status with no member_intimacy resets the level to 0 instead of
                        // keeping the old value.
                        conversation.intimacy_level = status.member_intimacy?.level ?: 0
                    }
                }
            }

            mConversationAdapter?.conversations?.let {
                // sortedWith returns a new list, so the adapter list is replaced rather than
                // sorted in place; m2 before m1 gives descending intimacy.
                it.sortedWith { m1, m2 ->
                    m2.intimacy_level.compareTo(m1.intimacy_level)
                }.run {
                    mConversationAdapter?.conversations = toMutableList()
                    mConversationAdapter?.notifyDataSetChanged()
                }
            }
        }

        mViewModel.rewardList?.observe(this) { rewardList: List<RewardBean> ->
            mConversationAdapter?.notifyDataSetChanged()
        }
        ConversationSubscriber.addObserver(this)
    }

    /**
     * 变更空视图(EmptyView) 布局展示
     */
    private fun changeEmptyLayout() {
        if (mConversationAdapter?.conversations?.isEmpty() == true) {
            mBinding?.loadingStub?.run {
                if (!isInflated) {
                    viewStub?.inflate()
                }
            }
            mBinding?.loadingStub?.root?.visibility = View.VISIBLE
        } else {
            mBinding?.loadingStub?.root?.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        LogManager.logger.i(TAG, "onResume")
        // The first resume loads the full list behind the loading view; later resumes only refresh
        // member status for what is currently visible.
        if (mFirstLoad) {
            mBinding?.loadingView?.show()
            mViewModel.loadSearchResults()
            mFirstLoad = false
        } else {
            updateMemberStatus()
        }
    }

    /**
     * 更新会员状态
     */
    private fun updateMemberStatus(list: List<ConversationUIBean>? = null) {
        // With no list passed, only the conversations the layout manager reports as visible are
        // queried, which keeps each scroll-idle or resume request small.
        val tmpList: List<ConversationUIBean> = list ?: ConversationFilter.getVisibleConversations(mLayoutManager, mConversationAdapter?.conversations)
        // An empty list sends no request, so an empty page never calls loadMemberStatusesByIds.
        if (tmpList.size > 0) {
            mViewModel.loadMemberStatusesByIds(tmpList.map { it.rawBean?.target_uid })
            // Reward data is requested only when the current member is an anchor.
            if (mCurrentMember?.isAnchor == true) {
                mViewModel.loadRewardList(tmpList.map { it.rawBean?.conversation_id })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        ConversationSubscriber.removeObserver(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMsgItemClick(event: EventMsgItemClick) {
        LogManager.logger.d(TAG, "onEventMsgItemClick ::  EventMsgItemClick :: then clear unread count")
        // Both the UI bean and its rawBean are zeroed so the unread count stays cleared if the row
        // is rebuilt from either one.
        val clicked = mConversationAdapter?.conversations?.firstOrNull { it.rawBean?.conversation_id == event.conversationId }?.apply {
            this.unreadCount = 0
            this.rawBean?.unreadCount = 0
        }
        mConversationAdapter?.conversations?.forEachIndexed { index, conversationUIBean ->
            if (clicked?.rawBean?.conversation_id == conversationUIBean.rawBean?.conversation_id) {
                mConversationAdapter?.notifyItemChanged(index)
            }
        }
    }

    /**
     * 双击时滚动到未读会话
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scrollVisibleFirstUnread(event: EventDoubleClick) {
        // This only logs; the scroll below still runs when the page is hidden or not resumed.
        if (!mIsVisibleToUser || !isResumed) {
            LogManager.logger.e(TAG, "scrollVisibleFirstUnread :: currentPage is not visible. mIsVisibleToUser:$mIsVisibleToUser,isResumed:$isResumed")
        }
        mLayoutManager?.run {
            val index: Int = ConversationFilter.findNextUnreadIndex(this, mConversationAdapter?.conversations)
            // findNextUnreadIndex returns -1 when there is no unread conversation, and then no
            // scroll happens.
            if (index != -1) {
                mBinding?.recyclerView?.smoothScrollToPosition(index)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateConversation(conversations: List<ConversationBean>) {
        LogManager.logger.e(TAG, "updateConversation :: " + conversations.size)
        mBinding?.refreshLayout?.finishRefresh()
        // An empty update still ends the refresh animation before returning.
        if (conversations.isEmpty()) {
            return
        }
        val currentConversations: MutableList<ConversationUIBean>? = mConversationAdapter?.conversations
        val newConversations: List<ConversationUIBean>? = mViewModel.convertConversationList(conversations.toMutableList())
        val addConversations = ArrayList<ConversationUIBean>()

        // Only incoming conversations with intimacy above 0 are merged. One that matches an
        // existing conversation_id replaces it in place, and return@forEach skips the append.
        // Unmatched ones are appended and remembered in addConversations.
        newConversations?.filter { x -> x.intimacy_level > 0 }?.sortedWith { m1, m2 ->
            m2.intimacy_level.compareTo(m1.intimacy_level)
        }?.forEach { new ->
            currentConversations?.forEachIndexed { index, current ->
                if (new.rawBean?.conversation_id == current.rawBean?.conversation_id) {
                    mConversationAdapter?.conversations?.set(index, new)
                    return@forEach
                }
            }
            currentConversations?.add(new)
            addConversations.add(new)
        }

        // The whole list is sorted again because replacements and appends can break the descending
        // intimacy order.
        mConversationAdapter?.conversations?.sortedWith { m1, m2 ->
            m2.intimacy_level.compareTo(m1.intimacy_level)
        }?.run {
            mConversationAdapter?.conversations = toMutableList()
            mConversationAdapter?.notifyDataSetChanged()
        }

        // 为新增的会话更新亲密度
        if (addConversations.isNotEmpty()) {
            mViewModel.loadMemberStatusesByIds(addConversations.map { it.rawBean?.target_uid })
            if (mCurrentMember?.isAnchor == true) {
                mViewModel.loadRewardList(addConversations.map { it.rawBean?.conversation_id })
            }
        }

        changeEmptyLayout()
    }

    override fun conversations(conversationBeans: String) {
        // A null literal payload only ends the refresh. Like a payload that fails to parse, it
        // leaves the list untouched.
        if (isNullLiteral(conversationBeans)) {
            MainThread.runOnMainThread { mBinding?.refreshLayout?.finishRefresh() }
            return
        }
        val type = ConversationListToken().type
        val conversationBeanList =
            JsonUtils.fromJsonType<List<ConversationBean>>(conversationBeans, type)
        if (conversationBeanList == null) {
            return
        }
        // Parsing happens on the calling thread, and the adapter update is posted to the main
        // thread.
        MainThread.runOnMainThread { updateConversation(conversationBeanList) }
    }
}

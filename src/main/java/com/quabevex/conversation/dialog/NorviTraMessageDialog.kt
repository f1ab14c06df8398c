/*
 * Shows the current user's conversations in a bottom-sheet dialog and keeps the list live. On
 * first view creation, initView builds the RecyclerView and initData loads the top conversations,
 * then subscribes this dialog to ConversationSubscriber. Pushed JSON updates go through
 * conversations(), which filters beans and posts them to updateConversation on the main thread,
 * where they are merged by conversation_id and re-sorted newest first. After initial loads, pushes
 * and scroll stops, member online statuses are refreshed, plus reward lists when the current
 * member is an anchor. EventBus and ConversationSubscriber registrations are both released in
 * onDestroy.
 */
package com.quabevex.conversation.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import msg.msg_api.databinding.LoadingListBinding
import app.event.EventBusHelper
import app.im.handler.ConversationSubscriber
import app.im.handler.ConversationSubscriber.ConversationObserver
import app.log.SharedLogger
import app.media.FragmentBackHelper
import app.message.ConversationViewModel
import app.util.JsonUtils
import com.core.common.bean.member.Member
import com.core.common.event.msg.EventUnreadCount
import com.core.uikit.containers.LiveBaseBottomDialogFragment
import com.quabevex.conversation.adapter.ConversationAdapter
import com.quabevex.conversation.viewmodel.ConversationUIBean
import com.garsavo.database.bean.ConversationBean
import com.garsavo.event.EventHalfMsgDialogClick
import conversation.filter.ConversationFilter
import com.google.gson.reflect.TypeToken
import eventbus.EventSubscribe
import app.session.UserManager
import org.greenrobot.eventbus.ThreadMode
import taskqueue.MainThread
import text.isNullLiteral

//直播消息弹窗
class NorviTraMessageDialog : LiveBaseBottomDialogFragment(), ConversationObserver {

    private var titleCN: String? = null
    private var title: String? = null
    private var binding: LoadingListBinding? = null
    /**
     * Scoped to this fragment through ViewModelProvider(this), so observers below share one
     * instance for the dialog's lifetime.
     */
    private val mViewModel: ConversationViewModel? by lazy {
        ViewModelProvider(this).get(ConversationViewModel::class.java)
    }
    private var mConversationAdapter: ConversationAdapter? = null
    private var mLayoutManager: LinearLayoutManager? = null
    //当前member
    private val mCurrentMember: Member? by lazy { UserManager.getInstance().getCurrentMember() }


    /**
     * Configured at construction, before any view exists.
     */
    init {
        this.setDraggable(false)
        this.setHideable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Guards against re-inflating and re-registering observers if onCreateView runs again
        // while the binding is kept.
        if (binding == null) {
            getDialog()?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            binding = LoadingListBinding.inflate(inflater, container, false)
            // initView must run first because initData's observers use the adapter and layout
            // manager it creates.
            initView()
            initData()
        }
        return binding?.root
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initData() {
        // The request is issued before the observer is attached; LiveData delivers the latest
        // value to the new observer either way.
        mViewModel?.loadTopConversations()
        //观察会话列表
        mViewModel?.topConversations?.observe(this) { conversationUIList ->
            //loading状态
            binding?.loadingView?.hide()
            // The empty state is shown only when this emission is empty.
            if (conversationUIList.isNullOrEmpty()) {
                binding?.emptyGroup?.visibility = View.VISIBLE
            } else {
                //展示 到recyclerview
                binding?.recyclerView?.visibility = View.VISIBLE
                // Rows are appended to the adapter's existing list, not swapped in.
                binding?.emptyGroup?.visibility = View.GONE
                //添加加载的聊天记录
                mConversationAdapter?.conversations?.addAll(
                    conversationUIList
                )
                //通知数据改变
                mConversationAdapter?.notifyDataSetChanged()
                // The initial status fetch uses only the special-conversation subset returned by
                // the filter, not the visible rows.
                updateMemberStatus(
                    ConversationFilter.filterSpecialConversations(
                        mConversationAdapter?.conversations
                    )
                )
            }
        }
        //观察成员在线状态
        mViewModel?.memberStatuses?.observe(this) {
            // Status and reward data are read by the adapter at bind time, so a full rebind shows
            // the new values.
            mConversationAdapter?.notifyDataSetChanged()
        }
        //观察奖励列表
        mViewModel?.rewardList?.observe(this) {
            mConversationAdapter?.notifyDataSetChanged()
        }
        //添加 聊天记录观察者
        ConversationSubscriber.addObserver(this)
    }

    /**
     * Requires binding to be set already; every view access here is null-safe, so an unset binding
     * silently skips setup.
     */
    private fun initView() {
        //注册eventBus
        EventBusHelper.register(this)
        //获取参数
        arguments?.let {
            // Both titles are passed through to the adapter and stay null when arguments are
            // absent.
            title = it.getString(PARAM_TITLE)
            titleCN = it.getString(PARAM_TITLE_CN)
        }
    //上下文判空
        context?.let {
            //进度、加载 loading()
            binding?.loadingView?.show()
            // Loading starts visible with the empty state hidden until the first topConversations
            // emission.
            binding?.emptyGroup?.visibility = View.GONE
            //新的线性布局管理器
            mLayoutManager = LinearLayoutManager(context)
            //设置布局 管理器
            binding?.recyclerView?.layoutManager = mLayoutManager
            //聊天适配器 新建
            mConversationAdapter =
                ConversationAdapter(context, mViewModel, 4, title,titleCN)
            //空判断
            binding?.recyclerView?.let { recyclerView ->
                //固定 大小
                recyclerView.setHasFixedSize(true)
                //设置适配器
                recyclerView.adapter = mConversationAdapter
                //显示 动画 移除
                recyclerView.itemAnimator = null
                //最大的回收的池子
                recyclerView.recycledViewPool.setMaxRecycledViews(0, 15)
                //监听滑动
                recyclerView.addOnScrollListener(
                    object : RecyclerView.OnScrollListener() {
                        // Statuses are fetched only when scrolling settles, so one request covers
                        // the rows left on screen instead of one per frame.
                        override fun onScrollStateChanged(
                            recyclerView: RecyclerView,
                            newState: Int
                        ) {
                            super.onScrollStateChanged(recyclerView, newState)
                            //不滑动->非拖拽状态
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                //更新成员状态
                                updateMemberStatus()
                            }
                        }
                    }
                )
            }
        }

    }

    //更新成员在线状况
    private fun updateMemberStatus(conversations: List<ConversationUIBean>? = null) {
        //会话
        val conversationList =
            conversations ?: ConversationFilter.getVisibleConversations(
                mLayoutManager,
                mConversationAdapter?.conversations
            )
        //空判断
        if (conversationList.isNullOrEmpty()) {
            // Nothing visible or passed in means no network request.
            return
        }
        //获取目标ids
        val targetIds = conversationList.map { it?.rawBean?.target_uid }
        //发送请求
        mViewModel?.loadMemberStatusesByIds(targetIds)
        //如果是主播
        if (mCurrentMember?.isAnchor == true) {
            //获取会话id
            val converIds = conversationList.map { it?.rawBean?.conversation_id }
            //加载礼物列表
            mViewModel?.loadRewardList(converIds)
        }
    }

    /**
     * A named subclass keeps the generic List<ConversationBean> type at runtime so the JSON parser
     * can build typed elements.
     */
    class ConversationListToken : TypeToken<List<ConversationBean>>()

    /**
     * Called by ConversationSubscriber, possibly off the main thread, so UI work is handed off at
     * the end.
     */
    override fun conversations(conversations: String) {
        /**
         * A null literal payload is ignored before parsing.
         */
        if (isNullLiteral(conversations)) {
            return
        }
        //解析json
        val typeToken = ConversationListToken().type
        val conversationBeans = JsonUtils.fromJsonType<List<ConversationBean>>(conversations, typeToken)
        conversationBeans?.let { beans ->
            val list: MutableList<ConversationBean> = ArrayList()
            for (bean in beans) {
                var isCheck = true

                // Beans with positive intimacy_value are kept unconditionally; the rest must pass
                // the recency and role checks below.
                if (bean.intimacy_value <= 0) {
                    // 43200000 ms is 12 hours; e.g. intimacy 0 and last_msg_at 13 hours ago leaves
                    // isCheck false and the bean is dropped.
                    isCheck = false
                    // 判断 12小时以内的
                    if ((System.currentTimeMillis() - bean.last_msg_at) < 43200000) {
                        //filter过滤
                        if (bean.target_role != 2 &&

                            !ConversationFilter.isTeam(bean.target_uid) &&
                            !ConversationFilter.isCustomerService(bean.target_uid) &&
                            !ConversationFilter.isSystem(bean.target_uid)) {
                            isCheck = true;
                        }
                    }
                }

                if (isCheck) {
                    list.add(bean)
                }

            }

            // An empty filtered list is still posted, but updateConversation returns immediately
            // on empty input.
            MainThread.runOnMainThread { updateConversation(list) }
        }
    }

    /**
     * Unregistering here matches the registrations made in initView and initData.
     */
    override fun onDestroy() {
        super.onDestroy()
        SharedLogger.warn(TAG, "onDestroy")
        EventBusHelper.unregister(this)
        ConversationSubscriber.removeObserver(this)
    }

    /**
     * Runs on the main thread, so reading the adapter list here is consistent with
     * updateConversation.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onEventHalfMsgDialogClick(event: EventHalfMsgDialogClick) {
        //发送未读数
        EventBusHelper.post(EventUnreadCount(mConversationAdapter?.conversations?.sumOf { it.unreadCount }))
        // Dismissal uses the state-loss variant and only when FragmentBackHelper reports the
        // fragment as operational, avoiding commits while it cannot accept them.
        if (event.partyInfo == null && FragmentBackHelper.isOperationalState(this@NorviTraMessageDialog)) {
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        // Dim is cleared before super.onStart shows the window, so the content behind stays
        // undimmed.
        getDialog()?.window?.setDimAmount(0f)
        super.onStart()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateConversation(conversations: List<ConversationBean>) {
        if (conversations.isEmpty()) {
            return
        }
        //ConversationListUI<ConversationUIBean>
        val conversationListUI =
            mConversationAdapter?.conversations
        //防止空异常
        val list = mViewModel?.convertConversationList(
            conversations.toMutableList()
        )
        // Collects only conversations not already present, so status requests skip rows that were
        // merely updated.
        val orderList: MutableList<ConversationUIBean> = ArrayList()
        list?.forEach { newConversationUI ->
            // 已在聊天列表里面
            // 更新元素
            //forEachIndices遍历记录 index
            conversationListUI?.forEachIndexed { index, conversationUIBean ->
                if (conversationUIBean.rawBean?.conversation_id ==
                    newConversationUI.rawBean?.conversation_id
                ) {
                    // Replaces the row in place; return@forEach leaves the outer forEach lambda
                    // for this item, skipping the append below and moving on to the next new bean.
                    mConversationAdapter?.conversations?.set(index, newConversationUI)
                    return@forEach
                }
            }
            //变量添加
            conversationListUI?.add(newConversationUI)
            // E.g. with existing ids A and B and incoming A and C, A is replaced, C is appended,
            // and orderList holds only C.
            orderList.add(newConversationUI)
        }
        // 根据时间倒序排序
        val sortedList = conversationListUI?.sortedWith(DateTimeComparator())
        // The sorted copy becomes the adapter's list, so later in-place edits act on this new
        // list.
        sortedList?.let {
            //设置聊天会话列表
            mConversationAdapter?.conversations = it.toMutableList()
            mConversationAdapter?.notifyDataSetChanged()
        }

        //查询更新会话相关对象的在线状态
        if (!orderList.isEmpty()) {
            //目标id
            var targetIds = orderList.map { it?.rawBean?.target_uid }
            // Fetches online status only for newly added conversations; anchors additionally load
            // rewards for them.
            mViewModel?.loadMemberStatusesByIds(targetIds)
            //如果是主播，获取打赏情况
            if (mCurrentMember?.isAnchor == true) {
                val converIds = orderList.map {
                    it?.rawBean?.conversation_id
                }
                mViewModel?.loadRewardList(converIds)
            }
        }
        // Recomputed after merging, since a push may fill a list that started empty.
        if (mConversationAdapter?.conversations?.isEmpty() == true) {
            binding?.emptyGroup?.visibility = View.VISIBLE
        } else {
            binding?.emptyGroup?.visibility = View.GONE
        }
    }

    // 实现 Comparator 接口，用于依据 dateTime 对 ConversationUIBean 列表进行排序
    class DateTimeComparator : Comparator<ConversationUIBean> {
        /**
         * Arguments are swapped so larger dateTime sorts first; e.g. 200 and 100 give order 200,
         * 100.
         */
        override fun compare(arg0: ConversationUIBean, arg1: ConversationUIBean): Int {
            // 交换参数，使得后一个时间减去前一个时间，得到的将是降序排列的结果（最新的在前）
            return compareValues(arg1.dateTime, arg0.dateTime)
        }

    }


    companion object {

        /**
         * Also used as the log tag in onDestroy.
         */
        const val TAG = "NorviTraMessageDialog"
        /**
         * Argument keys read in initView; callers must use these exact keys for the titles to
         * reach the adapter.
         */
        const val PARAM_TITLE = "param_title"
        const val PARAM_TITLE_CN = "param_title_cn"
    }
}

/*
 * Shows a conversation's quick messages in a multi-state page, lets the user pick one, and sends
 * it by posting the chosen bean on the event bus before running the caller's callback. The view
 * model is created in onAttach, set up from the arguments in getIntentData and asked for its first
 * load in loadData. Its messages state then picks which page state is shown and which item starts
 * selected. The selection in mSelectBean and the addMode flag decide, through checkButton, what
 * the bottom button shows and does. For custom messages, an empty list turns the button into an
 * add button, and a refresh event reloads the list.
 */
package com.quabevex.conversation

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.core.common.bean.msg.response.QuickMsgBean
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.member.common.base.MemberVMFragment
import com.quabevex.conversation.adapter.MsgContentAdapter
import com.quabevex.conversation.dialog.QuickMsgInputDialog
import com.garsavo.event.EventRefreshQuickMsg
import app.analytics.MessageTracker
import msg.msg_api.databinding.StatePageBinding
import app.event.EventBusHelper
import app.message.QuickMsgViewModel
import navigation.DefaultNavigator
import resources.MsgDrawables
import resources.MsgStrings
import eventbus.EventSubscribe
import stateview.EmptyStateView as EmptyState
import stateview.ErrorStateView as ErrorState
import stateview.ContentStateView as LoadedState
import stateview.LoadingStateView as LoadingState
import org.greenrobot.eventbus.ThreadMode

class MsgContentFragment : MemberVMFragment<StatePageBinding, QuickMsgViewModel>(true) {

    companion object {

        private val TAG = MsgContentFragment::class.java.simpleName
        private const val PARAM_MESSAGE_TYPE = "param_msg_type"
        private const val PARAM_IS_CUSTOM = "param_is_custom"
        private const val PARAM_ID = "param_conversationId"
        private const val PARAM_TARGET_ID = "param_target_id"

        /**
         * A lambda cannot go in the Bundle, so the callback is set straight on the new instance.
         * sendMessage invokes it after posting the selection.
         */
        fun newInstance(msgType: String?, isCustom: Boolean, conversationId: String?, targetId: String?, callback: (() -> Unit)?): MsgContentFragment {

            val fragment = MsgContentFragment()
            val bundle = Bundle()
            bundle.putString(PARAM_MESSAGE_TYPE, msgType)
            bundle.putBoolean(PARAM_IS_CUSTOM, isCustom)
            bundle.putString(PARAM_ID, conversationId)
            bundle.putString(PARAM_TARGET_ID, targetId)

            fragment.arguments = bundle
            fragment.callback = callback
            return fragment
        }
    }

    private var isFirstLoadData = true

    private val mAdapter by lazy { MsgContentAdapter() }
    private var mMessageType: String? = null
    private var conversationId: String? = null
    private var targetId: String? = null
    internal var mIsCustomMessage = false
    private var callback: (() -> Unit)? = null
    /**
     * When true, a click with nothing selected opens the input dialog instead of sending.
     */
    private var addMode: Boolean = false

    /**
     * Currently selected item, where null means there is nothing to send. It is set by the adapter
     * callback and by the first item of a loaded list, and cleared when the list is empty.
     */
    private var mSelectBean: QuickMsgBean.MessageBean.MessageContentBean? = null

    /**
     * @param addMode  页面是在 添加模式
     */
    internal fun checkButton(addMode: Boolean = false) {
        this.addMode = addMode
        if (addMode) {
            // In add mode the button stays enabled even with no selection, because its click opens
            // the input dialog.
            mBinding?.stateContainer?.isEnabled = true
            mBinding?.titleView?.text = AppContextHolder.getAppContext().getString(MsgStrings.msg_add)
            mBinding?.titleView?.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(AppContextHolder.getAppContext(), MsgDrawables.ic_msg_add), null, null, null)
        } else {
            mBinding?.stateContainer?.isEnabled = mSelectBean != null //是否可以发送
            mBinding?.titleView?.text = AppContextHolder.getAppContext().getString(MsgStrings.msg_send)
            mBinding?.titleView?.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(AppContextHolder.getAppContext(), MsgDrawables.ic_msg_send), null, null, null)
        }
    }

    /**
     * Called only from the click handler after its null check on mSelectBean. The tracking labels
     * differ between custom and system quick messages.
     */
    private fun sendMessage() {
        if (mIsCustomMessage) {
            MessageTracker.trackUserClick(targetId, "msg_detail_page", "私信详情页", "send_quick_hi", "发送自定义快捷消息")
        } else {
            MessageTracker.trackUserClick(targetId, "msg_detail_page", "私信详情页", "send_trend_topics", "发送系统快捷消息")
        }
        mSelectBean?.also {
            //选择的是消息
            EventBusHelper.post(it)
        }
        callback?.invoke()
    }

    override fun getIntentData() {
        super.getIntentData()
        // Registration is paired with the unregister in onDestroy, so onEventAddQuickMsg can be
        // delivered until then.
        EventBusHelper.register(this)

        mMessageType = arguments?.getString(PARAM_MESSAGE_TYPE)
        // getBoolean already gives false for a missing key, and the elvis operator covers missing
        // arguments.
        mIsCustomMessage = arguments?.getBoolean(PARAM_IS_CUSTOM) ?: false
        conversationId = arguments?.getString(PARAM_ID)
        targetId = arguments?.getString(PARAM_TARGET_ID)

        // Relies on onAttach having created the view model; if it has not, the ?. call skips init.
        mViewModel?.init(mMessageType, conversationId)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews() {
        super.initViews()
        checkButton()
        mBinding?.recyclerView?.let { recyclerView ->
            mAdapter.setCallback { selectData, data ->
                data.forEach { it.selected = false }
                mSelectBean = selectData
                selectData?.selected = true
                checkButton()
                // Any row's flag may have changed, so the whole list is redrawn.
                mAdapter.notifyDataSetChanged()
            }
            recyclerView.adapter = mAdapter
        }

        mBinding?.stateContainer?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // With nothing selected, add mode opens the dialog for this message type and send
                // mode does nothing.
                if (mSelectBean == null) {
                    // 没有选择，点击事件 -如果是添加模式 则出现输入框
                    if (addMode) {
                        DefaultNavigator.showDialog(QuickMsgInputDialog.createWithMessageType(mMessageType))
                    }
                    return
                }
                sendMessage()
            }
        })
        //加载消息中状态
        mViewModel?.messages?.observe(this) { state ->
            if (state != null) {
                // The flags are checked in this order, so if several are set, the first true one
                // decides the page state.
                if (state.loading) {
                    mBinding?.multiStateContainer?.show<LoadingState>(true)
                } else if (state.loaded) {
                    mBinding?.multiStateContainer?.show<LoadedState>(false)
                    // The first item of a loaded list is preselected so the user can send at once.
                    // For example, with three messages the first is marked and the send button
                    // becomes enabled.
                    state.list?.firstOrNull()?.let { first ->
                        first.selected = true
                        mSelectBean = first
                        checkButton()
                    }
                    mAdapter.setItems(state.list)
                } else if (state.isEmpty) {
                    // Clearing the selection makes checkButton disable sending in send mode.
                    mSelectBean = null
                    mBinding?.multiStateContainer?.show<EmptyState>(true) { emptyState ->
                        emptyState.setImage(MsgDrawables.ic_msg_empty)
                        //如果是自定义的消息 处于编辑状态 有空状态需要显示添加快捷消息
                        if (mIsCustomMessage) {
                            // A custom list with no entries switches the button to add mode and
                            // shows the add hint.
                            checkButton(true)
                            emptyState.setTitle(AppContextHolder.getAppContext().getString(MsgStrings.msg_no_quick_hi))
                            emptyState.setSubtitle(AppContextHolder.getAppContext().getString(MsgStrings.msg_tip_add_msg))
                        }
                    }
                } else if (state.error) {
                    mBinding?.multiStateContainer?.show<ErrorState>(true) { errorState ->
                        errorState.setRetryListener {
                            // Retry dispatches the same argument-less refresh as
                            // onEventAddQuickMsg.
                            mViewModel?.dispatch(QuickMsgViewModel.QuickMsgIntent.RefreshIntent())
                        }
                    }
                }
            }
        }

    }

    override fun loadData() {
        super.loadData()
        // The first load passes true, unlike the retry and event refreshes.
        mViewModel?.dispatch(QuickMsgViewModel.QuickMsgIntent.RefreshIntent(true))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to this fragment and created here, before the view model is used by getIntentData
        // and initViews.
        mViewModel = ViewModelProvider(this)[QuickMsgViewModel::class.java]
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onEventAddQuickMsg(event: EventRefreshQuickMsg) {
        //刷新消息列表
        if (mIsCustomMessage) {

            mViewModel?.dispatch(QuickMsgViewModel.QuickMsgIntent.RefreshIntent())

        }
    }

    override fun onResume() {
        super.onResume()
        if (isFirstLoadData) {
            isFirstLoadData = false
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): StatePageBinding {
        // The binding is inflated without a parent container.
        return StatePageBinding.inflate(layoutInflater)
    }
}

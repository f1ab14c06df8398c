/*
 * Shows the say-hello conversations in a pull-to-refresh list: the view model's stranger
 * conversations feed a ConversationAdapter, and both the first load and every pull reload page 1.
 */
package com.quabevex.conversation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.MessageTracker
import msg.msg_api.databinding.RefreshListBinding
import app.message.ConversationViewModel
import com.core.uikit.containers.BaseFragment
import com.quabevex.conversation.adapter.ConversationAdapter

/**
 * The say-hello list (route /msg/conversation/say_hello): the strangers' conversations of the last 12 hours
 * (members with no intimacy, not anchors; ConversationViewModel.strangerConversations), whose rows open the chat.
 */
class SayHelloConversationFragment : BaseFragment() {

    /**
     * Created once; when the view is re-created, the same tree is returned and the observer and
     * first load are not repeated.
     */
    private var mBinding: RefreshListBinding? = null
    private var mAdapter: ConversationAdapter? = null
    private val mViewModel: ConversationViewModel by lazy { ViewModelProvider(this)[ConversationViewModel::class.java] }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = RefreshListBinding.inflate(inflater)
            mAdapter = ConversationAdapter(context, mViewModel, 1)
            mBinding?.recyclerView?.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = mAdapter
            }
            mBinding?.refreshLayout?.apply {
                setRefreshEnable(true)
                setLoadMoreEnable(false)
                setOnRefreshListener { mViewModel.loadPageWithVisitors(1) }
            }
            // The fragment, not the view, owns this observation, matching the binding that
            // outlives view re-creation. Each emission ends the refresh spinner and replaces the
            // whole list, hence notifyDataSetChanged.
            mViewModel.strangerConversations.observe(this) { list ->
                mBinding?.refreshLayout?.finishRefresh()
                mAdapter?.conversations = list.toMutableList()
                mAdapter?.notifyDataSetChanged()
            }
            // The first load runs after the observer is attached so its result reaches the list;
            // the tracking call is sent once per created binding.
            mViewModel.loadPageWithVisitors(1)
            MessageTracker.trackStrangerMessageList()
        }
        return mBinding?.root
    }
}

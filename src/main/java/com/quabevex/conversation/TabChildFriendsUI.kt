/*
 * Hosts one friends tab list. newInstance stores the type in arguments and keeps the callback, and
 * load picks the data source by type. Two observers rebuild the shown rows, first from each new
 * list and again when member statuses arrive. show filters the rows, refreshes the adapter and
 * reports the unread sum.
 */
package com.quabevex.conversation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import msg.msg_api.databinding.RefreshListBinding
import app.message.ConversationViewModel
import com.core.uikit.containers.BaseFragment
import com.quabevex.conversation.adapter.ConversationNewAdapter
import com.quabevex.conversation.viewmodel.ConversationUIBean

/**
 * One list of the friends tabs (TabFriendsNewUI): type 1 the conversations whose member is online, 2 the liked
 * ones (with intimacy, highest first), 3 all conversations. [countCallback] gets the unread total of the list.
 */
class TabChildFriendsUI : BaseFragment() {

    companion object {
        private const val PARAM_TYPE = "type"

        fun newInstance(type: Int, countCallback: ((Int) -> Unit)? = null) = TabChildFriendsUI().apply {
            arguments = Bundle().apply { putInt(PARAM_TYPE, type) }
            // The callback lives only in the field, not in the arguments, so a fragment the system
            // re-creates from its Bundle has none and reports no counts.
            this.countCallback = countCallback
        }
    }

    private var countCallback: ((Int) -> Unit)? = null
    private var mBinding: RefreshListBinding? = null
    private var mAdapter: ConversationNewAdapter? = null
    private var mRows: List<ConversationUIBean> = emptyList()
    /**
     * Falls back to type 3 only when there is no arguments Bundle; if a Bundle exists without the
     * key, getInt returns 0.
     */
    private val mType: Int by lazy { arguments?.getInt(PARAM_TYPE) ?: 3 }
    private val mViewModel: ConversationViewModel by lazy { ViewModelProvider(this)[ConversationViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = RefreshListBinding.inflate(inflater)
            mAdapter = ConversationNewAdapter(context, mType)
            mBinding?.recyclerView?.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = mAdapter
            }
            mBinding?.refreshLayout?.apply {
                setRefreshEnable(true)
                setLoadMoreEnable(false)
                setOnRefreshListener { load() }
            }
            initObserver()
            load()
        }
        return mBinding?.root
    }

    private fun load() {
        // Type 2 reads search results; types 1 and 3 both load page 1 of conversations, and show
        // later filters type 1 down to online rows.
        if (mType == 2) mViewModel.loadSearchResults() else mViewModel.loadPageOfConversations(1)
    }

    private fun initObserver() {
        // The source is chosen once, and the same LiveData is observed for the fragment's whole
        // life.
        val rows = if (mType == 2) mViewModel.searchResults else mViewModel.recentConversations
        rows.observe(this) { list ->
            mBinding?.refreshLayout?.finishRefresh()
            mRows = list
            show()
            // Every new list asks for the statuses of its ids, and their arrival triggers a second
            // show.
            mViewModel.loadMemberStatusesByIds(list.map { it.id })
        }
        // The members' statuses give each row its online flag and wealth level.
        mViewModel.memberStatuses.observe(this) { statuses ->
            mRows.forEach { row ->
                statuses.firstOrNull { it.id == row.id }?.let {
                    // Rows with no matching status keep their earlier values; a status whose field
                    // is null sets 0.
                    row.online = it.online_status ?: 0
                    row.wealth_level = it.wealth_level?.level ?: 0
                }
            }
            show()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun show() {
        // For example, with five rows of which two are online, type 1 shows two rows, and the
        // callback gets only those two rows' unread sum.
        val shown = if (mType == 1) mRows.filter { it.is_online() } else mRows
        mAdapter?.conversations = shown.toMutableList()
        mAdapter?.notifyDataSetChanged()
        countCallback?.invoke(shown.sumOf { it.unreadCount })
    }
}

/*
 * Shows one user's following or followers list with paging, pull-to-refresh and a local nickname
 * search. The tab type and count come from the arguments written by newInstance. The type is
 * handed to FollowListViewModel as its mode. The fragment dispatches refresh, load-more and clear
 * intents to the view model and observes members_ to switch between loading, content, empty and
 * error states. Each loaded list is kept in mList so the search box can filter it without a new
 * request. Refresh and load-more are switched off while a query is typed and switched back on when
 * it is cleared.
 */
package com.member.ui.normaluser

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import member.R

import app.analytics.EventTracker
import com.member.databinding.SearchListBinding
import app.util.KeyboardUtils

import com.core.common.bean.member.Member
import com.core.common.utils.getAppContext
import com.core.uikit.view.UiKitRefreshLayout
import com.member.adapter.FollowListAdapter
import com.member.common.base.MemberVMFragment

import stateview.EmptyStateView
import stateview.ErrorStateView
import stateview.LoadingStateView
import stateview.ContentStateView

import member.viewmodel.FollowListViewModel

import taskqueue.MainThread

/**
 * Desc:关注列表
 */
class FollowListFragment : MemberVMFragment<SearchListBinding, FollowListViewModel>(
    true
) {

    /**
     * Created in initViews only when mContext is non-null; until then every setMembers call on it
     * does nothing.
     */
    private var mAdapter: FollowListAdapter? = null
    /**
     * Read from arguments in getIntentData and used for titles, tracking names, the header label
     * and the adapter.
     */
    private var mFollowType = FOLLOW_TYPE_FOLLOWING
    private var mFollowNum = 0


    /**
     * 记录本地原始列表
     */
    private var mList: List<Member>? = null

    /**
     * 搜索出来的列表
     */
    private var mSearchList: MutableList<Member>? = null


    /**
     * Following and followers counts use separate argument keys, so the key read back must match
     * the type.
     */
    companion object {

        private const val FOLLOW_TYPE = "follow_type"

        private const val FOLLOW_NUM = "follow_num"

        private const val FOLLOWED_NUM = "followed_num"

        const val FOLLOW_TYPE_FOLLOWING = 0

        const val FOLLOW_TYPE_FOLLOWERS = 1

        fun newInstance(type: Int, followNum: Int) = FollowListFragment().also {
            val pram = Bundle()
            pram.putInt(FOLLOW_TYPE, type)
            // For example, type 1 with count 12 stores 12 under followed_num, and getIntentData
            // reads the same key for type 1.
            pram.putInt(if (type == FOLLOW_TYPE_FOLLOWING) FOLLOW_NUM else FOLLOWED_NUM, followNum)
            it.arguments = pram
        }
    }

    override fun getCnTitle(): String {
        return if (mFollowType == FOLLOW_TYPE_FOLLOWING) "关注列表" else "粉丝列表"
    }

    override fun getIntentData() {
        super.getIntentData()
        // With no arguments this falls back to 0, which equals FOLLOW_TYPE_FOLLOWING.
        mFollowType = arguments?.getInt(FOLLOW_TYPE, FOLLOW_TYPE_FOLLOWING) ?: 0

        // the followers' count comes as followed_num (the mine tab passes both counts)
        mFollowNum = arguments?.getInt(if (mFollowType == FOLLOW_TYPE_FOLLOWING) FOLLOW_NUM else FOLLOWED_NUM, 0) ?: 0

        // mViewModel is assigned in onAttach; if it is still null at this point the mode is not
        // passed on.
        mViewModel?.mode = mFollowType
    }

    override fun getName() =
        if (mFollowType == FOLLOW_TYPE_FOLLOWING) "following_list_page" else "followers_list_page"


    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()
        if (mFollowType == FOLLOW_TYPE_FOLLOWING) {
            // Builds a label such as the following string followed by "(25)" from the count in the
            // arguments.
            mBinding?.emptyText?.text = getAppContext()
                .getString(R.string.member_following) + "(" + mFollowNum + ")"
        } else {
            mBinding?.emptyText?.text = getAppContext()
                .getString(R.string.member_followers) + "(" + mFollowNum + ")"
        }

        //搜索功能，按照昵称搜索
        mBinding?.searchInput?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Runs after every edit, including the clear button's setText(""). An empty query
                // re-enables refresh and load-more. A non-empty one disables both, so the filtered
                // list is not replaced by paging, and logs a tracking event for each change.
                override fun afterTextChanged(editable: Editable?) {
                    if (editable == null || editable.isEmpty()) {
                        mBinding?.clearButton?.visibility = View.GONE
                        enableLoadOrRefresh(refreshEnabled = true, loadEnabled = true)
                    } else {
                        mBinding?.clearButton?.visibility = View.VISIBLE
                        enableLoadOrRefresh()
                        EventTracker.trackAppClick(
                            getName(),
                            getCnTitle(),
                            "select",
                            "搜索"
                        )
                    }

                    // Filtering is case-insensitive on nickname, so "an" matches "Anna". An empty
                    // query keeps every member with a non-null nickname. Members with a null
                    // nickname never match. If nothing has loaded yet, mList is null and the
                    // result is null.
                    mSearchList = mList?.filter {
                        it.nickname?.contains(editable.toString(), true) == true
                    }?.toMutableList()


                    mAdapter?.setMembers(mSearchList)

                    // Both a null result and an empty result show the no-result empty state.
                    if (mSearchList.isNullOrEmpty()) {
                        mBinding?.stateContainer?.show(
                            EmptyStateView::class.java,
                            true,
                            null
                        ) { emptyState: EmptyStateView ->
                            emptyState.setMessage(getAppContext().getString(R.string.member_no_result))
                        }
                    } else {
                        mBinding?.stateContainer?.show(ContentStateView::class.java, false, null) {}
                    }
                }
            }
        )

        mBinding?.clearButton?.setOnClickListener {
            // Clearing the text fires afterTextChanged with an empty editable, which restores the
            // full list.
            mBinding?.searchInput?.setText("")
        }

        mBinding?.contentLayout?.setOnClickListener {
            KeyboardUtils.hideKeyboard(activity, mBinding?.searchInput)
        }


        mBinding?.refreshLayout?.setOnRefreshListener(object : UiKitRefreshLayout.RefreshListener {
            override fun onRefresh() {
                super.onRefresh()
                mViewModel?.dispatch(FollowListViewModel.ListIntent.RefreshIntent)
            }

            override fun onLoadMore() {
                super.onLoadMore()
                mViewModel?.dispatch(FollowListViewModel.ListIntent.LoadMoreIntent)
            }
        })

        mBinding?.listView?.run {
            (recycledViewPool).setMaxRecycledViews(0, 10)
            // With no item animator, list updates from setMembers appear without change
            // animations.
            itemAnimator = null
            mContext?.let {
                layoutManager =
                    LinearLayoutManager(it)
                // The item callback only hides the keyboard.
                mAdapter = FollowListAdapter(it, mFollowType) {
                    KeyboardUtils.hideKeyboard(activity, mBinding?.searchInput)
                }
                adapter = mAdapter
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Hides the keyboard as soon as the user starts dragging the list.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        KeyboardUtils.hideKeyboard(activity, mBinding?.searchInput)
                    }
                }
            })
        }

        mViewModel?.members_?.observe(this) {
            it ?: return@observe
            // Every emission ends any running refresh or load-more spinner before the state is
            // handled.
            mBinding?.refreshLayout?.stopRefreshAndLoadMore()
            when {
                it.loading -> {
                    // While loading, both refresh and load-more are disabled so no second request
                    // can start.
                    enableLoadOrRefresh()
                    mBinding?.stateContainer?.show(LoadingStateView::class.java, true, null) {}
                }
                it.loaded -> {
                    enableLoadOrRefresh(true, true)
                    mBinding?.stateContainer?.show(ContentStateView::class.java, false, null) {}
                    mAdapter?.setMembers(it.list)
                    // Stores the latest list as the base that search filters.
                    mList = it.list
                    // Only after a refresh does the list scroll back to the top. The 500 ms delay
                    // lets the adapter apply the new items first.
                    if (mViewModel?.intent == FollowListViewModel.ListIntent.RefreshIntent) {
                        MainThread.runOnMainThread(500) {
                            mBinding?.listView?.scrollToPosition(0)
                        }
                    }
                }
                it.isEmpty -> {
                    // With no data, refresh stays on but load-more is turned off, since there is
                    // nothing to page.
                    enableLoadOrRefresh(true, false)
                    mBinding?.stateContainer?.show(
                        EmptyStateView::class.java,
                        true,
                        null
                    ) { showType: EmptyStateView ->
                        showType.setMessage(getAppContext().getString(R.string.uikit_placeholder_no_data))
                    }
                }
                it.error -> {
                    enableLoadOrRefresh()
                    mBinding?.stateContainer?.show(
                        ErrorStateView::class.java,
                        true,
                        null
                    ) { showType: ErrorStateView ->
                        showType.setOnRetry {
                            // Retry dispatches ClearIntent instead of RefreshIntent.
                            mViewModel?.dispatch(FollowListViewModel.ListIntent.ClearIntent)
                        }
                    }
                }
            }
        }
    }

    /**
     * 用于刷新和加载控制
     */
    private fun enableLoadOrRefresh(refreshEnabled: Boolean = false, loadEnabled: Boolean = false) {
        mBinding?.refreshLayout?.setRefreshEnable(refreshEnabled)
        mBinding?.refreshLayout?.setLoadMoreEnable(loadEnabled)
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SearchListBinding {
        // Inflates with the fragment's own layoutInflater and without the container, so the view
        // is not attached to a parent here.
        return SearchListBinding.inflate(layoutInflater)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is scoped to this fragment, so each tab instance gets its own list state.
        mViewModel =
            ViewModelProvider(this).get(
                FollowListViewModel::class.java
            )
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard whenever the fragment stops, so it does not stay open over another
        // screen.
        KeyboardUtils.hideKeyboard(activity, mBinding?.searchInput)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Logs a page view only when the fragment becomes visible to the user, not each time it is
        // hidden.
        if (isVisibleToUser) {
            EventTracker.trackPageView(getName(), getCnTitle())
        }
    }


}

/*
 * Shows a refreshable list of video cards and switches a state container between loading, content,
 * error and empty views as the view model reports results. initViews shows loading, asks for page
 * 1, then registers observers whose LiveData callbacks stop the refresh indicator and pick the
 * state view. List data reaches the shared TabVideosAdapter only through the videoListLiveData
 * observer. Pull-to-refresh and error retry both restart from page 1, and onResume forces a full
 * rebind of the visible cards.
 */
package com.quararo.iwee.live.ui.videolist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.core.uikit.view.UiKitRefreshLayout
import com.member.common.base.MemberVMFragment

import com.quararo.iwee.live.live.databinding.FragmentTabVideoListBinding

import stateview.EmptyStateView as EmptyState
import stateview.ErrorStateView as ErrorState
import stateview.LoadingStateView as LoadingState
import stateview.ContentStateView as SuccessState

import taskqueue.MainThread as ThreadUtil

import viewmodel.TabVideosViewModel

class TabFbVideoListFragment : MemberVMFragment<FragmentTabVideoListBinding, TabVideosViewModel>(true) {
    var mVideoListAdapter: TabVideosAdapter? = null

    companion object {
        const val TAG = "TabVideosFragment"
    }

    override fun initViews() {
        super.initViews()
        mBinding?.stateContainer?.show<LoadingState>(true)
        // The load starts before the observers below exist; LiveData hands an observer the latest
        // value once it becomes active, so an early result still arrives.
        mViewModel?.loadVideos(1)
        mViewModel?.successLiveData()?.observe(this) {
            mBinding?.refreshLayout?.stopRefreshAndLoadMore()
            mBinding?.stateContainer?.show<SuccessState>(false)
        }
        mViewModel?.failedLiveData()?.observe(this) {
            mBinding?.refreshLayout?.stopRefreshAndLoadMore()
            mBinding?.stateContainer?.show<ErrorState>(false) { errorState ->
                // On retry, show the loading page and reload the first page after a second
                errorState.setOnRetry {
                    mBinding?.stateContainer?.show<LoadingState>(true)
                    ThreadUtil.postDelayed(1_000) {
                        mViewModel?.loadVideos(1)
                    }
                }
            }
        }
        mViewModel?.emptyLiveData()?.observe(this) {
            mBinding?.stateContainer?.show<EmptyState>(false)
            mBinding?.refreshLayout?.stopRefreshAndLoadMore()
        }
        mViewModel?.videoListLiveData()?.observe(this) {
            // The safe call skips delivery while mVideoListAdapter is still null, since it is
            // assigned only below.
            mVideoListAdapter?.updateItems(it)
        }

        mVideoListAdapter = TabVideosAdapter().apply {
            // Stable ids come from each item's hashCode in TabVideosAdapter.getItemId.
            setHasStableIds(true)
        }
        mBinding?.recyclerView?.apply {
            // With no animator, the full notifyDataSetChanged rebinds from updateItems and
            // onResume redraw without change animations.
            itemAnimator = null
            adapter = mVideoListAdapter
            // The adapter never overrides getItemViewType, so every card uses view type 0, and up
            // to 10 spare card views are kept for reuse.
            recycledViewPool.setMaxRecycledViews(0, 10)
        }
        mBinding?.refreshLayout?.setOnRefreshListener(object : UiKitRefreshLayout.RefreshListener {
            override fun onRefresh() {
                // The indicator is stopped at once; paging is reset to 1 and that page is
                // requested.
                mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                mViewModel?.setPage(1)
                mViewModel?.loadVideos(mViewModel?.getPage())
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to this fragment through ViewModelProvider, so the same instance survives
        // configuration changes.
        mViewModel = ViewModelProvider(this).get(TabVideosViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Rebinding every card restarts its SVGA effect and picks a new random placeholder avatar.
        mVideoListAdapter?.notifyDataSetChanged()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTabVideoListBinding {
        return FragmentTabVideoListBinding.inflate(inflater, container, false)
    }
}

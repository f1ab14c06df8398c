/*
 * Shows a pull-to-refresh list of props of one type, driven by a view model. initViews reads the
 * type from the arguments, passes it to the view model, requests a load, and then observes
 * listState to switch the state container between loading, content, empty and error views. Item
 * clicks dispatch ChangeIntent, and a change result whose first value is true triggers a reload.
 * The view model is assigned in onAttach, which runs before initViews.
 */
package com.member.ui.normaluser

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.core.common.bean.member.response.PribeRixBean
import com.core.uikit.view.UiKitRefreshLayout
import com.member.adapter.PropsAdapter
import com.member.common.base.MemberVMFragment
import com.member.databinding.AbstractRefreshListBinding
import stateview.EmptyStateView
import stateview.ErrorStateView
import stateview.LoadingStateView
import stateview.ContentStateView
import member.viewmodel.PribeRixViewModelAlt
import member.viewmodel.PribeRixViewModelAlt.PropsIntent

class PropsFragment :
    MemberVMFragment<AbstractRefreshListBinding, PribeRixViewModelAlt>(true) {

    internal var mPropsType: Int = BACKPACK_TYPE_AVATAR

    // Created on first use, after initViews has read the props type
    private val mPropsAdapter by lazy { PropsAdapter(mPropsType) }

    /**
     * Defaults to false, so calling this with no argument turns pull-to-refresh off.
     */
    private fun enableLoadOrRefresh(enable: Boolean = false) {
        mBinding?.refreshLayout?.setRefreshEnable(enable)
    }

    override fun initViews() {
        super.initViews()
        // Falls back to the avatar type when the arguments or the key are missing; for example,
        // newInstance(BACKPACK_TYPE_BAR) makes this 1.
        mPropsType = arguments?.getInt(BACKPACK_TYPE, BACKPACK_TYPE_AVATAR) ?: BACKPACK_TYPE_AVATAR
        // The type is assigned before the first LoadPropsIntent is dispatched on the next line.
        mViewModel?.type = mPropsType
        mViewModel?.dispatch(PropsIntent.LoadPropsIntent)
        mBinding?.refreshLayout?.setOnRefreshListener(object : UiKitRefreshLayout.RefreshListener {
            override fun onRefresh() {
                super.onRefresh()
                mViewModel?.dispatch(PropsIntent.LoadPropsIntent)
            }
        })
        mBinding?.recyclerView?.run {
            // Keeps up to 10 recycled views for view type 0.
            recycledViewPool.setMaxRecycledViews(0, 10)
            // With no item animator, list updates from submitList redraw without animations.
            itemAnimator = null
            // This is the first access to the lazy adapter, so it is built with the props type
            // just read from the arguments.
            adapter = mPropsAdapter?.apply {
                setHasStableIds(true)
                clickListener = { position: Int, propsBean: PribeRixBean? ->
                    mViewModel?.dispatch(PropsIntent.ChangeIntent(position, propsBean))
                }
            }
        }
        // Observes with the fragment as lifecycle owner; only a result whose first value is true
        // reloads the list.
        mViewModel?.changeResult?.observe(this,ObserverWrapper {
            if (it.first) {
                mViewModel?.dispatch(PropsIntent.LoadPropsIntent)
            }
        })
        mViewModel?.listState?.observe(this, ObserverWrapper {
            // Null states are ignored entirely, which also leaves any running refresh indicator as
            // it is.
            if (null == it) {
                return@ObserverWrapper
            }
            // Every non-null state stops the refresh and load-more indicators before the state is
            // applied.
            mBinding?.refreshLayout?.stopRefreshAndLoadMore()
            // Flags are checked in order loading, loaded, isEmpty, error; a state with none of
            // them set changes no view.
            if (it.loading) {
                enableLoadOrRefresh(false)
                mBinding?.stateContainer?.show(LoadingStateView::class.java, true, null, LoadingStateHandler)
            } else {
                if (it.loaded) {
                    enableLoadOrRefresh(true)
                    mBinding?.stateContainer?.show(ContentStateView::class.java, false, null, SuccessStateHandler)
                    mPropsAdapter?.submitList(it.list)
                } else if (it.isEmpty) {
                    enableLoadOrRefresh(true)
                    mBinding?.stateContainer?.show(
                        EmptyStateView::class.java,
                        true,
                        null,
                        EmptyStateBinder(this)
                    )
                } else if (it.error) {
                    // Pull-to-refresh stays off in the error state, so reloading goes through
                    // ErrorStateBinder's retry.
                    enableLoadOrRefresh(false)
                    mBinding?.stateContainer?.show(ErrorStateView::class.java, true, null,ErrorStateBinder(this))
                }
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // ViewModelProvider(this) scopes the view model to this fragment instance.
        mViewModel = ViewModelProvider(this).get(PribeRixViewModelAlt::class.java)
    }

    companion object {
        private const val BACKPACK_TYPE = "backpack_type"
        const val BACKPACK_TYPE_AVATAR = 0 // 头像框
        const val BACKPACK_TYPE_BAR = 1 // 进场特效

        private val TAG = PropsFragment::class.java.simpleName

        /**
         * Stores the type in the arguments bundle, where initViews reads it back.
         */
        fun newInstance(
            type: Int
        ) = PropsFragment().apply {
            val bundle = Bundle()
            bundle.putInt(BACKPACK_TYPE, type)
            arguments = bundle
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Marks the adapter paused once the view is gone; the lazy adapter itself lives as long as
        // the fragment object.
        mPropsAdapter?.paused = true
    }

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): AbstractRefreshListBinding {
        // Inflates the binding without a parent view group.
        return AbstractRefreshListBinding.inflate(layoutInflater)
    }
}

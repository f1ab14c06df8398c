/*
 * Shows one type of backpack prop in a refreshable list, loads it by sending intents to the view
 * model, and reports the chosen prop to the host through a callback. getIntentData reads the type
 * from the arguments and hands it to the view model; the adapter, titles and empty message also
 * use it. The listState observer switches between loading, content, empty and error views, and on
 * content it keeps the earlier choice by id or picks a default. Data loads on the first resume
 * only; later resumes just send the current choice to the host again.
 */
package com.member.ui.normaluser

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.core.common.bean.member.response.PribeRixBean
import com.core.common.utils.AppContextHolder
import com.core.uikit.view.UiKitRefreshLayout
import com.member.adapter.MemberAdapter
import com.member.common.base.MemberVMFragment
import com.member.databinding.RecyclerPageBinding
import collection.safeGetItem
import app.ids.DefaultImages
import app.ids.ResIds
import stateview.EmptyStateView
import stateview.ErrorStateView
import stateview.ContentStateView
import stateview.LoadingStateView
import member.viewmodel.PribeRixViewModel
import member.viewmodel.PribeRixViewModel.PropsIntent

class PropsNewFragment : MemberVMFragment<RecyclerPageBinding,PribeRixViewModel>(true) {

    companion object {
        private val TAG = PropsNewFragment::class.java.simpleName
        private const val BACKPACK_TYPE = "backpack_type"

        /**
         * 背包类型
         */
        const val BACKPACK_TYPE_FREE_CARD = 0
        const val BACKPACK_TYPE_AVATAR_FRAME = 1 // 头像框
        const val BACKPACK_TYPE_CHAT_BUBBLE = 2 // 聊天气泡
        const val BACKPACK_TYPE_ENTRANCE_BANNER = 3 // 直播间横幅
        const val BACKPACK_TYPE_ENTRANCE_EFFECT = 4 // 入场动效

        fun newInstance(type: Int,callback:(PribeRixBean?)->Unit) =
            PropsNewFragment().apply {
                arguments = Bundle().apply {
                    putInt(BACKPACK_TYPE, type)
                }
                this.callback = callback
            }
    }

    // Set by newInstance; a page the system restores gets it again from its host.
    var callback:((PribeRixBean?)->Unit)? = null

    /**
     * Stays 0 (free card) only until getIntentData runs, which falls back to avatar frame, not to
     * this value.
     */
    var mPropsType = BACKPACK_TYPE_FREE_CARD
    private var selectPropsBean: PribeRixBean? = null // 选中的对象

    /**
     * With no argument this turns pull-to-refresh off; only the content and empty states turn it
     * back on.
     */
    private fun enableLoadOrRefresh(enable: Boolean = false) {
        mBinding?.refreshLayout?.setRefreshEnable(enable)
    }

    override fun getCnTitle(): String {
        // Every type other than avatar frame, free card included, gets the entrance-effect title.
        return if (mPropsType==BACKPACK_TYPE_AVATAR_FRAME) "头像框选择页" else "入场动效选择页"
    }

    override fun getIntentData() {
        super.getIntentData()
        // A missing argument gives avatar frame (1), not the field's starting 0.
        mPropsType = arguments?.getInt(BACKPACK_TYPE, BACKPACK_TYPE_AVATAR_FRAME) ?: BACKPACK_TYPE_AVATAR_FRAME
        mViewModel?.type = mPropsType
    }

    open override fun getName(): String {
        return if (mPropsType==BACKPACK_TYPE_AVATAR_FRAME) "portrait_frame_page" else "entrance_banner_page"
    }

    override fun initViews() {
        super.initViews()
        mBinding?.refreshLayout?.setOnRefreshListener(object : UiKitRefreshLayout.RefreshListener {
            override fun onRefresh() {
                super.onRefresh()
                mViewModel?.dispatch(PropsIntent.LoadPropsIntent)
            }
        })


        mBinding?.recyclerView?.let {
            it.recycledViewPool.setMaxRecycledViews(0, 10)
            it.itemAnimator = null
            mPropsAdapter.setHasStableIds(true)
            // Selection goes by id: every row whose id matches the clicked row is marked and all
            // others are cleared. The flags change in place, so the whole list is redrawn.
            mPropsAdapter.setClickListener { position ->
                selectPropsBean = mPropsAdapter.getCurrentList()?.get(position)
                val selectBean = selectPropsBean
                mPropsAdapter.getCurrentList()?.forEach { bean ->
                    bean.isSelected = selectBean != null && bean.id == selectBean.id
                }
                mPropsAdapter.notifyDataSetChanged()
                callback?.invoke(selectPropsBean)
            }
            it.adapter = mPropsAdapter
        }

        // Only a true first value of the pair starts a reload; other results are ignored here.
        mViewModel?.changeResult?.observe(this) { pair ->
            if (pair.first) {
                // 使用成功 刷新
                mViewModel?.dispatch(PropsIntent.LoadPropsIntent)
            }
        }

        // Every state stops the refresh spinner first. The checks run in order, so loading wins
        // over loaded, and a state matching none of them changes nothing else.
        mViewModel?.listState?.observe(this) { state ->
            if (state == null) return@observe

            mBinding?.refreshLayout?.stopRefreshAndLoadMore()
            when {
                state.loading -> onNextLoading()
                state.loaded -> {
                    onNextData(state.list)
                }

                state.isEmpty -> {
                    enableLoadOrRefresh(enable = true)
                    mBinding?.stateContainer?.show<EmptyStateView>(true) {
                        it.setIcon(DefaultImages.empty_icon)
                        // Chat bubble and entrance effect have no message of their own and get the
                        // generic one.
                        val data: String = when (mPropsType) {
                            BACKPACK_TYPE_FREE_CARD -> AppContextHolder.getAppContext().getString(ResIds.common_no_free_cards /* String resource */)
                            BACKPACK_TYPE_AVATAR_FRAME -> AppContextHolder.getAppContext().getString(ResIds.common_no_frames_props /* String resource */)
                            BACKPACK_TYPE_ENTRANCE_BANNER -> AppContextHolder.getAppContext().getString(ResIds.common_no_entrance_props /* String resource */)
                            else -> AppContextHolder.getAppContext().getString(ResIds.common_nothing /* String resource */)
                        }
                        it.setMessage(data)

                    }
                }
                state.error -> onError()
            }
        }

    }

    private fun onError() {
        enableLoadOrRefresh()
        mBinding?.stateContainer?.show<ErrorStateView>(true) {
            it.setOnRetry {
                // Retry sends ResetPropsIntent, not the LoadPropsIntent used by refresh.
                mViewModel?.dispatch(PropsIntent.ResetPropsIntent)
            }
        }
    }

    private fun onNextLoading() {
        enableLoadOrRefresh()
        mBinding?.stateContainer?.show<LoadingStateView>(true)
    }

    private fun onNextData(list: List<PribeRixBean>?) {
        enableLoadOrRefresh(true)
        mBinding?.stateContainer?.show<ContentStateView>(false)

        // With no earlier choice, the item at index 1 is taken, or index 0 when that gives null; a
        // 3-item list starts on its second item. An earlier choice is kept by id and becomes null
        // if its id is gone.
        selectPropsBean = if (selectPropsBean == null) {
            list?.safeGetItem(1)?:list?.safeGetItem(0)
        } else {
            list?.find { selectPropsBean!=null && it.id ==  selectPropsBean!!.id}
        }

        val selectBean = selectPropsBean
        list?.forEach {
            it.isSelected = selectBean != null && it.id == selectBean.id
        }

        // Flags are set before the list is submitted, so the adapter binds them already updated.
        mPropsAdapter.submitList(list)

        // Fires even when the choice is null, so the host can clear its own state.
        callback?.invoke(selectPropsBean)

    }

    /**
     * Built on first use and reads mPropsType then. If it were first touched before getIntentData,
     * it would take type 0.
     */
    private val mPropsAdapter: MemberAdapter by lazy {
        MemberAdapter(mPropsType)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to this fragment, so every page of a different type holds its own view model.
        mViewModel = ViewModelProvider(this).get(PribeRixViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerPageBinding {
        // Uses the fragment's own layoutInflater and ignores the passed inflater and container.
        return RecyclerPageBinding.inflate(layoutInflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter lives on after the view is gone, so it is paused here rather than dropped.
        mPropsAdapter.setPaused(true)
    }

    // 是否第一次加载数据
    private var isFirstLoadData = true
    /**
     * After the first load, each resume sends the held choice again, so the host follows whichever
     * page is showing.
     */
    override fun onResume() {
        super.onResume()
        if (isFirstLoadData) {
            mViewModel?.dispatch(PropsIntent.LoadPropsIntent)
            isFirstLoadData = false
        } else {
            callback?.invoke(selectPropsBean)
        }

    }

    /**
     * 确定使用道具
     */
    fun useProps(){
        // The id comes from the first item with a non-empty status, or 0 if none has one. The
        // chosen prop is passed beside it.
        val item = mPropsAdapter.getCurrentList()?.firstOrNull {
            !TextUtils.isEmpty(it.status)
        }
        var id = item?.id ?: 0
        mViewModel?.dispatch(PropsIntent.ChangeIntent(id, selectPropsBean))
    }
}

/*
 * Shows the blocked-member list in a titled recycler view backed by BlockListViewModel. The
 * adapter wraps the view model's members list and sends row removals back through removeMember.
 * The view model reports results through three LiveData streams, which this fragment observes to
 * refresh the whole list, animate a single removal or show the empty layout. initViews reads
 * mViewModel, so it must already be assigned in onAttach.
 */
package com.member.setting.blacklist

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.blocklist.BlockListViewModel
import app.blocklist.BlockMemberAdapter
import com.member.databinding.AbstractTitleListBinding
import app.ids.ColorRes
import app.log.LoggerFactory
import app.ids.ResIds
import app.media.FragmentBackHelper
import com.member.common.base.MemberVMFragment

class MemberBlackListFragment : MemberVMFragment<AbstractTitleListBinding, BlockListViewModel>() {
    private var adater:BlockMemberAdapter?=null
    private val TAG = MemberBlackListFragment::class.java.simpleName
    override fun getName(): String {
        return "setting_page"
    }

    override fun getCnTitle(): String {
        return "设置页"
    }

    @SuppressLint( "NotifyDataSetChanged")
    override fun initViews() {
        super.initViews()
        initTitleBar()
        mViewModel?.members?.let {
            // The adapter is built only when members is non-null; otherwise adater stays null and
            // the recycler view gets no adapter. The row callback hands the index and member to
            // the view model, which decides when the list changes.
            adater = BlockMemberAdapter(it){
                index, member -> mViewModel?.removeMember(index, member)
            }
        }
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        mBinding?.recyclerView?.adapter = adater
        mViewModel?.successEvent?.observe(viewLifecycleOwner){
            LoggerFactory.getLogger().d(TAG,"initViews::notifyData::it = $it")
            if (it == true){
                // LiveData replays its latest value to a new observer, so clearing the flag stops
                // a recreated view from refreshing again on an old success.
                mViewModel?.successEvent?.value = false
                adater?.notifyDataSetChanged()
            }
        }
        mViewModel?.removedPosition?.observe(viewLifecycleOwner) {
                LoggerFactory.getLogger().d(TAG,"initViews::notifyRemoveIndex::it = $it")
            if (it >= 0)
            {
                val index = it!!
                if (index <= (mViewModel?.members?.size ?: 0)){
                    adater?.notifyItemRemoved(it)
                    // Rows after the removed one shift up, so they are rebound from the removed
                    // index to the end. For example, index 1 with a members size of 4 rebinds rows
                    // 1 to 3 (count 3). Without a members list the count falls back to 1.
                    adater?.notifyItemRangeChanged(it, mViewModel?.members?.size?.minus(it) ?:1)
                    // Resetting to -1 makes a replayed value fail the it >= 0 check, so the same
                    // removal is not animated twice.
                    mViewModel?.removedPosition?.value = -1
                }
            }

        }
        mViewModel?.emptyEvent?.observe(viewLifecycleOwner){
            if (it == true){
                mBinding?.emptyData?.rootLayout?.visibility= View.VISIBLE
            }else{
                mBinding?.emptyData?.rootLayout?.visibility= View.GONE
            }
        }
    }

    private fun initTitleBar() {
        LoggerFactory.getLogger().d("MemberSettingFragment","initTitleBar::")
        mBinding?.titleBar?.setMiddleTitle(getString(ResIds.blackListTitle))?.setBottomDivideWithVisibility(
            View.GONE
        )?.leftImg?.let { FragmentBackHelper.setupBackButton(it, this) }
        // Colour and bold style are applied only while a context is available to resolve the
        // colour resource.
        context?.let {
            ContextCompat.getColor(
                it,ColorRes.titleTextColor)
        }
            ?.let {
                mBinding?.titleBar?.middleTxt?.setTextColor(it)
                mBinding?.titleBar?.middleTxt?.typeface = Typeface.DEFAULT_BOLD
            }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mViewModel = ViewModelProvider(this)[BlockListViewModel::class.java]
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AbstractTitleListBinding {
        return AbstractTitleListBinding.inflate(inflater,container,false)
    }
}

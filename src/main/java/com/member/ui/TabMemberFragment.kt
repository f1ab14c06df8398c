/*
 * Hosts the member tab: it loads the current member through RequestedMemberViewModel and, once a
 * member arrives, places a NormalUserFragment in its child container. The view model and its
 * observers are set up in onAttach, with the fragment itself as lifecycle owner because no view
 * exists yet. A MemberRequestEvent from the event bus asks the view model to load again. The
 * registration made in onAttach is removed in onDestroy, and each resume reports a page view to
 * the analytics tracker.
 */
package com.member.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsEvent
import eventbus.EventSubscribe
import com.core.common.bean.member.Member
import com.core.common.event.member.MemberRequestEvent
import com.member.common.base.MemberVMFragment
import com.member.ui.normaluser.NormalUserFragment
import com.member.databinding.FrameBinding
import app.event.EventBusHelper
import app.log.LoggerFactory
import app.ids.ViewIds
import app.log.SharedLogger
import org.greenrobot.eventbus.ThreadMode
import service.ServiceLocator
import app.analytics.SensorsTracker
import app.util.dpToPx
import member.viewmodel.RequestedMemberViewModel

class TabMemberFragment :MemberVMFragment<FrameBinding,RequestedMemberViewModel>(true){

    companion object {
        private val TAG: String = TabMemberFragment::class.java.simpleName
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FrameBinding {
        return FrameBinding.inflate(inflater,container,false)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mViewModel = ViewModelProvider(this)[RequestedMemberViewModel::class.java]
        EventBusHelper.register(this)
        initData()
    }

    private fun initData() {
        mViewModel?.loading()?.observe(this){
            LoggerFactory.getLogger().d(TAG,"initData::loading = $it")
        }
        mViewModel?.member?.observe(this){
            LoggerFactory.getLogger().d(TAG,"observe")
            refreshView(it)
        }
    }

    private fun refreshView(info:Member){
        // childFragmentManager cannot be used while the fragment has no host, so member updates
        // that arrive when it is not added are ignored.
        if (!isAdded){
            return
        }
        val containerId = ViewIds.fragmentContainer
        val fragment = childFragmentManager.findFragmentById(containerId)
        // The child is replaced only when the container does not already hold a
        // NormalUserFragment, so repeated member updates keep the existing child. The member value
        // itself is not passed to the child.
        if (fragment !is NormalUserFragment){
            (mBinding?.rootFrame?.layoutParams as? FrameLayout.LayoutParams)?.topMargin =
                52.dpToPx()
            mBinding?.rootFrame?.requestLayout()
            childFragmentManager.beginTransaction().replace(
                containerId,
                NormalUserFragment(),
                NormalUserFragment::class.java.name
            ).commit()
        }


    }

    /**
     * Runs on the main thread and only starts a reload; the result reaches refreshView through the
     * member observer.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun memberUpdate(event: MemberRequestEvent?) {
        LoggerFactory.getLogger().d(TAG, "memberUpdate ::")
        mViewModel?.loadMember()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // The tracker is looked up on every resume and may be absent, in which case nothing is
        // sent.
        ServiceLocator.findService(SensorsTracker::class.java)?.track(
            AnalyticsEvent("page_view")
                .putBoolean("\$is_login_id", true)
                .putString("\$title", "my_page")
                .putString("title_cn", "我的")
        )
        SharedLogger.d(TAG,"onResume ::::::::")

    }
}

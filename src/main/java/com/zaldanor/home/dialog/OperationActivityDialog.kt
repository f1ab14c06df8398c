/*
 * Shows a dialog with a close button and an image banner of operation items taken from a
 * serialized OperationPositionBean. Arguments are read, and the banner, click handling and
 * exposure tracking are set up, only when the binding is first inflated; the binding is released
 * in onDestroy. Tapping a banner page closes the dialog, navigates by that page's jump fields and
 * records a click.
 */
package com.zaldanor.home.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.core.common.bean.commom.OperationPositionBean
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.containers.BaseDialogFragment
import com.youth.banner.indicator.CircleIndicator
import com.zaldanor.home.databinding.OperationActivityBinding
import com.core.common.utils.AppContextHolder as AppRouter
import app.analytics.AnalyticsTracker
import guard.FragmentGuard

class OperationActivityDialog : BaseDialogFragment() {
    private var binding: OperationActivityBinding? = null
    private var mPopInfoBean: OperationPositionBean? = null
    private var title: String? = null
    private var titleCn: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // initData and initView run only when no binding exists, so a view recreated before
        // onDestroy reuses the existing root and tracks no second exposure.
        if (binding == null) {
            binding = OperationActivityBinding.inflate(inflater, container, false)
            initData()
            initView()
        }
        return binding?.root
    }

    private fun initData() {
        // The key is the literal text $title; the dollar sign is escaped so no template applies,
        // and the key must match the one in newInstance.
        title = arguments?.getString("\$title")
        titleCn = arguments?.getString("title_cn")
        val t = arguments?.getSerializable(PARAMS_POP) as? OperationPositionBean
        mPopInfoBean = t
        binding?.apply {
            banner.apply {
                setAdapter(BannerAdapter(mPopInfoBean?.banner_list))
                indicator = CircleIndicator(context)
                setOnBannerListener { data, _ ->
                    exit()
                    val mData = data as? OperationPositionBean.OperationBean
                    AppRouter.navigate(
                        banner.context,
                        mData?.jump_type,
                        mData?.jump_url,
                        mData?.half_or_full,
                    )
                    AnalyticsTracker.trackClick(
                        title, titleCn, "lucky_star_figure", "\u5e78\u8fd0\u661f\u6d77\u62a5\u56fe", "lucky_star_pop"
                    )
                }
            }
        }
    }

    private fun initView() {
        AnalyticsTracker.trackExposure(title, titleCn, "center", "lucky_star_pop")
        binding?.ivClose?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                exit()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.unbind()
        binding = null
    }

    private fun exit() {
        // Returns without dismissing when the fragment is detached or FragmentGuard reports it
        // unsafe.
        if (!isAdded || !FragmentGuard.isSafeToDismiss(this)) return
        dismissAllowingStateLoss()
    }

    companion object {
        fun newInstance(bean: OperationPositionBean?, title: String, titleCn: String): OperationActivityDialog {
            return OperationActivityDialog().apply {
                arguments = Bundle().apply {
                    putString("\$title", title)
                    putString("title_cn", titleCn)
                    putSerializable(PARAMS_POP, bean)
                }
            }
        }

        private const val PARAMS_POP = "params_pop_info"
    }
}

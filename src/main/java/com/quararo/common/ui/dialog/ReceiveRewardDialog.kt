/*
 * Shows a full-screen reward dialog that lists PribeRixBean items in a grid over an animated
 * background. newInstance puts the titles and list into the arguments Bundle and keeps the
 * callback in a field. onCreate reads the arguments back and records a page view. onViewCreated
 * sizes the root view and builds the grid, and onResume starts the animation. Tapping the title
 * dismisses the dialog and then invokes the callback with true.
 */
package com.quararo.common.ui.dialog

import app.priberix.PribeRixAdapter
import app.analytics.EventTracker
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.quararo.common.databinding.ListBinding
import com.core.common.bean.member.response.PribeRixBean
import com.core.uikit.emoji.utils.NoDoubleClickListener
import app.media.FragmentBackHelper
import app.util.ScreenUtils

/**
 * 领取奖励
 */
class ReceiveRewardDialog : DialogFragment() {

    companion object {
        /**
         * Only the callback goes into a field. Everything else goes into the arguments, which
         * onCreate reads back.
         */
        fun newInstance(
            title: String,
            titleCn: String,
            list: ArrayList<PribeRixBean>?,
            callback: (t: Boolean) -> Unit
        ): ReceiveRewardDialog {
            val args = Bundle()
            args.putString(KEY_TITLE, title)
            args.putString(KEY_TITLE_CN, titleCn)
            args.putSerializable(KEY_VIP_RIGHTS, list)
            return ReceiveRewardDialog().apply {
                this.arguments = args
                this.callback = callback
            }
        }

        private const val KEY_TITLE = "title"
        private const val KEY_TITLE_CN = "titleCn"
        private const val KEY_VIP_RIGHTS = "vip_rights"
    }

    private var mBinding: ListBinding? = null
    private var mContext: Context? = null
    private var vipRights: ArrayList<PribeRixBean>? = null
    private var title: String? = null
    private var titleCn: String? = null
    private var callback: ((t: Boolean) -> Unit)? = null

    private fun initView() {
        // Picks the column count from the list size: 2 or 4 items give 2 columns, 3 items give 3,
        // and any other size, or a null list, gives 1. For example, 4 items become a 2x2 grid.
        val count = when (vipRights?.size) {
            2 -> 2

            4 -> 2

            3 -> 3

            else -> 1

        }
        mBinding?.recyclerView?.layoutManager = GridLayoutManager(context, count, GridLayoutManager.VERTICAL, false)
        // The adapter is set only when both the context and the list are non-null. Otherwise the
        // grid has a layout manager but no adapter.
        context?.let { context ->
            vipRights?.run {
                mBinding?.recyclerView?.adapter = PribeRixAdapter(context, this)
            }
        }
        initListener()
    }

    private fun initListener() {
        mBinding?.titleText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The dialog is dismissed first, and only then is the callback invoked with true.
                safeDismiss()
                callback?.invoke(true)
            }
        })
    }

    private fun initTheme() {
        mBinding?.root?.run {
            // Stretches the root to the full screen width and height. Nothing changes if the root
            // has no layoutParams yet.
            layoutParams?.width = (ScreenUtils.getScreenWidth(requireActivity()))
            layoutParams?.height = (ScreenUtils.getScreenHeight(requireActivity()))
        }

    }

    private fun safeDismiss() {
        // Dismisses with state loss allowed, and only while the fragment is added and
        // FragmentBackHelper reports an operational state.
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            this.dismissAllowingStateLoss()
        }
    }

    private fun showSvg() {
        // Stops any running effect before starting a new one, so each resume restarts the
        // animation.
        mBinding?.svgView?.stopEffect()
        mBinding?.svgView?.run {
            setmLoops(0)
            showEffectTo(
                "bg_give_free_card.svga",
                null,
                null,
                null,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
        title = arguments?.getString(KEY_TITLE)
        titleCn = arguments?.getString(KEY_TITLE_CN)
        // The safe cast yields null when the entry is missing or of another type, which leads to
        // one column and no adapter.
        vipRights = arguments?.getSerializable(KEY_VIP_RIGHTS) as? ArrayList<PribeRixBean>?
        EventTracker.trackPageView(title, titleCn, "center", "vip_daily_award_pop")

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            /**
             * Back goes through safeDismiss and never invokes the callback.
             */
            override fun onBackPressed() {
                safeDismiss()
            }

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                // A transparent window background leaves only the layout's own content visible.
                this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // onDestroyView clears the binding, so each new view gets a fresh inflation.
        if (mBinding == null) {
            mBinding = ListBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the animation while the binding is still reachable, before it is dropped.
        mBinding?.svgView?.stopEffect()
        mBinding = null
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        showSvg()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTheme()
        initView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }
}

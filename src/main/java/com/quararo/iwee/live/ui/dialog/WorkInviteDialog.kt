/*
 * Shows a full-screen invite dialog whose label shows a video income figure read from a MsgContent
 * passed under the "msg" argument. onCreate reads the message, onCreateView inflates the binding,
 * and onViewCreated sizes the root, fills the label and wires the clicks, in that order. The
 * buttons that close it go through safeDismiss, and labelOne and confirmButton then report false
 * or true through the callback field.
 */
package com.quararo.iwee.live.ui.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quararo.iwee.live.live.databinding.FragmentWalletBinding
import com.garsavo.msg.bean.MsgContent
import com.core.common.event.live.EventWorkingStatus
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.SpannableUtils
import com.core.uikit.containers.BaseDialogFragment
import app.event.EventBusHelper
import resources.ResourceIds
import resources.StringResIds
import app.media.FragmentBackHelper
import app.util.ScreenUtils

// 直播邀请弹窗
class WorkInviteDialog : BaseDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every member reads it with safe calls
     * and does nothing once the view is gone.
     */
    private var mBinding: FragmentWalletBinding? = null
    private var callback: ((Boolean?) -> Unit)? = null
    private var msg: MsgContent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments or no "msg" entry, msg stays null and initView falls back to its
        // defaults.
        msg = arguments?.getSerializable("msg") as MsgContent?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = FragmentWalletBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTheme()
        initView()
        initListener()
    }

    private fun initTheme() {
        // Full-screen root: size the root view to the screen of the host activity
        mBinding?.root?.layoutParams?.width = activity?.let { ScreenUtils.getScreenWidth(it) }!!
        mBinding?.root?.layoutParams?.height = activity?.let { ScreenUtils.getScreenHeight(it) }!!
    }

    private fun initListener() {
        mBinding?.apply {
            closeButton.setOnClickListener {
                safeDismiss()
            }
            helpButton.setOnClickListener {
            }
            labelOne.setOnClickListener {
                safeDismiss()
                // The dialog is dismissed first and the callback then gets false; a null callback
                // skips the report.
                callback?.invoke(false)
            }
            confirmButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    safeDismiss()
                    // The working-status event is posted before the callback gets true, so
                    // subscribers see it first.
                    EventBusHelper.post(EventWorkingStatus(1))
                    callback?.invoke(true)
                }
            })
        }
    }

    private fun initView() {
        mBinding?.apply {
            val builder = SpannableStringBuilder()
            builder.append(AppContextHolder.getContext().getString(StringResIds.videoIncomeLabel))
            builder.append(" ")
            // With no message or no video_income the figure is 200; video_income 350 gives the
            // label, a space, "350", the 12 by 12 icon, "/", the unit, then content.
            val coin = msg?.video_income ?: 200
            builder.append(coin.toString())
            builder.append(SpannableUtils.buildDrawableSpace(AppContextHolder.getContext(), ResourceIds.incomeIcon, 12, 12))
            builder.append("/")
            builder.append(AppContextHolder.getContext().getString(StringResIds.incomeUnit))
            // A null content adds nothing to the label.
            builder.append(msg?.content?.toString() ?: "")
            labelTwo.text = builder
        }
    }

    private fun safeDismiss() {
        // A detached fragment, or one that FragmentBackHelper rejects, ignores the click;
        // dismissAllowingStateLoss lets the dismiss run even after the host saved its state.
        if (this@WorkInviteDialog.isAdded && FragmentBackHelper.isOperationalState(this@WorkInviteDialog)) {
            dismissAllowingStateLoss()
        }
    }

    companion object
}

// The invite dialog's views under the names of the wallet-card binding it inflates.
private val FragmentWalletBinding.closeButton get() = iconOne
private val FragmentWalletBinding.helpButton get() = iconTwo
private val FragmentWalletBinding.confirmButton get() = labelThree

/*
 * Shows a full-screen transparent dialog with a progress bar, a subtitle and a title taken from
 * its arguments, and reports one Boolean answer to a callback supplied by the caller. newInstance
 * packs the three values into the arguments bundle and keeps the callback on the instance.
 * onCreate reads the values back, and onViewCreated sizes the root, fills the views and wires the
 * listeners. A tap on stateText answers true, while a tap outside the content or the back key
 * answers false, and each path then dismisses the dialog. Lifecycle events are also forwarded to
 * FragmentTrackHelper.
 */
package com.zaldanor.evbero.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.zaldanor.evbero.databinding.FragmentCardBinding
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import app.media.FragmentBackHelper
import app.util.ScreenUtils

class PartyAnchorMicLimitDialog : DialogFragment() {

    /**
     * Stays null when the fragment has no arguments, and initView then shows 0.
     */
    private var progress: Int? = null
    private var time: String? = null
    private var content: String? = null

    private var mBinding: FragmentCardBinding? = null
    private var isSet = false
    /**
     * Kept only on the instance built by newInstance, not in the arguments bundle; notifyResult
     * clears it after the first answer.
     */
    private var callback : ((Boolean) -> Unit)? = null

    companion object {
        fun newInstance(progress: Int?, time: String?, content: String?, callback: (Boolean) -> Unit): PartyAnchorMicLimitDialog {
            val result = PartyAnchorMicLimitDialog()
            val args = Bundle()
            // A null progress is stored as 0, so a bundle built here always holds an Int under
            // this key.
            args.putInt("progress", progress ?: 0)
            args.putString("time", time)
            args.putString("content", content)
            result.arguments = args
            result.callback = callback
            return result
        }
    }

    private fun initListener() {
        mBinding?.run{
            // The root is sized to the whole screen, so a tap anywhere outside contentLayout
            // counts as a refusal.
            rootLayout.setOnClickListener {
                notifyResult(false)
                safeDismiss()
            }
            contentLayout.setOnClickListener {
                // Consumes the click so it does not reach the root layout
            }

            // NoDoubleClickListener filters rapid repeat taps, so the confirm path does not run
            // twice for one gesture.
            stateText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    notifyResult(true)
                    safeDismiss()
                }
            })

        }
    }

    private fun initTheme() {
        // Width and height are set in two separate blocks, and each runs only while the root has
        // layout params and the fragment is attached to an activity.
        mBinding?.root?.layoutParams?.apply {
            activity?.let {
                this.width = ScreenUtils.getScreenWidth(it)
            }
        }
        mBinding?.root?.layoutParams?.apply {
            activity?.let {
                this.height = ScreenUtils.getScreenHeight(it)
            }
        }

    }

    private fun initView() {
        mBinding?.run {
            // With max 100 the value reads as a percentage; for example, a progress of 40 fills
            // 40% of the bar.
            progressBar.max = 100
            progressBar.progress = progress ?: 0
            subtitleText.text = time
            titleText.text = content


        }
    }

    private fun notifyResult(result: Boolean) {
        // Copying the field and clearing it before invoking makes the callback fire at most once,
        // even if a click and a back press both arrive.
        val cb = callback
        callback = null
        cb?.invoke(result)
    }

    private fun safeDismiss() {
        // Dismisses only while the fragment is added and in an operational state;
        // dismissAllowingStateLoss also works after the state has been saved.
        if (this.isAdded && FragmentBackHelper.isOperationalState(this)) {
            this.dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progress = arguments?.getInt("progress")
        time = arguments?.getString("time")
        content = arguments?.getString("content")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds a plain Dialog with the fragment's theme, so the back-key override and the
        // transparent window apply to this dialog.
        return object : Dialog(requireActivity(), theme) {

            /**
             * Back press reports false and dismisses instead of calling super, so the callback is
             * told before the dialog closes.
             */
            @Deprecated("Deprecated")
            override fun onBackPressed() {
                // 调用dialog.dismiss()使onBackPressed有效
                notifyResult(false)
                safeDismiss()
            }

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                // Colour 0 is fully transparent, so the inflated layout draws the whole visible
                // area.
                window?.setBackgroundDrawable(ColorDrawable(0))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // An existing binding is reused; onDestroyView sets it to null, so a recreated view gets a
        // fresh inflation.
        if (null == mBinding) {
            mBinding = FragmentCardBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }


    override fun onStart() {
        // isSet limits the window setup to the first onStart; later starts keep those attributes.
        if (!isSet) {
            isSet = true
            dialog?.window?.setBackgroundDrawable(null)
            // Full width, no dim and zero decor padding let the screen-sized root cover the window
            // from edge to edge.
            dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
            dialog?.window?.setDimAmount(0f)
            dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        }
        super.onStart()
    }

    /**
     * **************** Autotrack-event start ****************
     */
    override fun onHiddenChanged(hidden: Boolean) {
        // Each tracking override calls super first and then reports the same event to
        // FragmentTrackHelper.
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // All three steps read mBinding, which onCreateView has set by this point.
        initTheme()
        initView()
        initListener()
        FragmentTrackHelper.onFragmentViewCreated(this@PartyAnchorMicLimitDialog, view, savedInstanceState)
    }
}

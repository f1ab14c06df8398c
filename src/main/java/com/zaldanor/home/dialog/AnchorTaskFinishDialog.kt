/*
 * Shows a bottom sheet for a finished task with the task name and a "+" reward count taken from
 * its arguments, and closes when the close view is tapped. The binding is created once and kept,
 * so data loading and view setup run only on the first onCreateView. Window styling runs once in
 * onStart.
 */
package com.zaldanor.home.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.core.uikit.containers.BaseBottomDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.zaldanor.home.databinding.DialogAnchorTaskFinishBinding
import guard.FragmentGuard

class AnchorTaskFinishDialog : BaseBottomDialogFragment() {
    private var binding: DialogAnchorTaskFinishBinding? = null

    private var isSet: Boolean = false

    private var taskName: String? = null

    private var awardBean: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (binding == null) {
            binding = DialogAnchorTaskFinishBinding.inflate(inflater, container, false)
            initData()
            initView()
        }
        return binding?.root
    }

    private fun initData() {
        // A missing arguments bundle or key gives an empty name.
        taskName = arguments?.getString(PARAMS_TASK_NAME) ?: ""
        // A missing key gives 0; with no arguments bundle the value stays null.
        awardBean = arguments?.getInt(PARAMS_AWARD_BEAN, 0)
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding?.tvTaskName?.text = taskName
        // For example, a reward of 20 shows as +20.
        binding?.tvAward?.text = "+" + awardBean

        binding?.tvClose?.setOnClickListener {
            exit()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onStart() {
        // isSet applies the window changes only on the first start, before super.onStart shows the
        // dialog.
        if (!isSet) {
            isSet = true
            dialog?.window?.attributes?.gravity = Gravity.BOTTOM
            dialog?.window?.setBackgroundDrawable(null)
            dialog?.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            dialog?.window?.setDimAmount(0f)
            dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        }
        super.onStart()
    }

    private fun exit() {
        // Dismisses only while attached and alive; allowing state loss keeps a tap after state is
        // saved from throwing.
        if (isAdded && FragmentGuard.isAlive(this)) dismissAllowingStateLoss()
    }

    companion object {
        private const val PARAMS_TASK_NAME = "params_task_name"
        private const val PARAMS_AWARD_BEAN = "params_award_bean"
    }
}

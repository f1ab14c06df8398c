/*
 * Shows a bottom sheet with two choice buttons and a cancel button, and reports a choice as an Int
 * to a callback given to newInstance. The callback is held only in a field, not in the arguments,
 * so only instances built through newInstance have one. Every button closes the sheet through
 * exit, which skips dismissal when the fragment is not added or not operational.
 */
package com.member.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.core.uikit.containers.BaseBottomDialogFragment
import com.member.databinding.DialogActionBinding
import app.media.FragmentBackHelper

/**
 * 选择照片弹窗
 *
 */
class BottomSelectPhotoDialog : BaseBottomDialogFragment() {

    companion object {
        /**日志标签*/
        private val TAG = BottomSelectPhotoDialog::class.java.simpleName

        /**
         * The arguments bundle is left empty; only the callback is set.
         */
        @JvmStatic
        fun newInstance(onPrepared: ((Int) -> Unit)): BottomSelectPhotoDialog {
            val bundle = Bundle()
            return BottomSelectPhotoDialog().apply {
                setOnPreparedListener(onPrepared)
                this.arguments = bundle
            }
        }
    }

    /**Binding*/
    private var binding: DialogActionBinding? = null

    /**选择结果回调*/
    private var mOnPrepared: ((Int) -> Unit)? = null

    init {
        setDraggable(true)
        setHideable(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Unlike BottomMoreDialog, the title feature is requested inside the null check, so only
        // on first inflation.
        if (binding == null) {
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            binding = DialogActionBinding.inflate(inflater, group, false)
            initView()
        }
        return binding?.root
    }

    private fun initView() {
        // The action button passes 19 and the confirm button passes 16; the callback runs before
        // the sheet is dismissed.
        binding?.actionButton?.setOnClickListener {
            mOnPrepared?.invoke(19)
            exit()
        }
        binding?.confirmButton?.setOnClickListener {
            mOnPrepared?.invoke(16)
            exit()
        }
        // Cancel closes the sheet without calling the callback.
        binding?.cancelButton?.setOnClickListener {
            exit()
        }
    }

    /**
     * 设置选择回调
     */
    private fun setOnPreparedListener(mOnPrepared: ((Int) -> Unit)? = null) {
        this.mOnPrepared = mOnPrepared
    }

    /**
     * 退出
     */
    private fun exit() {
        // Uses the same added-and-operational guard as BottomMoreDialog.safeDismiss.
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        }
    }
}

/*
 * A bottom-sheet fragment with two buttons from ButtonBarBinding. The negative button dismisses
 * and then runs confirmCb, while the positive button only dismisses. Instances are built through
 * create or newInstance, which store the callback in a field rather than in the fragment's
 * arguments. The binding is kept between onCreateView calls and cleared in onDestroyView, so
 * listeners are attached once per inflated view.
 */
package com.member.common.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.core.uikit.containers.BaseBottomDialogFragment
import com.member.common.databinding.ButtonBarBinding

class VideoMoreDialog : BaseBottomDialogFragment() {
    var confirmCb: (() -> Unit)? = null

    private var binding: ButtonBarBinding? = null

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // The callback fires only after dismissAllowingStateLoss, so confirmCb runs with the sheet
        // already closing.
        binding?.negativeButton?.setOnClickListener {
            dismissAllowingStateLoss()
            confirmCb?.invoke()
        }
        binding?.positiveButton?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature is requested before the content view is returned.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // This guard skips inflating and rewiring when a binding already exists. onDestroyView
        // nulls it, so a recreated view gets a fresh inflate and new listeners.
        if (binding == null) {
            binding = ButtonBarBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private val TAG = javaClass.simpleName

        fun create(
            confirmCb: () -> Unit,
        ): VideoMoreDialog {
            val fragment = VideoMoreDialog()
            fragment.confirmCb = confirmCb
            return fragment
        }

        @JvmStatic
        fun newInstance(
            confirmCb: () -> Unit,
        ): VideoMoreDialog {
            // A thin @JvmStatic wrapper so Java callers get the same construction as create.
            return create(confirmCb)
        }

    }
}

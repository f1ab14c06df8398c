/*
 * Bottom sheet with three buttons. One reports REQUEST_CODE_CAMERA and another
 * REQUEST_CODE_CHOOSE_PHOTO to the callback given to newInstance; the third only closes the sheet.
 * Every button then dismisses the sheet. The callback is held in a field, not in the arguments
 * Bundle, so an instance the system recreates has no callback and its buttons only close it.
 */
package com.core.uikit.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.core.uikit.databinding.BottomSheetBinding
import app.media.FragmentBackHelper
import com.core.uikit.containers.BaseBottomDialogFragment

/**
 * 选择照片的底部弹出窗口
 */
class BottomSelectPhotoDialog : BaseBottomDialogFragment() {

    private var binding: BottomSheetBinding? = null
    private var mOnPrepared: ((requestCode: Int) -> Unit)? = null

    init {
        setDraggable(true)
        setHideable(true)
    }

    /**
     * Dismisses only while the fragment is added and in an operational state; the state-loss
     * variant avoids the exception thrown when state has already been saved.
     */
    private fun exit() {
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        }
    }

    private fun initView() {
        binding?.apply {
            buttonThree.setOnClickListener {
                // The callback runs before dismissal, so the caller can react while the sheet is
                // still attached.
                mOnPrepared?.invoke(REQUEST_CODE_CAMERA)
                exit()
            }
            buttonTwo.setOnClickListener {
                mOnPrepared?.invoke(REQUEST_CODE_CHOOSE_PHOTO)
                exit()
            }
            buttonOne.setOnClickListener {
                exit()
            }
        }
    }

    private fun setOnPreparedListener(onPrepared: ((requestCode: Int) -> Unit)? = null) {
        this.mOnPrepared = onPrepared
    }

    companion object {
        const val REQUEST_CODE_CHOOSE_PHOTO = 16
        const val REQUEST_CODE_CAMERA = 19

        @JvmStatic
        fun newInstance(onPrepared: ((requestCode: Int) -> Unit)?): BottomSelectPhotoDialog {
            val args = Bundle()
            val fragment = BottomSelectPhotoDialog()
            fragment.setOnPreparedListener(onPrepared)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept, so a view recreated for the same instance reuses it and the
        // listeners are wired only once.
        if (binding == null) {
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            binding = BottomSheetBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }


}

/*
 * Shows a draggable, hideable bottom sheet with three actions and passes the chosen action to a
 * callback as a numeric code. newInstance sets the callback and attaches an empty arguments
 * bundle. onCreateView inflates the binding once and wires the clicks through initView. third
 * reports 100 and second reports 101, each before the sheet is dismissed, while first only
 * dismisses.
 */
package com.quararo.moment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.core.uikit.containers.BaseBottomDialogFragment
import com.quararo.moment.databinding.BottomActionBinding
import app.media.FragmentBackHelper

class BottomSelectPhotoDialog : BaseBottomDialogFragment() {

    private var binding: BottomActionBinding? = null

    private var mOnPrepared: ((action: Int) -> Unit?)? = null

    init {
        setDraggable(true)
        setHideable(true)
    }

    /**
     * Dismisses only while the fragment is attached and FragmentBackHelper allows it. The
     * state-loss variant keeps a late dismissal from throwing.
     */
    private fun exit() {
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        }
    }

    private fun initView() {
        // The callback runs before exit(), so it fires even when exit() skips the dismissal.
        binding?.third?.setOnClickListener {
            mOnPrepared?.invoke(100)
            exit()
        }

        binding?.second?.setOnClickListener {
            mOnPrepared?.invoke(101)
            exit()
        }

        //退出
        binding?.first?.setOnClickListener {
            exit()
        }

    }

    private fun setOnPreparedListener(onPrepared: ((action: Int) -> Unit?)? = null) {
        mOnPrepared = onPrepared
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflates and wires the views only on the first call. Later calls return the same root.
        if (null == binding) {
            getDialog()?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            binding = BottomActionBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    companion object {
        private val TAG = BottomSelectPhotoDialog::class.java.simpleName

        @JvmStatic
        fun newInstance(onPrepared: ((action: Int) -> Unit?)?): BottomSelectPhotoDialog {
            // The bundle carries no values, so the callback alone configures the dialog.
            val bundle = Bundle()
            val dialog = BottomSelectPhotoDialog()
            dialog.setOnPreparedListener(onPrepared)
            dialog.arguments = bundle
            return dialog
        }
    }
}

/*
 * Shows a draggable, hideable bottom sheet of up to two text options, taken from a string list
 * passed in the fragment arguments. Instances come from newInstance, which puts the list under
 * KEY_LIST and sets the selection callback directly on the instance. onCreateView inflates the
 * binding once and calls initView to fill the texts and wire the clicks. A tap on an option
 * dismisses the sheet and then reports the option's position, while the third view only dismisses.
 */
package com.quararo.moment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.core.uikit.containers.BaseBottomDialogFragment
import com.quararo.moment.databinding.DialogButtonsBinding
import app.media.FragmentBackHelper

class BottomSelectDialog : BaseBottomDialogFragment() {
    private var binding: DialogButtonsBinding? = null
    private var list: ArrayList<String>? = null

    // Receives the 1-based position of the chosen item
    private var mOnPrepared: ((action: Int) -> Unit?)? = null

    /**
     * Set in the initializer, so every instance is draggable and hideable before it is shown,
     * however it is created.
     */
    init {
        setDraggable(true)
        setHideable(true)
    }

    /**
     * Dismisses only while the fragment is attached and FragmentBackHelper reports an operational
     * state. The state-loss variant avoids the exception that a plain dismiss throws after
     * onSaveInstanceState.
     */
    private fun exit() {
        if (isAdded && FragmentBackHelper.isOperationalState(this)) {
            dismissAllowingStateLoss()
        }
    }

    private fun initView() {
        // When the argument is missing, list stays null and size is 0, so no text is set. The
        // click listeners below are still attached.
        list = arguments?.getSerializable(KEY_LIST) as ArrayList<String>?
        val size = list?.size ?: 0
        if (null != binding && 0 != size) {
            // With one item, only first gets text. With two items, second is made visible and the
            // items fill first and second in order, so a list of "A" and "B" puts "A" on first and
            // "B" on second.
            when (size) {
                1 -> {
                    binding?.first?.text = list?.getOrNull(0)
                }
                2 -> {
                    binding?.second?.visibility = View.VISIBLE
                    binding?.first?.text = list?.getOrNull(0)
                    binding?.second?.text = list?.getOrNull(1)
                }
            }
        }
        // Dismissal is requested before the callback runs, so the caller gets the choice while the
        // sheet is already closing.
        binding?.first?.setOnClickListener {
            exit()
            mOnPrepared?.invoke(1)
        }
        binding?.second?.setOnClickListener {
            exit()
            mOnPrepared?.invoke(2)
        }

        // Closes the sheet without calling the callback.
        binding?.third?.setOnClickListener {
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
            binding = DialogButtonsBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    companion object {
        private const val KEY_LIST = "list"
        private val TAG = BottomSelectDialog::class.java.simpleName

        @JvmStatic
        fun newInstance(list: ArrayList<String>, onPrepared: ((action: Int) -> Unit?)?): BottomSelectDialog {
            val dialog = BottomSelectDialog()
            val bundle = Bundle()
            // The list goes into the arguments bundle, while the callback is set straight on the
            // instance.
            bundle.putSerializable(KEY_LIST, list)
            dialog.arguments = bundle
            dialog.setOnPreparedListener(onPrepared)
            return dialog
        }
    }
}

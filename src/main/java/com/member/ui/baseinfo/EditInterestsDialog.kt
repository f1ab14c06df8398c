/*
 * Shows a bottom sheet listing the string options passed to newInstance, pre-ticking each one that
 * appears in a comma separated current selection, and returns the ticked options through a
 * callback. newInstance stores the selection and options in the arguments Bundle, and onCreate
 * reads them back. onCreateView then builds the binding and calls initView, which turns them into
 * LabelData rows shared with EditLabelAdapter. Confirm collects the rows whose checked flag is set
 * and hands them to the callback before dismissing, while cancel only dismisses.
 */
package com.member.ui.baseinfo

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import com.core.common.bean.member.LabelData
import com.core.uikit.containers.BaseBottomDialogFragment
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.member.adapter.EditLabelAdapter
import com.member.databinding.DialogBottomListBinding
import app.media.FragmentBackHelper
import app.log.LoggerFactory
import res.WindowStyles
import router.Router

class EditInterestsDialog: BaseBottomDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every access goes through ?. so calls
     * outside that window do nothing.
     */
    private var _binding: DialogBottomListBinding? = null
    private var label: String? = null
    /**
     * The same LabelData objects go to EditLabelAdapter and are read by getCheckedLanguage, so
     * their checked flags are what confirm reports.
     */
    private val labels = arrayListOf<LabelData>()
    private var itemsData : ArrayList<String>? = null
    /**
     * Set only by newInstance and not saved in the arguments, so an instance the framework
     * re-creates from its arguments has no callback and confirm just dismisses.
     */
    private var callback: ((ArrayList<String>)->Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : BottomSheetDialog(requireContext(), theme) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                window?.setWindowAnimations(WindowStyles.dialogAnimation)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        // The sheet opens fully expanded, and with skipCollapsed a drag down hides it rather than
        // stopping at a collapsed height.
        dialog.behavior.apply {
            isFitToContents = false
            isHideable = true
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding = DialogBottomListBinding.inflate(inflater, container, false)
        Router.attach(this)
        initView()
        LoggerFactory.getLogger().e(TAG, "onCreateView")
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initView(){
        // Cleared first so a repeated onCreateView on the same instance does not append every
        // option twice.
        labels.clear()
        // The current selection arrives as a comma separated string
        val hashLabel = label?.split(",")

        // Matching is exact per piece: label "Music,Travel" with items [Music, Art] ticks Music
        // but not Art, and "Music, Travel" would not tick Travel because the space stays in the
        // piece. A null label leaves every row unticked, and a null item list gives an empty list.
        itemsData?.forEach {
            labels.add(LabelData(it, hashLabel?.contains(it) ?: false))
        }

        _binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        _binding?.recyclerView?.adapter = EditLabelAdapter(labels)
        _binding?.confirmButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The callback runs before the dismiss checks, so it fires even when the dismiss
                // is skipped.
                callback?.invoke(getCheckedLanguage())
                if (FragmentBackHelper.isOperationalState(this@EditInterestsDialog) && isAdded) {
                    dismissAllowingStateLoss()
                }
            }

        })
        _binding?.cancelButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (FragmentBackHelper.isOperationalState(this@EditInterestsDialog) && isAdded) {
                    dismissAllowingStateLoss()
                }
            }
        })
    }

    /**
     * Keeps the order of the items passed in, duplicates included; returns an empty list when
     * nothing is ticked.
     */
    private fun getCheckedLanguage(): ArrayList<String> {
        val languages = arrayListOf<String>()
        for (data in labels) {
            if (data.checked) {
                languages.add(data.label)
            }
        }
        return languages
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here in onCreate, which runs before onCreateView, so initView already has both
        // values.
        arguments?.let {
            label = it.getString(CURRENT_LABEL)
        }
        arguments?.let {
            itemsData = it.getStringArrayList(CURRENT_ITEMS)
        }
    }

    companion object {
        const val TAG = "EditInterestsDialog"
        const val CURRENT_LABEL = "current_label"
        const val CURRENT_ITEMS = "items_data"
        /**
         * Any of the three may be null; a null callback makes confirm only dismiss.
         */
        fun newInstance(label : String?, items : ArrayList<String>?,callback: ((ArrayList<String>)->Unit)?): EditInterestsDialog {
            val fragment = EditInterestsDialog()
            val args = Bundle()
            args.putString(CURRENT_LABEL, label)
            args.putStringArrayList(CURRENT_ITEMS, items)
            fragment.arguments = args
            fragment.callback = callback
            return fragment
        }
    }
}

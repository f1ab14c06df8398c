/*
 * Shows a tip dialog with a text and a button that closes it and runs a callback. newInstance puts
 * the text and type into the arguments and keeps the callback only in a field. onCreate reads the
 * arguments back, and onCreateView inflates the binding and wires it once.
 */
package com.member.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.core.uikit.containers.BaseDialogFragment
import com.member.common.databinding.StateTextBinding

class FreeCardTipDialog : BaseDialogFragment() {

    private var _binding: StateTextBinding? = null
    private var callback: (() -> Unit)? = null
    private var expCardText: String? = null
    private var expCardType: Int? = null

    companion object{
        private const val PARAMS_CARD_TEXT = "expCardCount"
        private const val PARAMS_CARD_TYPE = "expCardType"
        const val TAG = "FreeCardTipDialog"

        fun newInstance(text: String?, type: Int, callback: () -> Unit): FreeCardTipDialog {
            val freeCardTipDialog = FreeCardTipDialog()
            val bundle = Bundle()
            bundle.putString(PARAMS_CARD_TEXT, text)
            bundle.putInt(PARAMS_CARD_TYPE, type)
            freeCardTipDialog.arguments = bundle
            // The callback is not part of the arguments, so a fragment that is recreated from
            // saved state has no callback.
            freeCardTipDialog.callback = callback
            return freeCardTipDialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing text becomes an empty string.
        expCardText = arguments?.getString(PARAMS_CARD_TEXT) ?: ""
        expCardType = arguments?.getInt(PARAMS_CARD_TYPE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initView runs only when a new binding is inflated, so the text and listener are set once
        // per binding.
        if (_binding == null) {
            _binding = StateTextBinding.inflate(inflater, container, false)
            initView()
        }

        return _binding?.root
    }

    private fun initView(){
        _binding?.labelText?.text = if (expCardText.isNullOrEmpty()) "" else expCardText
        _binding?.stateText?.setOnClickListener {
            if (isAdded) {
                dismissAllowingStateLoss()
            }
            // The callback runs on every button tap, even when the fragment is not added and
            // dismissal is skipped.
            callback?.invoke()
        }
    }
}

/*
 * Shows a dialog with a title, content, an optional "next" tip and an optional coin image.
 * `create` puts the strings and the coin flag in the arguments and keeps the callback on the
 * instance; `onCreate` reads them back, with null strings becoming "". The confirm button
 * dismisses through `dismissAllowingStateLoss`, which this class overrides to report `true` to the
 * callback after the dialog is dismissed.
 */
package com.zaldanor.home.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.core.uikit.containers.BaseDialogFragment
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.zaldanor.home.databinding.GiveFreeCardBinding
import guard.FragmentGuard
import text.SafeTextUtils

class GiveFreeCardDialog : BaseDialogFragment() {
    private var _binding: GiveFreeCardBinding? = null
    /**
     * In the shown code it is only ever invoked with `true`, from `dismissAllowingStateLoss`.
     */
    private var callback: ((Boolean) -> Unit)? = null
    private var nextTip = ""
    private var title = ""
    private var content = ""
    /**
     * When true, the icon is switched to the coin image and the divider line is hidden.
     */
    private var isCoin = false

    companion object {
        const val TAG = "GiveFreeCardDialog"
        private const val PARAMS_NEXT_TIP = "nextTip"
        private const val PARAMS_TITLE = "title"
        private const val PARAMS_CONTENT = "content"
        private const val PARAMS_IS_COIN = "is_coin"
        /**
         * Any of the strings may be null; `onCreate` replaces null with "", so the views never
         * receive null.
         */
        fun create(
            nextTipStr: String?,
            title: String?,
            content: String?,
            isCoin: Boolean = false,
            callback: (Boolean) -> Unit
        ): GiveFreeCardDialog {
            val fragment = GiveFreeCardDialog()
            val bundle = Bundle()
            bundle.putString(PARAMS_NEXT_TIP, nextTipStr)
            bundle.putString(PARAMS_TITLE, title)
            bundle.putString(PARAMS_CONTENT, content)
            bundle.putBoolean(PARAMS_IS_COIN, isCoin)
            fragment.arguments = bundle
            fragment.callback = callback
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nextTip = arguments?.getString(PARAMS_NEXT_TIP) ?: ""
        title = arguments?.getString(PARAMS_TITLE) ?: ""
        content = arguments?.getString(PARAMS_CONTENT) ?: ""
        // A missing key reads as false, and the elvis operator covers the case where there is no
        // arguments bundle at all.
        isCoin = arguments?.getBoolean(PARAMS_IS_COIN) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is built once, so a later call reuses it without running `initView` again.
        if (_binding == null) {
            _binding = GiveFreeCardBinding.inflate(inflater, container, false)
            initView()
        }
        return _binding?.root
    }

    /**
     * Every call to this method, including the one from the confirm button, notifies the callback
     * after the superclass dismissal.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        callback?.invoke(true)
    }

    private fun initView() {
        _binding?.tvTitle?.text = title
        _binding?.tvContent?.text = content
        // The tap dismisses only while the fragment is attached and `FragmentGuard` allows it;
        // otherwise the tap does nothing.
        _binding?.btnConfirm?.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                if (isAdded && FragmentGuard.canDismiss(this@GiveFreeCardDialog)) {
                    dismissAllowingStateLoss()
                }
            }
        })
        // The tip view is made visible only for a non-empty tip; otherwise it keeps the visibility
        // set in the layout.
        if (!SafeTextUtils.isEmpty(nextTip)) {
            _binding?.tvNextTip?.visibility = View.VISIBLE
            _binding?.tvNextTip?.text = nextTip
        }

        // In the coin variant, the image resource replaces the one set in the layout.
        if (isCoin) {
            _binding?.ivCoin?.setImageResource(R.mipmap.ic_coin_3x)
            _binding?.viewLine?.visibility = View.GONE
        }
    }

}

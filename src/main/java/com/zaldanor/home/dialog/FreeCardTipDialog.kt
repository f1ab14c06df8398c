/*
 * Shows a confirm-only tip dialog about a card. `create` stores the text and type in the fragment
 * arguments and keeps the callback on the instance. `onCreate` reads the arguments back, and
 * `onCreateView` builds the view once and fills in the tip. Type 0 formats the text into an HTML
 * string resource and logs an exposure event on every resume; any other type shows the text as is.
 */
package com.zaldanor.home.dialog

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.core.uikit.containers.BaseDialogFragment
import com.zaldanor.home.databinding.FreeCardTipBinding
import analytics.AnalyticsEvent
import service.ServiceLocator
import app.analytics.AnalyticsTracker

class FreeCardTipDialog : BaseDialogFragment() {
    private var _binding: FreeCardTipBinding? = null
    /**
     * Held only on the instance, not in the arguments; the confirm button invokes it if it is set.
     */
    private var callback: (() -> Unit)? = null
    /**
     * 0 selects the HTML resource and the exposure event; any other value, or null when there are
     * no arguments, shows the plain text.
     */
    private var expCardType:Int? = null
    private var expCardText = ""

    companion object {
        const val TAG = "FreeCardTipDialog"
        private const val PARAMS_CARD_TEXT = "expCardCount"
        private const val PARAMS_CARD_TYPE = "expCardType"
        /**
         * The `expCardCount` value becomes the tip text: it is inserted into the resource for type
         * 0, or shown verbatim otherwise.
         */
        fun create(expCardCount: String?, expCardType:Int, callback: () -> Unit): FreeCardTipDialog {
            val fragment = FreeCardTipDialog()
            val bundle = Bundle()
            bundle.putString(PARAMS_CARD_TEXT, expCardCount)
            bundle.putInt(PARAMS_CARD_TYPE, expCardType)
            fragment.arguments = bundle
            fragment.callback = callback
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        expCardText = arguments?.getString(PARAMS_CARD_TEXT) ?: ""
        // A missing key defaults to 0, so the HTML branch is taken; only a null arguments bundle
        // leaves this null.
        expCardType = arguments?.getInt(PARAMS_CARD_TYPE,0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates once; a later call reuses the same binding and skips `initView`.
        if (_binding == null) {
            _binding = FreeCardTipBinding.inflate(inflater, container, false)
            initView()
        }
        return _binding?.root
    }

    private fun initView() {
        if (expCardType == 0){
            // `expCardText` is substituted into the resource first, and the whole result is then
            // parsed as HTML.
            _binding?.tvTip?.text = Html.fromHtml(context?.getString(R.string.text_free_card_tip,expCardText))
        } else{
            _binding?.tvTip?.text = expCardText
        }

        _binding?.tvConfirm?.setOnClickListener {
            // Dismisses only while attached, but the callback below runs either way.
            if (isAdded) {
                dismissAllowingStateLoss()
            }
            callback?.invoke()
        }

    }

    override fun onResume() {
        super.onResume()
        // Logged on each resume, so the event repeats if the dialog is paused and resumed.
        if (expCardType == 0){
            ServiceLocator.get(AnalyticsTracker::class.java)?.track(
                AnalyticsEvent("common_popup_expose")
                    .put("\$title", "home_page")
                    .put("title_cn", "首页")
                    .put("common_popup_position", "center")
                    .put("common_popup_type", "exp_cared_expire")
            )
        }

    }

}

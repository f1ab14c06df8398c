/*
 * Shows a full-screen dialog that reports a free-card grant or a coin grant. newInstance puts the
 * texts, mode flag, card event and coin count into arguments and stores the callback on the
 * instance. onCreate unpacks the arguments and onCreateView inflates the binding once.
 * onViewCreated then sizes the root to the screen and fills the views. Coin mode and card mode
 * show different layouts, and each call to dismissAllowingStateLoss reports true to the callback.
 */
package com.quararo.common.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.quararo.common.databinding.ListItemBinding
import app.media.FragmentBackHelper
import app.util.ScreenUtils
import com.core.common.event.EventFreeCardChanged
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.containers.BaseDialogFragment
import text.isNullLiteral

class GiveFreeCardDialog : BaseDialogFragment() {

    private var title = ""
    private var content = ""
    private var nextTip = ""
    /**
     * Set only by newInstance and never put into arguments, so it is null on an instance created
     * any other way.
     */
    private var callback: ((Boolean) -> Unit)? = null
    private var isCoin = false
    /**
     * Never null after onCreate: newInstance writes coinNum ?: 0 and getInt returns 0 for a
     * missing key, so a null count shows as x0.
     */
    private var coinNum: Int? = null
    private var cardEvent: EventFreeCardChanged? = null

    /**
     * Created on the first onCreateView and reused after that; every view access goes through it
     * with safe calls.
     */
    private var _binding: ListItemBinding? = null

    /**
     * Stretches the root's existing layout params to the screen's width and height; if there is no
     * activity or no layout params, nothing changes.
     */
    private fun initTheme() {
        _binding?.root?.layoutParams?.apply {
            activity?.let { width = ScreenUtils.getScreenWidth(it) }
        }
        _binding?.root?.layoutParams?.apply {
            activity?.let { height = ScreenUtils.getScreenHeight(it) }
        }
    }

    private fun initView() {

        _binding?.titleText?.text = title
        _binding?.statusText?.text = content
        _binding?.stateView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Dismisses only while the fragment is added and FragmentBackHelper reports it
                // operational; otherwise the tap does nothing.
                if (isAdded && FragmentBackHelper.instance.isOperationalState(this@GiveFreeCardDialog)) {
                    dismissAllowingStateLoss()
                }
            }
        })

        // countText is changed only in this case; otherwise it keeps the visibility set in the
        // layout.
        if (!nextTip.isNullLiteral()) {
            _binding?.countText?.isVisible = true
            _binding?.countText?.text = nextTip
        }
        // Coin mode shows leftLayout with the count, so coinNum 5 gives x5; card mode shows
        // contentLayout instead.
        if (isCoin) {
            _binding?.leftLayout?.isVisible = true
            _binding?.contentLayout?.isVisible = false
            coinNum?.let {
                _binding?.priceText?.text = "x$it"
            }
        } else {
            _binding?.leftLayout?.isVisible = false
            _binding?.contentLayout?.isVisible = true
            // Each row appears only when its count in the event is non-null, so with
            // exp_card_change_num 2 and no match count only headerLayout shows, reading x2.
            cardEvent?.exp_card_change_num?.let {
                _binding?.headerLayout?.isVisible = true
                _binding?.subtitleText?.text = "x$it"
            }
            cardEvent?.match_card_change_num?.let {
                _binding?.footerLayout?.isVisible = true
                _binding?.tagText?.text = "x$it"
            }
        }

    }

    /**
     * Reports true after dismissing, so the click handler and any other caller of this method
     * reach the callback the same way.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        callback?.invoke(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            nextTip = getString(PARAMS_NEXT_TIP) ?: ""
            title = getString(PARAMS_TITLE) ?: ""
            content = getString(PARAMS_CONTENT) ?: ""
            isCoin = getBoolean(PARAMS_IS_COIN)
            // Cast to a nullable type, so a missing card event yields null and card mode shows
            // neither count row.
            cardEvent = getSerializable(PARAMS_CARD_EVENT) as EventFreeCardChanged?
            coinNum = getInt(PARAMS_COIN_NUM)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Reuses the binding if one exists, so each call returns the same root view.
        if (_binding == null) {
            _binding = ListItemBinding.inflate(inflater, container, false)
        }
        return _binding?.root
    }

    /**
     * initTheme runs before initView, and both depend on the binding made in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTheme()
        initView()
    }

    companion object {
        const val TAG = "GiveFreeCardDialog"

        /**
         * These keys are shared by newInstance and onCreate, and each pair must use the same key
         * for a value to arrive.
         */
        private const val PARAMS_NEXT_TIP = "nextTip"
        private const val PARAMS_TITLE = "title"
        private const val PARAMS_CONTENT = "content"
        private const val PARAMS_IS_COIN = "is_coin"
        private const val PARAMS_CARD_EVENT = "card_event"
        private const val PARAMS_COIN_NUM = "coin_num"

        fun newInstance(
            nextTip: String?,
            title: String?,
            content: String?,
            isCoin: Boolean = false,
            cardEvent: EventFreeCardChanged? = null,
            coinNum: Int? = null,
            callback: (Boolean) -> Unit
        ): GiveFreeCardDialog {
            val freeCardDialog = GiveFreeCardDialog()
            val bundle = Bundle()
            bundle.putString(PARAMS_NEXT_TIP, nextTip)
            bundle.putString(PARAMS_TITLE, title)
            bundle.putString(PARAMS_CONTENT, content)
            bundle.putBoolean(PARAMS_IS_COIN, isCoin)
            bundle.putSerializable(PARAMS_CARD_EVENT, cardEvent)
            bundle.putInt(PARAMS_COIN_NUM, coinNum ?: 0)
            freeCardDialog.arguments = bundle
            freeCardDialog.callback = callback
            return freeCardDialog
        }
    }
}

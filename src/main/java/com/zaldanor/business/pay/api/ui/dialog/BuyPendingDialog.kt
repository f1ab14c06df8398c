/*
 * Shows an order-processing dialog with a contact-service action and a wait action, both reported
 * as click events with the title from the arguments. Contact service dismisses, runs the jump
 * callback and opens the customer-service conversation. Wait dismisses and opens a help page only
 * on its first use ever, tracked by a persisted flag. Between onCreateView and onDestroyView the
 * dialog listens on the event bus and closes itself when EventClosePendingDialog arrives, and each
 * resume reports an exposure.
 */
package com.zaldanor.business.pay.api.ui.dialog

import app.analysis.BaseAnalysisSdk
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.event.EventBusHelper
import com.core.common.event.home.EventClosePendingDialog
import com.core.uikit.containers.BaseDialogFragment
import appconfig.AppConfig
import app.ui.binding.ItemSummaryBinding
import eventbus.EventSubscribe
import org.greenrobot.eventbus.ThreadMode
import router.Router
import app.analytics.SensorsTracker
import app.payment.PayTracker
import storage.ConfigStore
import analytics.AnalyticsEvent

class BuyPendingDialog : BaseDialogFragment() {
    private var binding: ItemSummaryBinding? = null
    private var jumpCallback: (() -> Unit)? = null
    private var title: String? = null

    private fun initData() {
        // Falls back to an empty title only when the key is absent; a null title stored by
        // newInstance stays null.
        title = arguments?.getString(PARAMS_TITLE, "")
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        //联系客服
        binding?.firstText?.setOnClickListener {
            // The dismiss is skipped when the fragment is not attached, but the callback,
            // navigation and tracking still run.
            if (isAdded) {
                dismissAllowingStateLoss()
            }
            jumpCallback?.invoke()
            Router.navigate("/msg/conversation/customer_server")
            BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(
                AnalyticsEvent("AppClickEvent")
                    .putString("element_content_cn", "联系客服")
                    .putString("title_cn", title)
                    .putString("common_popup_type", "order_proccessing")
            )
        }
        //再等等
        binding?.secondText?.setOnClickListener {
            if (isAdded) {
                dismissAllowingStateLoss()
            }
            // The flag defaults to true and is set false before the page opens, so later wait taps
            // only dismiss and report the click.
            val isWaitFirst = ConfigStore.instance.getBoolean(WAIT_IS_FIRST, true)
            if (isWaitFirst) {
                ConfigStore.instance.putBoolean(WAIT_IS_FIRST, false)
                // A help URL that already has a query gets "&", otherwise "?", so "help?a=1"
                // becomes "help?a=1&__t=...&isFirst=true".
                val behindParam = if (AppConfig.getCurrentConfig().payConstant.helpH5.contains("?")) {
                    "&"
                } else {
                    "?"
                }
                val waitUrl =
                    "${AppConfig.getCurrentConfig().payConstant.helpH5}${behindParam}__t=${System.currentTimeMillis()}&isFirst=$isWaitFirst"
                jumpCallback?.invoke()
                Router.open(
                    "/webview",
                    "url" to waitUrl
                )
            }
            BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(
                AnalyticsEvent("AppClickEvent")
                    .putString("element_content_cn", "再等等")
                    .putString("title_cn", title)
                    .putString("common_popup_type", "order_proccessing")
            )
        }
    }


    /**
     * Delivered on the main thread and only while registered, so a dialog without a view ignores
     * the event.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun closeEvent(event: EventClosePendingDialog) {
        if (this.isAdded) {
            this.dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered with each view and unregistered in onDestroyView.
        EventBusHelper.register(this)
        // The binding is rebuilt only after onDestroyView clears it, so the listeners and title
        // are set once per view.
        if (binding == null) {
            binding = ItemSummaryBinding.inflate(inflater)
            initData()
            initView()
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
        binding = null
    }

    /**
     * Runs on every resume, so returning to the dialog reports the exposure again.
     */
    override fun onResume() {
        super.onResume()
        PayTracker.trackCommonPopupExpose("center", "order_proccessing")
    }

    companion object {
        const val PARAMS_TITLE = "params_title"
        const val WAIT_IS_FIRST = "wait_is_first"

        /**
         * The title goes into the arguments, while the callback is only held in a field of this
         * instance.
         */
        fun newInstance(title: String?, jCallback: (() -> Unit)?): BuyPendingDialog {
            return BuyPendingDialog().apply {
                jumpCallback = jCallback
                arguments = Bundle().apply {
                    putString(PARAMS_TITLE, title)
                }
            }

        }


    }


}

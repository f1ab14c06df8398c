/*
 * Shows a prompt whose title and two button labels come from the arguments, and logs an exposure
 * event each time it resumes. The confirm button closes the dialog, posts an event to close the
 * say-hi dialog, and opens the configured task page in the web view with a timestamp parameter
 * added. The cancel button only closes. Both buttons log a click. Analytics go through the
 * AnalyticsTracker from ServiceLocator and are skipped when none is registered.
 */
package com.zaldanor.home.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.core.common.event.EventCloseSayHiDialog
import com.core.uikit.containers.BaseDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import app.analytics.AnalyticsTracker
import config.ConfigCenter
import com.zaldanor.home.databinding.DialogDoingTaskBinding
import app.event.EventBusHelper
import guard.FragmentGuard
import router.Router as RouteNavigator
import service.ServiceLocator
import analytics.AnalyticsEvent

class DoingTaskDialog : BaseDialogFragment(){

    private var title: String? = null

    private var ok: String? = null

    private var cancel: String? = null

    private var _binding: DialogDoingTaskBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or keys become empty strings, so the views never get null text.
        title = arguments?.getString(PARAMS_TITLE) ?: ""
        ok = arguments?.getString(PARAMS_OK) ?: ""
        cancel = arguments?.getString(PARAMS_CANCEL) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept after the first inflation, so later calls return the same root
        // without setting the listeners again.
        if (_binding == null) {
            _binding = DialogDoingTaskBinding.inflate(inflater, container, false)
            initView()
        }
        return _binding?.root
    }

    private fun initView() {
        _binding?.tvTitle?.text = title
        _binding?.btnOk?.text = ok
        _binding?.tvCancel?.text = cancel
        _binding?.apply {
            btnOk?.setOnClickListener { v: View? ->
                closeDialog()
                EventBusHelper.post(EventCloseSayHiDialog())
                val url = ConfigCenter.instance().appConfig().taskUrl()
                val hasQuery = ConfigCenter.instance().appConfig().taskUrl().contains("?")
                // A task URL that already holds a query gets &__t=, otherwise ?__t=. For example,
                // a URL ending in /task becomes /task?__t= plus the current milliseconds, so each
                // open gets a distinct URL.
                val ts = if (hasQuery) "&" else "?"
                val actualUrl = "$url${ts}__t=" + System.currentTimeMillis()
                // Opens the web view route without a title bar and passes the built URL.
                RouteNavigator.navigate("/webview", "no_title" to true, "url" to actualUrl)
                // Logged as the to_earn_coins element under the same popup type that onResume
                // reports.
                ServiceLocator.get<AnalyticsTracker>(
                    AnalyticsTracker::class.java
                )?.let { analyticsTracker: AnalyticsTracker ->
                    analyticsTracker.track(
                        AnalyticsEvent("AppClickEvent")
                            .put("\$title", "female_list_page")
                            .put("title_cn", "女用户列表")
                            .put("\$element_content", "to_earn_coins")
                            .put("element_content_cn", "赚金币")
                            .put("common_popup_type", "to_earn_coins")
                    )
                }
                // The auto-track click hook runs after the handler's own work.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            tvCancel?.setOnClickListener { v: View? ->
                closeDialog()
                // Same event shape as the confirm click, with cancel as the element content.
                ServiceLocator.get<AnalyticsTracker>(
                    AnalyticsTracker::class.java
                )?.let { analyticsTracker: AnalyticsTracker ->
                    analyticsTracker.track(
                        AnalyticsEvent("AppClickEvent")
                            .put("\$title", "female_list_page")
                            .put("title_cn", "女用户列表")
                            .put("\$element_content", "cancel")
                            .put("element_content_cn", "取消")
                            .put("common_popup_type", "to_earn_coins")
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    private fun closeDialog() {
        // Dismisses only while attached and alive; allowing state loss keeps a tap after state is
        // saved from throwing.
        if (isAdded && FragmentGuard.isAlive(this)) dismissAllowingStateLoss()
    }

    companion object {
        private const val PARAMS_TITLE = "title"

        private const val PARAMS_OK = "ok"

        private const val PARAMS_CANCEL = "cancel"
    }

    override fun onResume() {
        // Runs on every resume, so returning to the dialog logs another exposure.
        super.onResume()
        ServiceLocator.get<AnalyticsTracker>(
            AnalyticsTracker::class.java
        )?.let { analyticsTracker: AnalyticsTracker ->
            analyticsTracker.track(
                AnalyticsEvent("common_popup_expose")
                    .put("\$title", "female_list_page")
                    .put("title_cn", "女用户列表")
                    .put("common_popup_position", "center")
                    .put("common_popup_type", "to_earn_coins")
                    .put("common_popup_refer_event", "cancel_pay")
            )
        }
    }
}

/*
 * Shows a web page in a bottom-anchored dialog built on AgentWeb, and loads a locally stored copy
 * of the page instead of the remote URL when one exists. Router injection fills url before
 * initView builds the web view, and initView runs once per binding. A custom WebViewClient handles
 * the loading indicator, load tracking, renderer loss and handing non-http schemes to other apps.
 * Events received between onCreate and onDestroy either reach the page through the JS bridge or
 * dismiss the dialog, and the pause, resume and destroy callbacks are forwarded to the AgentWeb
 * instance.
 */
package com.quararo.webview.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.constraintlayout.widget.ConstraintLayout

import app.game.bridge.WebJsBridge
import com.core.common.event.EventCallJs
import com.core.common.event.EventH5DialogDisMiss
import com.core.common.event.EventWebViewDialogClose
import com.core.common.event.home.EventRefreshLivingBroadCast
import com.core.common.utils.AppContextHolder
import com.core.uikit.containers.LiveBaseBottomDialogFragment
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.NestedScrollAgentWebView
import com.just.agentweb.WebViewClient

import com.quararo.webview.databinding.PartyLiveWebBinding

import app.event.EventBusHelper

import app.h5.H5ResManager

import java.io.File

import navigation.DefaultNavigator

import org.greenrobot.eventbus.ThreadMode

import app.resources.CurrentPageHolder

import router.Router

import eventbus.EventSubscribe

import app.util.ContextUtils

import app.webview.WebViewLauncher

open class NorviTraWebDialogFragment : LiveBaseBottomDialogFragment() {

    var url: String? = null

    var isWriteBg: Boolean? = null

    private var mAgentWeb: AgentWeb? = null
    private var agentInterface: WebJsBridge? = null
    /**
     * Holds each URL reported by onPageStarted, and may hold null. onPageFinished reports timing
     * only for URLs found here, so a finish with no matching start is not tracked.
     */
    val mUrlSet = mutableSetOf<String?>()

    init {
        // Dragging and swipe-hiding are turned off at construction, before any view exists.
        setDraggable(false)
        setHideable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This pairs with the unregister in onDestroy. An event that arrives before initView has
        // run finds agentInterface null, so the call is skipped.
        EventBusHelper.register(this)
    }

    private var isSet = false
    override fun onStart() {
        // The isSet guard applies the window styling on the first onStart only, not again after a
        // stop and restart.
        if (!isSet) {
            isSet = true
            // Bottom gravity, no background drawable, zero dim and no decor padding leave only the
            // content visible, with the screen behind it not dimmed.
            dialog?.window?.attributes?.gravity = Gravity.BOTTOM
            dialog?.window?.setBackgroundDrawable(null)
            dialog?.window?.setDimAmount(0f)
            dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        }
        super.onStart()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection has to run before initView, because initView reads url and the ratio parameter
        // taken from it.
        Router.inject(this)
        // The view is inflated and the web view built only while binding is null, so a repeated
        // onCreateView returns the existing root.
        if (binding == null) {
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            binding = PartyLiveWebBinding.inflate(layoutInflater)
            initView()
        }
        return binding?.root
    }

    private var binding: PartyLiveWebBinding? = null

    private fun initView() {
        // For "...?ratio=3:4" the ratio is "3:4". If parsing throws, ratio is null and the layout
        // keeps its default size.
        val ratio = try {
            Uri.parse(url)?.getQueryParameter("ratio")
        } catch (e: Exception) {
            null
        }
        var isLocalFile = false
        if (H5ResManager.isSwitchOn()) {
            // Load the locally stored copy of the page when it exists
            val relativeUrl = url?.takeIf { it.contains("/webview") }
                ?.let { "${H5ResManager.getResDir()}/dist" + it.substringAfter("/webview") } ?: ""
            val path = relativeUrl.substringBefore("?")
            if (File(path).exists()) {
                this.url = "file:///$relativeUrl"
                isLocalFile = true
            }
        }
        mAgentWeb = binding?.run loading@{
            ratio?.let {
                try {
                    val lp = webContainer.layoutParams as ConstraintLayout.LayoutParams
                    // The "h," prefix makes ConstraintLayout derive height from width. For "3:4"
                    // and a width of 300 px, the height is 400 px. Both views get the same ratio,
                    // and a malformed value throws and is ignored.
                    lp.dimensionRatio = "h,$it"
                    webContainer.requestLayout()

                    val ratioLp = ratioView.layoutParams as ConstraintLayout.LayoutParams
                    ratioLp.dimensionRatio = "h,$it"
                    ratioView.requestLayout()
                } catch (e: Exception) {
                }
            }
            if (!isLocalFile) {
                loading.show()
            }
            // The builder runs inside binding.run, so webContainer, loading and backgroundView
            // refer to the binding's views. The value returned by go(url) becomes mAgentWeb.
            AgentWeb.with(this@NorviTraWebDialogFragment)
                .setAgentWebParent(webContainer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebViewClient(object : WebViewClient() {
                    // These timestamps are shared across loads. Each onPageStarted overwrites the
                    // start time, so the timing that gets reported belongs to the most recently
                    // started page.
                    var pageStartTime: Long = 0
                    var pageFinishTime: Long = 0

                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        if (!isLocalFile) {
                            loading.hide()
                        }
                        backgroundView.setBackgroundColor(Color.TRANSPARENT)
                        pageFinishTime = System.currentTimeMillis()
                        if (mUrlSet.contains(url)) {
                            WebViewLauncher.trackLoadUrl(
                                "half_screen",
                                url,
                                pageStartTime,
                                pageFinishTime
                            )
                        }
                    }

                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        if (!isLocalFile) {
                            loading.show()
                        }
                        pageStartTime = System.currentTimeMillis()
                        mUrlSet.add(url)
                        WebViewLauncher.trackLoadUrl("half_screen_started", url)
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        super.onReceivedError(view, request, error)
                        // The indicator is hidden whether or not the page is a local file. For
                        // local files it was never shown.
                        loading.hide()
                    }

                    override fun onRenderProcessGone(
                        view: WebView?,
                        detail: RenderProcessGoneDetail?
                    ): Boolean {
                        // RenderProcessGoneDetail exists only from API 26. There, a crashed
                        // renderer is reloaded and the method returns true, while any other loss
                        // goes to super. Below API 26 it always reloads and returns true. Here url
                        // is the fragment's field, which may already be the local file URL.
                        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            WebViewLauncher.trackLoadUrl("half_screen_gone", "$url --didCrash = ${detail?.didCrash()}")
                            if (detail?.didCrash() == true) {
                                view?.reload()
                                true
                            } else {
                                super.onRenderProcessGone(view, detail)
                            }
                        } else {
                            WebViewLauncher.trackLoadUrl("half_screen_gone", url)
                            view?.reload()
                            true
                        }
                    }

                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        // Only this request-based overload tracks the URL; the string overload
                        // below only checks the scheme.
                        val urlString = request?.url?.toString()
                        WebViewLauncher.trackLoadUrl("half_screen", urlString)
                        if (handleScheme(urlString)) {
                            return true
                        }
                        return super.shouldOverrideUrlLoading(view, request)
                    }

                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                        if (handleScheme(url)) {
                            return true
                        }
                        return super.shouldOverrideUrlLoading(view, url)
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK) // 打开其他应用时，弹窗咨询用户是否前往其他应用
                .isInterceptUnkownUrl(false)
                .setWebView(NestedScrollAgentWebView(context))
                .createAgentWeb()
                .ready()
                .go(url)
        }
        agentInterface = WebJsBridge(this, mAgentWeb)
        // The page sees this bridge under the name "Mi". It is a separate WebJsBridge instance
        // from agentInterface, which is the one the event handlers call.
        mAgentWeb?.jsInterfaceHolder?.addJavaObject("Mi", WebJsBridge(this, mAgentWeb))
        // Both the WebView and its parent layout get a transparent background.
        mAgentWeb?.webCreator?.webView?.run {
            setBackgroundColor(0); //设置背景
            setBackgroundColor(0)
        }
        mAgentWeb?.webCreator?.webParentLayout?.run {
            setBackgroundColor(0); //设置背景
            setBackgroundColor(0)
        }
        setOnBackListener {
            // The guard skips back handling when the context is not valid or the fragment is not
            // attached.
            if (!ContextUtils.isValid(this) || !isAdded) {
                return@setOnBackListener
            }
            // Back first moves through the web view's history. Only when there is nothing left to
            // go back to is the back stack cleared and the dialog dismissed.
            if (mAgentWeb?.back() == false) {
                DefaultNavigator.clearBackStack()
                dismissAllowingStateLoss()
            }
        }
    }

    private fun handleScheme(url: String?): Boolean {
        // A non-null URL that starts with neither "http" nor "file", such as "tel:123", goes to an
        // ACTION_VIEW intent and returns true, so the WebView does not load it. It returns true
        // even when no activity can open it; the exception is swallowed and printed only in debug
        // builds. A null URL returns false.
        if (url != null && !url.startsWith("http") && !url.startsWith("file")) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                startActivity(intent)
            } catch (e: Exception) {
                if (AgentWebConfig.DEBUG) {
                    e.printStackTrace()
                }
            }
            return true
        } else {
            return false
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun customEvent(cast: EventRefreshLivingBroadCast?) {
        // The event's JSON is forwarded to the page. A null event passes null.
        agentInterface?.broadCastClient(cast?.json)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun quickCallJs(event: EventCallJs) {
        agentInterface?.quickCallJs(event.methodName)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun disDialog(event: EventH5DialogDisMiss) {
        // Dismissal happens only while the fragment is attached.
        if(isAdded) dismissAllowingStateLoss()
    }

    override fun onDestroy() {
        // The WebView is torn down first. Then the close event is posted and the close time
        // recorded, and unregistering follows so that no more events reach the bridge.
        mAgentWeb?.webLifeCycle?.onDestroy()
        EventBusHelper.post(EventWebViewDialogClose())
        AppContextHolder.setWebDialogCloseTime(System.currentTimeMillis())
        EventBusHelper.unregister(this)
        CurrentPageHolder.setCurrentPage(null)
        super.onDestroy()
    }

    override fun onPause() {
        mAgentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }
}

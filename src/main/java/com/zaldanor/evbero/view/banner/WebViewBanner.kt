/*
 * Shows a web page as a banner that ignores touches, inside this FrameLayout. initData loads each
 * new URL once. When H5 resources are switched on and a matching local file exists, it loads that
 * file instead. It then builds a fresh AgentWeb under the visible fragment and exposes a
 * WebJsBridge to page script as "Mi". While the view is attached to a window, each
 * EventRefreshLivingBroadCast is passed to that bridge.
 */
package com.zaldanor.evbero.view.banner

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.core.common.event.home.EventRefreshLivingBroadCast
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient

import app.game.bridge.WebJsBridge

import eventbus.EventSubscribe

import java.io.File

import navigation.DefaultNavigator

import org.greenrobot.eventbus.ThreadMode

import app.h5.H5ResManager

import app.event.EventBusHelper

class WebViewBanner : FrameLayout {


    var pageUrl: String? = null
    var lastUrl: String? = null
    private var mAgentWeb: AgentWeb? = null
    private var agentInterface: WebJsBridge? = null

    /**
     * Returning false without calling super means no touch reaches the web view, so the page can't
     * be tapped or scrolled.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }


    /**
     * Every constructor puts the view on a software layer.
     */
    constructor(context: Context) : super(context) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    fun initData(url: String) {
        // The same URL is never loaded twice. lastUrl is recorded before the fragment check, so
        // a call that returns early is not retried for that URL.
        if (lastUrl == url) return
        lastUrl = url
        pageUrl = url

        // 本地已有H5资源时改用本地文件
        if (H5ResManager.isSwitchOn()) {
            // For example, "/webview/a.html?x=1" with resource directory "/r" becomes
            // "/r/dist/a.html?x=1".
            val target =
                if (this.pageUrl == null) ""
                else this.pageUrl!!.replace(
                    "/webview", H5ResManager.getResDir() + "/dist"
                )
            val urlPrefix = target.substringBefore("?")
            if (File(urlPrefix).exists()) {
                pageUrl = "file:///$target"
            }
        }

        // Without a visible fragment nothing is loaded, and pageUrl keeps the rewritten value.
        val fragment = DefaultNavigator.getVisibleFragment() ?: return
        // The earlier page's web view is destroyed and removed before the new one takes its place.
        destroy()
        removeAllViews()
        mAgentWeb = AgentWeb.with(fragment)
                .setAgentWebParent(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK) //打开其他应用时，弹窗咨询用户是否前往其他应用
                .isInterceptUnkownUrl(false) //不拦截找不到相关页面的Url
                .createAgentWeb()
                .ready()
                .go(pageUrl)
        // The bridge is tied to this fragment and AgentWeb, and customEvent forwards broadcasts to
        // it; before the first successful load it is null and broadcasts are dropped.
        agentInterface = WebJsBridge(fragment, mAgentWeb)
        mAgentWeb?.jsInterfaceHolder?.addJavaObject("Mi", agentInterface)
        mAgentWeb?.webCreator?.webView?.setBackgroundColor(Color.TRANSPARENT)
        mAgentWeb?.webCreator?.webView?.setBackgroundColor(Color.TRANSPARENT)
        mAgentWeb?.webCreator?.webParentLayout?.setBackgroundColor(Color.TRANSPARENT)
        mAgentWeb?.webCreator?.webParentLayout?.setBackgroundColor(Color.TRANSPARENT)

    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with attach and detach, so broadcasts arrive only while the view
        // is on screen.
        EventBusHelper.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusHelper.unregister(this)
    }


    /**
     * This only ends the web view's lifecycle; the views stay until initData removes them.
     */
    fun destroy() {
        mAgentWeb?.webLifeCycle?.onDestroy()
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun customEvent(event: EventRefreshLivingBroadCast?) {
        // A null event passes a null json through to the bridge.
        agentInterface?.broadCastClient(event?.json)
    }

}

/*
 * Exposes @JavascriptInterface methods so page JavaScript can trigger app navigation, intents,
 * event-bus posts, or callbacks into the page. Each method takes plain strings, often JSON or the
 * name of a JS function, and then does one of three things: routes through Router or
 * DefaultNavigator, posts an event through EventBusHelper for other components, or answers by
 * calling the named JS function through agentWeb's jsAccessEntrace. The constructor's fragment and
 * agentWeb are the only shared state. WebView invokes these methods on its own bridge thread
 * rather than the UI thread. Many methods are open so subclasses can replace them.
 */
package app.game.bridge

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.JavascriptInterface
import androidx.fragment.app.Fragment
import app.navigation.AppLinkType
import com.ralnevan.core.ApmService
import com.core.common.bean.commom.WebViewRouteBean
import com.core.common.bean.member.PartyInfo
import com.core.common.event.Event3bdffc7aecbf510f
import com.core.common.event.Event72a02b6354631250
import com.core.common.event.Event960711a0d164a626
import com.core.common.event.EventH5DialogDisMiss
import com.core.common.event.EventH5OpenOtherRoom
import com.core.common.event.live.EventOpenGiftPanel
import com.core.common.event.live.EventOpenUserInfo
import com.core.common.event.live.EventPlayAudio
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.quararo.webview.bean.ClientInfo
import com.quararo.webview.bean.GameJsInfo
import com.quararo.webview.bean.OpenUserInfo
import com.just.agentweb.AgentWeb
import app.deeplink.DeepLinkHandler
import app.event.EventBusHelper
import navigation.DefaultNavigator
import app.network.NetworkManager
import org.json.JSONObject
import resources.R
import router.Router
import storage.ConfigStore
import taskqueue.MainThread
import text.isNullLiteral
import app.util.ContextUtils
import app.util.CryptoUtil
import app.util.JsonUtils
import app.webview.WebViewLauncher
import app.webview.WebViewLog

/**
 * Both constructor arguments are nullable, and every use goes through a null check or safe call,
 * so a missing fragment or agentWeb turns the affected call into a no-op.
 */
open class WebJsBridge(private val fragment: Fragment?, private val agentWeb: AgentWeb?) {

    @JavascriptInterface
    fun goBack() {
        WebViewLog.logger().e(CLASS_NAME, "goBack ::")
        // Navigates back only while the fragment exists, is active per ContextUtils, and is
        // attached, so a call arriving after the page is torn down is ignored.
        if (fragment != null && ContextUtils.isActive(fragment) && fragment.isAdded) {
            DefaultNavigator.goBack()
        }
    }

    @JavascriptInterface
    open fun goLogoutAccount() {
        WebViewLog.logger().e(CLASS_NAME, "goLogoutAccount :: logoutReason")
        Router.navigate("/settings/auditStatus")
    }

    @JavascriptInterface
    fun getAuthorizationToken() {
        WebViewLog.logger().e(CLASS_NAME, "getAuthorizationToken :: ")
    }

    @JavascriptInterface
    open fun refreshData(funcName: String?) {
        agentWeb?.jsAccessEntrace?.quickCallJs(funcName)
    }

    @JavascriptInterface
    fun shareApp(content: String?) {
        // Type 1 shares the content to WhatsApp and type 2 to Messenger; a null parse result or
        // any other type does nothing.
        val gameJsInfo = JsonUtils.fromJson(content, GameJsInfo::class.java)
        when (gameJsInfo?.type) {
            1 -> DeepLinkHandler.shareToWhatsApp(fragment?.activity, gameJsInfo.content)
            2 -> DeepLinkHandler.shareToMessenger(fragment?.activity, gameJsInfo.content)
        }
    }

    @JavascriptInterface
    open fun quickCallJs(funcName: String?) {
        agentWeb?.jsAccessEntrace?.quickCallJs(funcName)
    }

    @JavascriptInterface
    fun broadCastClient(funcName: String?) {
        // Here the argument is not called; it is passed as data to the page's own broadCastClient
        // function.
        agentWeb?.jsAccessEntrace?.quickCallJs("broadCastClient", funcName)
    }

    @JavascriptInterface
    fun getClientInfo(): String {
        WebViewLog.logger().e(CLASS_NAME, "getClientInfo ::")
        val clientInfo = ClientInfo()
        if (WebViewLauncher.config.isDebug) {
            WebViewLog.logger().e(CLASS_NAME, "getClientInfo:: ${JsonUtils.toJson(clientInfo)}")
        }
        return JsonUtils.toJson(clientInfo)
    }

    @JavascriptInterface
    fun openSystemBrowser(url: String?) {
        WebViewLog.logger().e(CLASS_NAME, "openSystemBrowser :: url = $url")
        url?.let {
            try {
                val intent = Intent()
                // The new-task flag is set because the intent may start outside the fragment's
                // task; if startActivity throws, for example when nothing handles the URI, a
                // generic error toast is shown instead.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(it)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                fragment?.startActivity(intent)
            } catch (e: Exception) {
                ToastUtils.showText(fragment?.getString(R.string.str_error))
            }
        }
    }

    @JavascriptInterface
    fun playAudio(fileName: String?) {
        WebViewLog.logger().e(CLASS_NAME, "playAudio :: fileName = $fileName")
        // The event is skipped when isNullLiteral flags the name; otherwise the file name goes
        // unchanged to EventPlayAudio subscribers.
        if (!fileName.isNullLiteral()) {
            EventBusHelper.post(EventPlayAudio(fileName))
        }
    }

    @JavascriptInterface
    fun clearShowDialog() {
        WebViewLog.logger().e(CLASS_NAME, "clearShowDialog ::")
        if (fragment != null && ContextUtils.isActive(fragment) && fragment.isAdded) {
            // Uses the same attached-fragment guard as goBack but pops up the navigation stack
            // instead.
            DefaultNavigator.navigateUp()
        }
    }

    @JavascriptInterface
    open fun web_72a02b6354631250(data: String?) {
        WebViewLog.logger().e(CLASS_NAME, "web_72a02b6354631250 :: data = $data")
        // Forwards the raw string, unparsed, to event-bus subscribers.
        EventBusHelper.post(Event72a02b6354631250(data))
    }

    @JavascriptInterface
    open fun web_3bdffc7aecbf510f() {
        WebViewLog.logger().e(CLASS_NAME, "web_3bdffc7aecbf510f ::")
        EventBusHelper.post(Event3bdffc7aecbf510f())
    }

    @JavascriptInterface
    open fun web_960711a0d164a626() {
        WebViewLog.logger().e(CLASS_NAME, "web_960711a0d164a626 ::")
        EventBusHelper.post(Event960711a0d164a626())
    }

    //前往首页
    @JavascriptInterface
    open fun web_anchorTaskGo() {
        WebViewLog.logger().e(CLASS_NAME, "web_anchorTaskGo :: ")
        // Opens the home route with tab_tag set to partyList.
        Router.navigateWithParams("/home", "tab_tag" to "partyList")
    }

    @JavascriptInterface
    fun web_open_page(data: String?) {
        // Malformed input makes the JSONObject constructor throw, and nothing in this method
        // catches it.
        val jsonObject = JSONObject(data)
        val noTitle = jsonObject.optBoolean("noTitle", false)
        val route = jsonObject.optString("href")
        if (!TextUtils.isEmpty(route)) {
            // Only absolute web links open, in the in-app /webview route with the noTitle flag. A
            // relative href is ignored, and any https link already matches the http prefix test.
            if (route.startsWith("http") || route.startsWith("https")) {
                Router.navigateWithParams("/webview", "url" to route, "no_title" to noTitle)
            }
        }
    }

    @JavascriptInterface
    fun web_openurl(url: String) {
        WebViewLog.logger().e(CLASS_NAME, "web_openurl :: url = $url")
        // Unlike openSystemBrowser, no new-task flag is set, and failures are only printed rather
        // than shown to the user.
        if (TextUtils.isEmpty(url)) return
        try {
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(url)
                addCategory(Intent.CATEGORY_BROWSABLE)
            }
            fragment?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun web_getAuthInfo(funcName: String?) {
        WebViewLog.logger().e(CLASS_NAME, "web_getAuthInfo :: funName = $funcName")
        // Replies by calling funcName with the value of NetworkManager.getOaid() as its single
        // argument.
        agentWeb?.jsAccessEntrace?.quickCallJs(funcName, NetworkManager.getOaid())
    }

    @JavascriptInterface
    fun web_getUserInfo(data: String?) {
        WebViewLog.logger().e(CLASS_NAME, "web_getUserInfo :: data = $data")
        val userInfo = ClientInfo()
        if (WebViewLauncher.config.isDebug) {
            WebViewLog.logger().e(CLASS_NAME, "getClientInfo:: ${JsonUtils.toJson(userInfo)}")
        }
        // Here data is the callback function name, and the serialized ClientInfo is passed to it
        // as the argument.
        agentWeb?.jsAccessEntrace?.quickCallJs(data, JsonUtils.toJson(userInfo))
    }

    @JavascriptInterface
    open fun getSensorsProperties(funName: String?) {
        WebViewLog.logger().e(CLASS_NAME, "getSensorsProperties :: funName = $funName")
        // The reply always has both fields set to empty strings, whatever page made the call.
        val getClientInfo = JSONObject()
        getClientInfo.put("lastTitle", "")
        getClientInfo.put("lastUrl", "")
        agentWeb?.jsAccessEntrace?.quickCallJs(funName, getClientInfo.toString())
    }

    @JavascriptInterface
    open fun web_openRoom(data: String?) {
        WebViewLog.logger().e(CLASS_NAME, "web_openRoom :: data = $data")
        data?.let {
            val jsonObject = JSONObject(it)
            val liveId = jsonObject.optInt("live_id")
            val roomId = jsonObject.optInt("room_id")
            val roomMode = jsonObject.optInt("mode")
            val source = jsonObject.optInt("source")
            val operateType = jsonObject.optString("operate_type")
            // Missing keys read as 0 through optInt. Source 15 opens the live route directly,
            // tagged h5_out_room. Any other source, including a missing one, is packed into a
            // PartyInfo tagged h5_in_room and posted as EventH5OpenOtherRoom. For example, source
            // 3 with room_id 42 becomes a posted bean and causes no navigation.
            if (source == 15) {
                Router.navigateWithParams("/evbeRo/live", "live_id" to liveId, "room_id" to roomId, "room_mode" to roomMode, "source" to source, "page" to "h5_out_room")
            } else {
                val bean = PartyInfo().apply {
                    this.live_id = liveId
                    this.room_id = roomId
                    this.mode = roomMode
                    this.source = source
                    this.page = "h5_in_room"
                    this.operate_type = operateType
                }
                EventBusHelper.post(EventH5OpenOtherRoom(bean))
            }
        }
    }

    @JavascriptInterface
    open fun web_e5a1c92e0df7fb1e(funcName: String?) {
        WebViewLog.logger().e(CLASS_NAME, "web_e5a1c92e0df7fb1e :: funcName = $funcName")
        // Passes the stored save_custom_config string, or an empty string when it is unset, to the
        // named callback.
        val configJson = ConfigStore.getInstance().getString("save_custom_config", "")
        if (WebViewLauncher.config.isDebug) {
            WebViewLog.logger().e(CLASS_NAME, "web_e5a1c92e0df7fb1e:: $configJson")
        }
        agentWeb?.jsAccessEntrace?.quickCallJs(funcName, configJson)
    }

    @JavascriptInterface
    fun openUserInfo(data: String?) {
        WebViewLog.logger().e(CLASS_NAME, "openUserInfo :: content = $data")
        val openUserInfo = JsonUtils.fromJson(data, OpenUserInfo::class.java)
        // Type 1 first posts a dialog-dismiss event, then opens member detail with the encrypted
        // id. That navigation is posted to the main thread after 10 ms, so it runs after the
        // dismiss post and off the bridge thread.
        when (openUserInfo?.type) {
            1-> {//打开个人主页
                val memberId = openUserInfo?.member_id
                if (memberId != null) {
                    EventBusHelper.post(EventH5DialogDisMiss())
                    MainThread.postDelayed(10L) {
                        val userMemberId = CryptoUtil.encrypt(memberId, CryptoUtil.IdType.MEMBER)
                        Router.build("/member/detail")
                            .addParam("member_id", userMemberId)
                            .addParam("jump_type", "h5")
                            .navigate()
                    }
                }
            }
            2-> {
                val memberId = openUserInfo?.member_id
                if (memberId != null) {
                    // Type 2 posts the raw, unencrypted member id for subscribers to show user
                    // info.
                    EventBusHelper.post(EventOpenUserInfo(memberId))
                }
            }
        }
    }

    @JavascriptInterface
    fun web_open_logic(content: String?) {
        content?.let {
            val jsonObject = JSONObject(it)
            val jump_type = jsonObject.optString("jump_type")
            val halfOrFull = jsonObject.optString("half_or_full")
            val webViewUrl = jsonObject.optString("redirect_url")
            // optString yields an empty string for absent keys. The APP_URL jump type opens
            // redirect_url in the webview dialog route; every other type, including an empty one,
            // goes to AppContextHolder.jump together with the half_or_full value.
            if (TextUtils.equals(jump_type, AppLinkType.APP_URL.type)) {
                Router.navigateWithParams("/webview_dialog", "url" to webViewUrl)
            } else {
                AppContextHolder.jump(fragment?.context, jump_type, webViewUrl, halfOrFull)
            }
        }
    }

    @JavascriptInterface
    fun openGiftPanel(content: String?) {
        WebViewLog.logger().e(CLASS_NAME, "openGiftPanel ::")
        content?.let {
            val jsonObject = JSONObject(it)
            // A missing isBackpack key opens the panel with false.
            val isBackpack = jsonObject.optBoolean("isBackpack", false)
            EventBusHelper.post(EventOpenGiftPanel(isBackpack))
        }
    }

    @JavascriptInterface
    open fun web_userTaskGo(data: String?) { //房间任务跳转
        WebViewLog.logger().e(CLASS_NAME, "web_userTaskGo :: data = $data")
        // The page's string is passed through unparsed as the room_info parameter.
        Router.navigateWithParams("/evbeRo/userTaskGo", "room_info" to data)
    }


    /**
     * 通过路由名字跳转
     */
    @JavascriptInterface
    fun navigate(routeByName: String?) {
        WebViewLog.logger().e(CLASS_NAME, "navigate :: url = $routeByName")
        // The explicit null check lets the compiler treat routeByName as non-null for
        // Router.navigate.
        if (!routeByName.isNullLiteral() && routeByName != null) {
            Router.navigate(routeByName)
        }
    }

    /**
     * 通过路由名字跳转
     */
    @JavascriptInterface
    fun navigateWidthParams(jsonParams: String?) {
        WebViewLog.logger().e(CLASS_NAME, "navigateWidthParams :: data = $jsonParams")
        if (!jsonParams.isNullLiteral()) {
            try {
                val webViewRouteBean =
                    JsonUtils.fromJson(jsonParams, WebViewRouteBean::class.java)
                webViewRouteBean?.path?.let { path ->
                    Router.navigateWithBuilder(path) {
                        webViewRouteBean.params?.forEach { param -> addParam(param.key, param.value) }
                        addParam("flags", 0)
                    }
                }
            } catch (e: Exception) {
                ApmService.getEventService().track("h5_navigate_error") { put("reason", e.message.toString()) }
            }

        }
    }

    @JavascriptInterface
    open fun web_userTaskEmail() {
        WebViewLog.logger().e(CLASS_NAME, "web_userTaskEmail ::")
        // Opens the email entry screen; the page gets no reply.
        Router.navigate("/member/enterEmail")
    }

    @JavascriptInterface
    open fun web_userTaskPhone() {
        WebViewLog.logger().e(CLASS_NAME, "web_userTaskPhone ::")
        Router.navigate("/member/enterPhone")
    }

    @JavascriptInterface
    open fun onBackClick(data: String?) {
        // The page passes the name of its own back handler, which is called back with no
        // arguments.
        agentWeb?.jsAccessEntrace?.quickCallJs(data)
    }

    companion object {
        /**
         * Used as the tag for every log line in this class; all of them are logged at error level.
         */
        private val CLASS_NAME = WebJsBridge::class.java.simpleName
    }
}

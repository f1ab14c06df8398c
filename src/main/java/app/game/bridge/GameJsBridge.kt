/*
 * Lets JavaScript in the game page call into the app, and answers by calling a named JS function
 * through agentWeb with a JSON string argument. The calls are meant to come in order: getConfig
 * sends the launch settings and stamps configTime; gameLoaded stamps loadedTime and reports the
 * load duration between the two; destroy reports the session length since loadedTime and closes
 * the view. Loading-view changes on listener mostly go through runOnMainThread, because
 * JavascriptInterface methods are called on a WebView background thread.
 */
package app.game.bridge

import android.webkit.JavascriptInterface
import androidx.fragment.app.Fragment
import app.event.EventBusHelper
import app.util.ContextUtils
import app.util.JsonUtils

import app.webview.WebViewLauncher
import app.webview.WebViewLog
import com.core.common.bean.commom.GameRechargeBean
import com.core.common.bean.member.response.GameListBean
import com.core.common.event.game.EventGameRecharge
import com.core.common.utils.AppContextHolder
import com.quararo.webview.bean.GameJsInfo
import com.just.agentweb.AgentWeb
import storage.ConfigStore
import org.json.JSONObject
import taskqueue.runOnMainThread
import app.session.UserManager

open class GameJsBridge(private val fragment: Fragment?, private val listener: GameLoadingView?, private val agentWeb: AgentWeb?) : WebJsBridge(fragment, agentWeb) {

    var source: String? = null
    var gameId: String? = null
    var roomId: String? = null
    var gameMode: String? = null
    /**
     * Set by getConfig each time it answers; gameLoaded subtracts it from its own timestamp to get
     * the load duration.
     */
    var configTime = 0L
    /**
     * Stays 0 until gameLoaded runs, and destroy skips the session report while it is 0.
     */
    private var loadedTime = 0L

    @JavascriptInterface
    open fun callJS(funName: String?) {
        WebViewLog.logger.e(TAG, "callJS :: funName = $funName")

        val properties = JSONObject()
        // The JS function always receives an empty object, "{}".
        agentWeb?.jsAccessEntrace?.quickCallJs(funName, properties.toString())
    }

    @JavascriptInterface
    fun destroy(text: String?) {
        WebViewLog.logger.e(TAG, "destroy :: json = $text")

        if (loadedTime > 0L) {
            // Whole seconds since the game loaded, with the remainder dropped: 90,500 ms gives 90.
            WebViewLauncher.reportGameSession(((System.currentTimeMillis() - loadedTime) / 1000).toInt())
        }

        runOnMainThread { listener?.close() }
    }

    @JavascriptInterface
    open fun gameActionUpdate(funName: String?, type: Int?) {
        WebViewLog.logger.e(TAG, "gameActionUpdate :: funName = $funName :: type = $type")

        val properties = JSONObject()
        properties.put("type", type)
        // A null type makes org.json leave the key out, so the JS side then receives "{}".
        agentWeb?.jsAccessEntrace?.quickCallJs(funName, properties.toString())
    }

    @JavascriptInterface
    fun gameLoaded(text: String?) {
        WebViewLog.logger.e(TAG, "gameLoaded :: text = $text")

        // Pushes to the JS function literally named walletUpdate before the load is timed.
        walletUpdate("walletUpdate")

        loadedTime = System.currentTimeMillis()
        WebViewLauncher.trackLoadGame(source, configTime, loadedTime)
        // The value is milliseconds since getConfig answered: configured at 1,000 and loaded at
        // 4,200 reports 3,200.
        WebViewLauncher.reportGameLoadTime(true, loadedTime - configTime)

        // stopLoadGame runs on the calling thread, while hideLoading is posted to the main thread.
        listener?.stopLoadGame()
        runOnMainThread { listener?.hideLoading() }

    }

    @JavascriptInterface
    fun gameRecharge(text: String?) {
        WebViewLog.logger.e(TAG, "gameRecharge :: text = $text")

        val bean = JsonUtils.fromJson(text, GameRechargeBean::class.java)
        // Empty or unparseable text gives a null bean, so the event carries type 0.
        EventBusHelper.post(EventGameRecharge(bean?.type ?: 0))
    }

    @JavascriptInterface
    fun getConfig(params: String?) {
        WebViewLog.logger.e(TAG, "getConfig :: params = $params")

        val info = JsonUtils.fromJson(params, GameJsInfo::class.java)

        // The game list comes from a cached JSON string; an empty default parses to no list, so
        // every field read from it below becomes null.
        val gameRes = ConfigStore.getInstance().getString("game_res_json", "")
        val listBean = JsonUtils.fromJson(gameRes, GameListBean::class.java)

        // Provider of the first listed game whose game_id equals gameId, or null when nothing
        // matches.
        val gameProvider = listBean?.item?.firstOrNull { it.game_id == gameId }?.game_provider

        val properties = JSONObject()
        // Only RESLM-provider games get reslm_app_id; any other provider, and no match, get
        // app_id.
        properties.put("appId", if (gameProvider == GameListBean.GameProvider.RESLM.provider) listBean?.reslm_app_id else listBean?.app_id)
        properties.put("appChannel", listBean?.app_channel)
        properties.put("userId", UserManager.getInstance().getCurrentMember().id)
        properties.put("code", listBean?.code)
        // Unset room and mode are sent as the strings "0" and "2".
        properties.put("roomId", roomId ?: "0")
        properties.put("gameMode", gameMode ?: "2")
        properties.put("language", AppContextHolder.toGameLanguage(ContextUtils.getAppLanguege()))

        val gameConfig = JSONObject()
        gameConfig.put("sceneMode", 1)
        gameConfig.put("currencyIcon", listBean?.coin_url)
        properties.put("gameConfig", gameConfig)

        properties.put("role", 0)

        WebViewLog.logger.e(TAG, "getConfig :: properties = $properties")

        // The reply goes to whatever function name the page passed as jsCallback.
        agentWeb?.jsAccessEntrace?.quickCallJs(info?.jsCallback, properties.toString())

        // Stamped after the reply is sent, so the load time gameLoaded reports starts from here.
        configTime = System.currentTimeMillis()

        // Load tracking only starts while the fragment is active and attached; configTime is
        // updated either way.
        if (ContextUtils.isActive(fragment) && fragment != null && fragment.isAdded) {
            listener?.startLoadGame()
            WebViewLauncher.trackLoadGame(source, configTime)
        }
    }

    @JavascriptInterface
    fun sendGameAction(params: String?) {

        val info = JsonUtils.fromJson(params, GameJsInfo::class.java)

        // Only type 2 is acted on; any other type, or unparseable params, is ignored.
        when (info?.type) {
            // type 2 hides the loading view
            2 -> {
                runOnMainThread { listener?.msHideLoading() }
            }
        }
    }

    @JavascriptInterface
    open fun serverCodeUpdate(funName: String?) {
        WebViewLog.logger.e(TAG, "serverCodeUpdate :: funName = $funName")

        val gameRes = ConfigStore.getInstance().getString("game_res_json", "")
        // Re-read from the cache on every call, so a refreshed cache yields the new code.
        val bean = JsonUtils.fromJson(gameRes, GameListBean::class.java)

        val properties = JSONObject()
        properties.put("code", bean?.code)
        properties.put("userId", UserManager.getInstance().getCurrentMember().id)
        agentWeb?.jsAccessEntrace?.quickCallJs(funName, properties.toString())
    }

    @JavascriptInterface
    open fun walletUpdate(funName: String?) {
        WebViewLog.logger.e(TAG, "walletUpdate :: funName = $funName")

        val properties = JSONObject()
        agentWeb?.jsAccessEntrace?.quickCallJs(funName, properties.toString())

    }

    companion object {
        val TAG: String = GameJsBridge::class.java.simpleName
    }
}

package com.obrovan.base.miim.im

import ap.EventListener
import bp.ImMessage
import com.obrovan.base.miim.db.ImMessageStore
import com.obrovan.base.miim.im.bean.MlMsgInfo
import com.obrovan.base.miim.im.bean.ZyIMConfig
import app.listener.EventCallback
import dp.ConnectState
import im.repository.MsgRepository
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 自研IM客户端
 */
class MlIMClient {

    companion object {
        /**
         * lazy is synchronized by default, so every caller shares a single client.
         */
        val instance: MlIMClient by lazy { MlIMClient() }
    }

    // 重连次数：生命周期不能超过1次
    private var retryCount = 0

    // 收到登录回包
    private var isLogin = false

    // 消息监听器集合
    private val msgListeners by lazy { CopyOnWriteArrayList<EventListener<MlMsgInfo>>() }

    // 聊天室消息监听器集合
    private val chatRoomMsgListeners by lazy { CopyOnWriteArrayList<EventListener<MlMsgInfo>>() }

    // 重连时触发的回调
    private var marsCallback: EventCallback? = null

    // 当前连接状态
    private lateinit var connectState: ConnectState

    // 连接状态监听器集合
    private val connectStateListeners by lazy { CopyOnWriteArrayList<EventListener<ConnectState>>() }

    private val taskMsgIds by lazy { ConcurrentHashMap<Int, String>() }

    /**
     * SupervisorJob keeps one failed child, such as a failed save, from cancelling the other
     * launched jobs.
     */
    private val scope by lazy {
        CoroutineScope(
            SupervisorJob() + CoroutineName("obrovan_im")
        )
    }

    private val repository by lazy { MsgRepository() }

    private var configCallback: ((ZyIMConfig) -> Unit)? = null

    fun setConfigCallback(callback: (ZyIMConfig) -> Unit) {
        configCallback = { config -> callback(config) }
    }

    fun logout() {
        this.isLogin = false
    }

    /**
     * 长连接鉴权结果
     */
    fun onLongLinkIdentifyResp(success: Boolean) {
        if (success) {
            isLogin = true
            connectStateListeners.forEach { listener ->
                scope.launch(Dispatchers.Main) {
                    // connectState is lateinit; reading it before any reportConnectInfo call
                    // throws UninitializedPropertyAccessException.
                    listener.onEvent(connectState)
                }
            }
        } else {
            scope.launch(Dispatchers.Main) {
                logout()
                // Only one retry is allowed per instance; retryCount is never reset here, so later
                // failures fall through to logout only.
                if (retryCount < 1) {
                    retryCount++
                    marsCallback?.onCallback()
                }
            }
        }
    }

    /**
     * 收到在线推送的消息
     */
    fun onPush(messages: List<ImMessage>) {
        messages.forEach { message ->
            scope.launch {
                withContext(Dispatchers.IO) {
                    ImMessageStore.saveMessage(message, "online")
                }
            }
        }
        // Listeners get the current state again after every push, even when the state is
        // unchanged.
        connectStateListeners.forEach { listener ->
            scope.launch(Dispatchers.Main) {
                listener.onEvent(connectState)
            }
        }
    }

    /**
     * 上报连接相关信息
     */
    fun reportConnectInfo(state: ConnectState) {
        // The state is assigned before notifying so that listeners launched below read the new
        // value.
        connectState = state
        connectStateListeners.forEach { listener ->
            scope.launch(Dispatchers.Main) {
                listener.onEvent(connectState)
            }
        }
    }

    /**
     * 拉取离线消息
     */
    fun pullMsg(messages: List<ImMessage>) {
        // One coroutine saves the pulled messages one after another, so their store order matches
        // the list order.
        scope.launch {
            messages.forEach { message ->
                withContext(Dispatchers.IO) {
                    ImMessageStore.saveMessage(message, "offline")
                }
            }
        }
    }

    fun onDestroy() {
        isLogin = false
        connectStateListeners.forEach { listener ->
            scope.launch(Dispatchers.Main) {
                listener.onEvent(connectState)
            }
        }
    }
}

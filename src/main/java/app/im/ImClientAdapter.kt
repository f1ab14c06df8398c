/*
 * Wraps an MlIMClient so callers can log in, enter chat rooms and receive typed messages and
 * connection states. init must run first with a non-null context, because every later call reaches
 * the client through a safe call and does nothing while it is null. Each caller listener is
 * wrapped in an SDK EventListener and stored in one of three maps keyed by the caller listener, so
 * unregistering can hand the same wrapper back to the client. Custom messages (header type 100)
 * are parsed from JSON into the caller's class, and every listener callback is posted to the main
 * thread. Connection states are mapped to ImStatus and stored both in the local status field and
 * in the shared StatusHolder.
 */
package app.im

import android.content.Context
import app.im.ZyIm.ImConfig
import app.listener.CompletionListener
import app.listener.TrackEventListener
import callback.MarsCallback
import app.listener.ResultCallback
import app.session.SessionInfo
import app.util.ContextUtils
import app.util.DateUtils
import app.util.DeviceInfo
import app.util.JsonUtils
import callback.Callback
import com.ralnevan.core.ApmService
import com.core.common.utils.AppContextHolder
import com.core.im.common.bean.IMMsg
import com.core.im.common.bean.ImLoginBean
import com.obrovan.base.miim.im.MlIMClient
import com.obrovan.base.miim.im.bean.MlMsgInfo
import com.obrovan.base.miim.im.bean.ZyIMConfig
import com.obrovan.base.miim.im.constant.Config
import im.listener.ImMessageListener
import im.listener.ValueListener
import event.EventListener
import session.ConnectState
import im.proto.message.MessageContentUtil
import imtypes.ImStatus
import imtypes.SessionType
import java.lang.ref.WeakReference
import java.util.Date
import storage.ConfigStore
import taskqueue.MainThread
import text.isNullLiteral

class ImClientAdapter {

    private val tag = ImClientAdapter::class.java.simpleName
    /**
     * Changed only by the status listener wrapper and by logout. login reads it but never writes
     * it, so it stays UNLOGIN until a status listener is registered and the client reports a
     * state.
     */
    private var status: ImStatus = ImStatus.UNLOGIN
    /**
     * Replaced by the cast in init. login copies isDebug, apiKey, codeTag and xlogKey from it into
     * each new Config.
     */
    var zyConfig: ImConfig = ImConfig()
    private var client: MlIMClient? = null
    /**
     * userName and imConfig are copied into the client Config on each login, so setImConfig must
     * be called before login for them to apply.
     */
    var userName: String? = null
    var imConfig: String? = null
    /**
     * Held weakly, so getContext returns null once the context has been collected.
     */
    private var contextRef: WeakReference<Context>? = null
    /**
     * Each map is keyed by the caller's listener and holds the SDK wrapper built for it.
     * Registering the same caller listener twice leaves one entry.
     */
    private val statusListeners = mutableMapOf<ValueListener<*>, EventListener<ConnectState>>()
    private val messageListeners = mutableMapOf<ImMessageListener<*>, EventListener<MlMsgInfo>>()
    private val chatRoomListeners = mutableMapOf<ImMessageListener<*>, EventListener<MlMsgInfo>>()

    /**
     * Holds the last room passed to joinRoom. leaveRoom clears it only when the ids match, and
     * joinRoom's completion callback checks it.
     */
    private var roomId: String? = null

    @Suppress("UNCHECKED_CAST")
    fun <T> init(context: Context?, config: T) {
        ImLogHolder.logger.debug(tag, "RongImAdapter :: init()")
        // This is an unchecked cast. A config that is not an ImConfig throws ClassCastException
        // here, before the context or client are set.
        zyConfig = config as ImConfig
        this.contextRef = WeakReference(context)
        // With a null context no client is created, so every client?. call below is skipped.
        // Listeners registered before a client exists are kept in the maps but are never added to
        // the SDK, and they are not added later.
        context?.let { client = MlIMClient(it) }
    }

    /**
     * Returns a short status text instead of throwing. The possible values are "kicked out",
     * "already logged in", "login info error" for a blank id or token, "not main process", the
     * text of a caught exception, or the result written by the SDK callbacks. callback is called
     * only from those SDK callbacks.
     */
    fun login(
        id: String?,
        token: String?,
        isRegister: Boolean,
        isDev: Boolean,
        callback: Callback<ImLoginBean>?,
    ): String? {
        ImLogHolder.logger.infoReport(
            tag,
            "login(id: $id, token: ${if (token == null) "null" else "***"}, callback: ${callback != null})",
            true
        )
        // A persisted kick-out flag blocks every login. It is checked before the id and token.
        val kickedOut = ConfigStore.instance.getBoolean(app.im.config.ImConfig.KICK_OUT_KEY, false)
        if (kickedOut) {
            ImLogHolder.logger.infoReport(tag, "login :: user already be kicked out", true)
            return "kicked out"
        }
        // The duplicate-login guard applies only when isDev is true and isRegister is false. In
        // any other case a new login starts even while status is LOGINED or LOGINING.
        if (isDev && !isRegister && (status == ImStatus.LOGINED || status == ImStatus.LOGINING)) {
            ImLogHolder.logger.error(tag, "login :: already logged in")
            return "already logged in"
        }

        var loginMsg = "login info error"
        if (!id.isNullOrBlank() && !token.isNullOrBlank()) {
            // Login runs only in the main process. Other processes get "not main process", and
            // callback is not called.
            if (ContextUtils.isMainProcess(getContext())) {
                ImLogHolder.logger.info(tag, "login :: in MainProcess")
                try {
                    client?.let {
                        // A fresh Config is built on every login and passed to client.init before
                        // client.login is called.
                        val config = Config()
                        config.debug = zyConfig.isDebug
                        config.setAppkeyId(zyConfig.apiKey)
                        config.setCodeTag(zyConfig.codeTag)
                        config.setXlogKey(zyConfig.xlogKey)
                        config.token = token
                        config.setUid(id)
                        config.setName(userName)
                        config.imConfig = imConfig
                        config.setDeviceId(DeviceInfo.getAndroidId(getContext()))
                        it.init(config)
                    }

                    // result starts empty. It becomes "error" or "success" only if a callback has
                    // already run by the time client.login returns, and that value is copied into
                    // loginMsg.
                    var result = ""
                    client?.login(object : ResultCallback {
                        override fun onError(i: Int, str: String) {
                            // On failure, the SDK code and message go to the log and to a
                            // zyim_error event. is_visible is "1" when the app is visible and "2"
                            // otherwise.
                            callback?.onError()
                            result = "error"
                            ImLogHolder.logger.error(tag, "onError msg :: $str")
                            ApmService.getEventService().track("zyim_error") {
                                put("time", DateUtils.formatDate(Date(), "yyyy-MM-dd-HH-mm-ss"))
                                put("error_msg", str)
                                // The token is masked in the error event, as in the login log
                                // line above.
                                put("token", "***")
                                put("error_code", i.toString())
                                put("is_visible", if (AppContextHolder.instance.isVisible) "1" else "2")
                            }
                        }

                        override fun onSuccess(str: String) {
                            // The callback receives a new, empty ImLoginBean, and the SDK's
                            // success string is not passed on.
                            callback?.onSuccess(ImLoginBean())
                            result = "success"
                            ImLogHolder.logger.error(tag, "onSuccess msg :: $result")
                            ApmService.getEventService().track("zyim_success") {
                                put("time", DateUtils.formatDate(Date(), "yyyy-MM-dd-HH-mm-ss"))
                            }
                        }

                    })
                    loginMsg = result
                } catch (e: Exception) {
                    e.printStackTrace()
                    ImLogHolder.logger.errorReport(tag, "login :: error, exp = ${e.message}", true)
                    loginMsg = "error, exp = ${e.message}"
                }
            } else {
                ImLogHolder.logger.errorReport(
                    tag,
                    "login :: not in MainProcess, skipped, process = " + ContextUtils.getProcessName(),
                    true
                )
                loginMsg = "not main process"
            }
        }
        return loginMsg
    }


    /**
     * Passes the config that the client's authFail delivers on to cb. Nothing is called when there
     * is no client.
     */
    fun getConfig(cb: (ZyIMConfig) -> Unit) {
        client?.authFail { config -> cb(config) }
    }

    /**
     * status is reset locally even when no client exists. StatusHolder is left unchanged.
     */
    fun logout() {
        client?.logout()
        status = ImStatus.UNLOGIN
    }

    fun <T> registerChatRoomListener(clazz: Class<T>, listener: ImMessageListener<T>) {
        // A message without a body or header is dropped. Every other message produces one IMMsg
        // marked ChatRoom, but only header type 100 gets a parsed payload. Other types still reach
        // the listener as an IMMsg with no payload and no msgFrom.
        val adapter = EventListener<MlMsgInfo> { event ->
            try {
                if (event.getMsg()?.getBody() != null && event.getMsg()?.header != null) {
                    // 自定义消息
                    val message = IMMsg<T>()
                    message.sessionType = SessionType.ChatRoom
                    val apiMsg = event.getMsg()

                    if (apiMsg != null && apiMsg.header?.getType() == 100) {
                        val messageStr = MessageContentUtil.parseFrom(event.getMsg()?.getBody()).getContent()
                        val jsonObject = with(JsonUtils) { messageStr.toJsonObject() }
                        // A message whose msgType is the kick marker is dropped without any
                        // callback.
                        if (jsonObject != null && jsonObject.has("msgType") && jsonObject.optString("msgType") == "RONGYUN_KICK") {
                            return@EventListener
                        }
                        // An H5-scene message triggers onError with the raw text and then
                        // continues to onEvent, so the listener receives both calls.
                        if (jsonObject != null && jsonObject.has("msg_scene") && jsonObject.optString("msg_scene") == "H5") {
                            MainThread.runOnMainThread {
                                listener.onError(messageStr)
                            }
                        }

                        if (!messageStr.isNullLiteral()) {
                            ImLogHolder.logger.warn(tag, "registerChatRoomListener:: $messageStr   ")
                        }

                        // A null-literal body produces a null payload instead of being parsed. For
                        // example, a body of "null" gives customMsg = null, and the message is
                        // still delivered.
                        val data: T? =
                            if (messageStr.isNullLiteral()) {
                                ImLogHolder.logger.warn(
                                    tag,
                                    "registerChatRoomListener:: onReceivedMessage# convert data is null ",
                                )
                                null
                            } else {
                                JsonUtils.fromJson(messageStr, clazz)
                            }

                        message.type = IMMsg.MessageType.CUSTOM
                        message.customMsg = data
                        message.msgFrom = event.getMsgFromType()
                    }
                    MainThread.runOnMainThread { // 切到主线程再执行回调
                        listener.onEvent(listOf(message))
                    }
                }
            } catch (e: Exception) {
                // Failures while parsing or building the message are printed and swallowed, so
                // that message never reaches the listener.
                e.printStackTrace()
            }
        }

        // Registering the same listener again replaces its map entry and removes the earlier SDK
        // adapter from the client.
        chatRoomListeners.put(listener!!, adapter)?.let { client?.removeChatRoomMsgListener(it) }
        // Chat-room listeners go to addChatRoomMsgListener and plain message listeners go to
        // addMsgListener; unregistering uses the matching remove calls.
        client?.addChatRoomMsgListener(adapter)
    }

    fun <T> registerMessageListener(
        clazz: Class<T>,
        listener: ImMessageListener<T>
    ) {
        // Building the wrapper and storing it follow the same replace-then-add order as the
        // chat-room listeners.
        val adapter = MessageListenerAdapter<T>(clazz, this, listener)

        messageListeners.put(listener!!, adapter)?.let { client?.removeMsgListener(it) }
        client?.addMsgListener(adapter)
    }

    fun registerStatusListener(listener: ValueListener<ImStatus>) {
        // The caller is notified before status is updated, so a getStatus call made inside onEvent
        // still returns the previous state.
        val adapter = EventListener<ConnectState> {
            val imStatus = changeStatus(it)
            listener.onEvent(imStatus)
            status = imStatus
        }
        statusListeners.put(listener!!, adapter)?.let { client?.removeConnectStateListener(it) }
        client?.addConnectStateListener(adapter)
    }

    fun setMarsCallback(callBack: MarsCallback) {
        client?.setMarsCallback(callBack)
    }

    fun setEventCallback(callBack: TrackEventListener) {
        client?.setEventCallback(callBack)
    }

    fun setImConfig(imConfig: String?, userName: String?) {
        this.imConfig = imConfig
        this.userName = userName
    }

    /**
     * Unknown listeners are ignored. Removal passes the stored wrapper to the client, not the
     * caller's listener.
     */
    fun <T> unregisterChatRoomListener(listener: ImMessageListener<T>) {
        if (chatRoomListeners?.containsKey(listener) == true) {
            client?.removeChatRoomMsgListener(chatRoomListeners.getValue(listener))
            chatRoomListeners?.remove(listener)
        }
    }

    fun <T> unregisterMessageListener(listener: ImMessageListener<T>) {
        if (messageListeners?.containsKey(listener) == true) {
            client?.removeMsgListener(messageListeners.getValue(listener))
            messageListeners?.remove(listener)
        }
    }

    fun unregisterStatusListener(listener: ValueListener<ImStatus>) {
        if (statusListeners?.containsKey(listener) == true) {
            client?.removeConnectStateListener(statusListeners.getValue(listener))
            statusListeners?.remove(listener)
        }
    }

    /**
     * Updates the live client only. The userName used by the next login is not changed.
     */
    fun setUserInfo(id: String?, name: String?) {
        client?.updateConfig(id, name)
    }


    /**
     * Wrapper for plain message listeners. Header type 100 becomes a CUSTOM IMMsg whose payload is
     * parsed into clazz and whose zySendId comes from the header, or is empty if absent. Type 1
     * becomes an IMMsg carrying the raw content as text. Every other type, and any message missing
     * a body or header, is dropped.
     */
    private class MessageListenerAdapter<T>(
        private val clazz: Class<T>,
        private val outer: ImClientAdapter,
        private val listener: ImMessageListener<T>,
    ) : EventListener<MlMsgInfo> {
        override fun onEvent(event: MlMsgInfo) {
            try {
                if (event.getMsg()?.getBody() != null && event.getMsg()?.header != null) {
                    if (event.getMsg()?.header?.getType() == 100) {
                        // 自定义消息
                        val messageStr = MessageContentUtil.parseFrom(event.getMsg()?.getBody()).getContent()
                        val zySendId = event.getMsg()?.header?.getSendId() ?: ""
                        val data: T? = if (!messageStr.isNullLiteral()) {
                            JsonUtils.fromJson(messageStr, clazz)
                        } else {
                            ImLogHolder.logger.warn(
                                outer.tag,
                                "registerMessageListener:: onReceivedMessage# convert data is null ",
                            )
                            null
                        }
                        val message = IMMsg<T>()
                        message.customMsg = data
                        message.type = IMMsg.MessageType.CUSTOM
                        message.msgFrom = event.getMsgFromType()
                        message.zySendId = zySendId
                        MainThread.runOnMainThread {
                            listener.onEvent(listOf(message))
                        }
                    } else if (event.getMsg()?.header?.getType() == 1) {
                        // 私聊消息: the chat message's JSON, handed on as the text
                        val message = IMMsg<T>()
                        message.textMsg = MessageContentUtil.parseFrom(event.getMsg()?.getBody()).getContent()
                        message.msgFrom = event.getMsgFromType()
                        MainThread.runOnMainThread { listener.onEvent(listOf(message)) }
                    }
                }
            } catch (e: Exception) {
                // Parse errors are printed and swallowed, so one bad message does not stop later
                // ones.
                e.printStackTrace()
            }
        }
    }

    /**
     * Maps each listed ConnectState to the ImStatus of the same name and stores it in the shared
     * StatusHolder before returning it. Any other state is logged as a warning and becomes
     * INVALID.
     */
    private fun changeStatus(statusCode: ConnectState): ImStatus {
        ImLogHolder.logger.error(tag, "changeStatus:: statusCode = $statusCode")
        when (statusCode) {
            ConnectState.LOGINING -> {
                StatusHolder.status = ImStatus.LOGINING
            }
            ConnectState.UNLOGIN -> {
                StatusHolder.status = ImStatus.UNLOGIN
            }
            ConnectState.LOGINED -> {
                StatusHolder.status = ImStatus.LOGINED
            }
            ConnectState.KICKOUT -> {
                StatusHolder.status = ImStatus.KICKOUT
            }
            ConnectState.KICK_BY_OTHER_CLIENT -> {
                StatusHolder.status = ImStatus.KICK_BY_OTHER_CLIENT
            }
            ConnectState.TOKEN_INCORRECT -> {
                StatusHolder.status = ImStatus.TOKEN_INCORRECT
            }
            ConnectState.FORBIDDEN -> {
                StatusHolder.status = ImStatus.FORBIDDEN
            }
            ConnectState.SIGN_OUT -> {
                StatusHolder.status = ImStatus.SIGN_OUT
            }
            ConnectState.SUSPEND -> {
                StatusHolder.status = ImStatus.SUSPEND
            }
            ConnectState.NET_BROKEN -> {
                StatusHolder.status = ImStatus.NET_BROKEN
            }
            ConnectState.CONNECTING -> {
                StatusHolder.status = ImStatus.CONNECTING
            }
            ConnectState.TIMEOUT -> {
                StatusHolder.status = ImStatus.TIMEOUT
            }
            else -> {
                ImLogHolder.logger.warn(tag, "changeStatus:: statusCode is null or other state = $statusCode")
                StatusHolder.status = ImStatus.INVALID
            }
        }
        return StatusHolder.status
    }


    internal fun getContext(): Context? {
        return contextRef?.get()
    }

    fun getStatus(): ImStatus {
        return status
    }

    /**
     * For example, while status is LOGINING, isLoggedIn(true) returns false and isLoggedIn(false)
     * returns true.
     */
    fun isLoggedIn(strict: Boolean): Boolean {
        val currentStatus = getStatus()
        return if (strict) {
            currentStatus == ImStatus.LOGINED
        } else {
            // The non-strict check also counts a login that is still in progress.
            arrayOf(ImStatus.LOGINED, ImStatus.LOGINING).contains(currentStatus)
        }
    }

    fun getCurrentUid(): String {
        return client?.getSdkVersion() ?: ""
    }

    /**
     * Falls back to the device clock in milliseconds when there is no client or the client returns
     * null.
     */
    fun getServerTime(): Long {
        var serverTime = client?.getServerTime()
        if (serverTime == null) {
            serverTime = System.currentTimeMillis()
        }
        return serverTime
    }

    /**
     * leaveChatRoom is always sent, but the stored roomId is cleared only when it names the same
     * room. Leaving an older room therefore keeps the current one.
     */
    fun leaveRoom(roomId: String) {
        client?.leaveChatRoom(roomId)
        if (this.roomId == roomId) {
            this.roomId = null
        }
    }

    /**
     * roomId is stored before entering the room. On completion, onProgress(-100) fires only if
     * some room is still stored: leaving this room first suppresses it, but joining another room
     * in between does not, because the stored id is not compared with this one.
     */
    internal fun joinRoom(roomId: String, zyConfig: String, callback: Callback<SessionInfo>?) {
        this.roomId = roomId
        client?.enterChatRoom(roomId, zyConfig, object : CompletionListener {
            override fun onComplete() {
                if (this@ImClientAdapter.roomId != null) {
                    callback?.onProgress(-100)
                }
            }
        })
    }

}

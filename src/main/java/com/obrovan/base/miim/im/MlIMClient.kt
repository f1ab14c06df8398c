/*
 * Wraps the Mars long-link stack into one instant-messaging client. init parses the JSON IM
 * config, derives the push key and registers the AppLogic and StnLogic callbacks. login then
 * points Mars at the configured domain and port and starts heartbeats, network and lifecycle
 * watching, and a repeating offline pull. From then on Mars drives the client through callbacks:
 * reportConnectInfo and onLongLinkIdentifyResp move connectState and post each change to
 * connect-state listeners on the main thread, while onPush decodes pushed message lists, drops
 * repeats by seqId through the shared repeatMsgIds list, notifies listeners and sends acks. init
 * must come before login, because login returns at once while currentConfig or its imConfig is
 * unset, and logout reverses what login set up.
 */
package com.obrovan.base.miim.im

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.listener.CompletionListener
import app.listener.TrackEventListener
import callback.MarsCallback
import app.listener.ResultCallback
import app.listener.VoidCallback
import com.obrovan.base.miim.db.ImMessageStore
import com.obrovan.base.miim.im.bean.MlMsgInfo
import com.obrovan.base.miim.im.bean.ZyIMChatRoomConfig
import com.obrovan.base.miim.im.bean.ZyIMConfig
import com.obrovan.base.miim.im.constant.Config
import com.obrovan.base.miim.im.constant.ObroVanConnImConfig
import com.obrovan.base.miim.utils.IMNativeUtils
import com.obrovan.base.util.utils.DeviceUtil
import com.tencent.mars.BaseEvent
import com.tencent.mars.Mars
import com.tencent.mars.app.AppLogic
import com.tencent.mars.stn.StnLogic
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog
import event.EventListener
import java.io.ByteArrayOutputStream
import java.io.File
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import proto.AckRequest
import proto.AuthRequest
import proto.AuthResponse
import proto.MessageList
import proto.SendResult
import im.repository.MsgRepository
import session.ConnectState
import session.UserSession
import app.util.JsonUtils
import app.util.ContextUtils
import app.storage.CryptoUtils
import util.ServerClock
import app.storage.SharedPrefsStore

/**
 * The listener lists and task maps are concurrent collections, but the remaining state lives in
 * plain fields that are read and written from Mars callbacks, IO coroutines and public calls
 * alike.
 */
class MlIMClient(private val context: Context) : LifecycleObserver {
    private val TAG: String = MlIMClient::class.java.simpleName
    /**
     * Keeps only the application-level context, and holds it weakly. When getAppContext returns
     * null, the main-process checks in init, login and logout receive null.
     */
    private var appContextRef: WeakReference<Context>? =
        if (context is Application) WeakReference(context) else WeakReference(context.applicationContext)
    /**
     * Starts as UNLOGIN and is changed by the Mars callbacks, cleanupOnLogout and onDestroy. The
     * isLogoned callback reports true only for LOGINED.
     */
    private var connectState: ConnectState = ConnectState.UNLOGIN
    /**
     * The same value is handed to Mars twice: through AppLogic.getClientVersion and through
     * StnLogic.setClientVersion.
     */
    private val clientVersion = 0x1
    private var lifecycleObserver: AppLifecycleObserver? = null
    private var networkCallback: NetworkStateCallback? = null
    private var currentConfig: Config? = null
    private var resultCallback: ResultCallback? = null
    /**
     * Maps a Mars task id to the caller's send callback. buf2Resp reports the server's SendResult
     * through it, and onTaskEnd reports transport failures through it.
     */
    @get:JvmName("taskCallbacksLazy") private val taskCallbacks: ConcurrentHashMap<Int, VoidCallback> by lazy {
        ConcurrentHashMap<Int, VoidCallback>()
    }
    /**
     * Maps an ack task id to the comma-joined message ids it acknowledges. Inside this class it is
     * read only to tag failed-task tracking events.
     */
    @get:JvmName("taskMsgIdsLazy") private val taskMsgIds: ConcurrentHashMap<Int, String> by lazy {
        ConcurrentHashMap<Int, String>()
    }
    private var eventCallback: TrackEventListener? = null
    private var marsCallback: MarsCallback? = null
    /**
     * Lowercase SHA-256 hex of the native key, so it is 64 characters long. onPush decrypts only
     * when the length is exactly 64, passing characters 0–31 and characters 48–63 to decryptAes as
     * UTF-8 bytes.
     */
    private var encryptKey: String? = null
    /**
     * A fresh UUID is created each time a connecting phase starts. It is attached to the auth,
     * connect and logout tracking events so that events from one attempt can be grouped.
     */
    private var connectUuid: String? = null
    private var imConfig: ObroVanConnImConfig? = null
    /**
     * login sets this after its own pull. The first successful auth after login therefore only
     * clears the flag, and it neither pulls again nor fires chatRoomCallback. Later successful
     * auths, such as reconnects, do both.
     */
    private var loginPending = false
    /**
     * Throttles pulls that do not come from login. Auth success pulls only if 60 s have passed
     * since the last pull, and a network change pulls only if 2 s have passed.
     */
    private var lastPullTime: Long = 0
    private var reconnectCount = 0

    /**
     * Set when a connecting phase begins. Auth logs and tracking events report elapsed time
     * against it.
     */
    private var startTime: Long = 0

    /**
     * Receives direct messages (msgType 1) from pushes and every message from the offline pull.
     * The copy-on-write list lets the IO pull loop and Mars callbacks iterate over it while
     * listeners are added or removed.
     */
    @get:JvmName("msgListenersLazy") private val msgListeners: CopyOnWriteArrayList<EventListener<MlMsgInfo>> by lazy {
        CopyOnWriteArrayList<EventListener<MlMsgInfo>>()
    }

    /**
     * Receives pushed messages with msgType 3 and contentType 100 only.
     */
    @get:JvmName("chatRoomMsgListenersLazy") private val chatRoomMsgListeners: CopyOnWriteArrayList<EventListener<MlMsgInfo>> by lazy {
        CopyOnWriteArrayList<EventListener<MlMsgInfo>>()
    }
    /**
     * At most one pull loop runs at a time. pullMsg cancels the previous loop before launching a
     * new one, and logout cancels it.
     */
    private var msgAsyncJob: kotlinx.coroutines.Job? = null
    private var chatRoomId: String? = null
    private var chatRoomConfig: ZyIMChatRoomConfig? = null
    private var chatRoomCallback: CompletionListener? = null

    /**
     * Only remembers the room and the callback. chatRoomCallback fires on successful re-auths that
     * are not the first auth after login. An empty config string leaves any earlier chatRoomConfig
     * in place.
     */
    fun enterChatRoom(roomId: String, zyChatRoomConfig: String, imChatRoomCallback: CompletionListener) {
        chatRoomId = roomId
        chatRoomCallback = imChatRoomCallback
        if(zyChatRoomConfig.isNotEmpty()){
            chatRoomConfig = JsonUtils.fromJson(zyChatRoomConfig, ZyIMChatRoomConfig::class.java)
        }
    }

    /**
     * A room id other than the current one leaves chatRoomId and chatRoomConfig untouched.
     */
    fun leaveChatRoom(roomId: String) {
        if(chatRoomId == roomId){
            chatRoomId = null
            chatRoomConfig = null
        }
    }

    /**
     * addConnectStateListener skips duplicates and replays the current state to each new listener.
     */
    @get:JvmName("connectStateListenersLazy") private val connectStateListeners: CopyOnWriteArrayList<EventListener<ConnectState>> by lazy {
        CopyOnWriteArrayList<EventListener<ConnectState>>()
    }

    /**
     * The SupervisorJob keeps one failed child, such as a message save or a main-thread dispatch,
     * from cancelling its siblings or the pull loop. Children default to the IO dispatcher.
     */
    private val taskScope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    @get:JvmName("msgRepositoryLazy") private val msgRepository: MsgRepository by lazy {
        MsgRepository()
    }

    /**
     * These getters return the live collections, not copies, so any change a caller makes alters
     * what the client uses.
     */
    fun getTaskCallbacks(): ConcurrentHashMap<Int, VoidCallback> {
        return taskCallbacks
    }

    fun getTaskMsgIds(): ConcurrentHashMap<Int, String> {
        return taskMsgIds
    }

    fun getContext(): Context {
        return context
    }

    /**
     * Returns null once the weakly held application context is gone.
     */
    fun getAppContext(): Context? {
        return appContextRef?.get()
    }

    fun getScope(): CoroutineScope {
        return taskScope
    }

    fun getChatRoomMsgListeners(): CopyOnWriteArrayList<EventListener<MlMsgInfo>> {
        return chatRoomMsgListeners
    }

    fun getConnectStateListeners(): CopyOnWriteArrayList<EventListener<ConnectState>> {
        return connectStateListeners
    }

    fun getMsgListeners(): CopyOnWriteArrayList<EventListener<MlMsgInfo>> {
        return msgListeners
    }

    fun getMsgRepository(): MsgRepository {
        return msgRepository
    }

    /**
     * login calls ServerClock.sync. onPush subtracts a message's sendTime from this value to
     * report delivery latency.
     */
    fun getServerTime(): Long {
        return ServerClock.now()
    }

    fun getSdkVersion(): String{
        return "1.0.2"
    }

    /**
     * Outside the main process it does nothing, not even storing config. With a config that lacks
     * imConfig, only currentConfig is stored, and Mars is neither set up nor loaded.
     */
    private fun initMars(config: Config?) {
        if (!ContextUtils.isMainProcess(getAppContext())) {
            return
        }
        currentConfig = config
        config?.let {
            if (it.imConfig != null) {
                // Parses the imConfig JSON string. Domain, port, heartbeat gap, pull gap, and the
                // zip and encrypt flags all come from this object.
                imConfig = JsonUtils.fromJson(currentConfig?.imConfig, ObroVanConnImConfig::class.java)
                if (imConfig?.isEncrypt == true) {
                    // imSessionKey lives in the companion, so the first key generated in the
                    // process is reused on every later init.
                    if (imSessionKey.isNullOrEmpty()) {
                        imSessionKey = UUID.randomUUID().toString()
                    }
                    // The native key combines the session key, appkeyId and uid, so a different
                    // user or app key gives a different encryptKey. Missing values become empty
                    // strings.
                    val encodeKey = IMNativeUtils.getIMKey(
                        imSessionKey ?: "",
                        currentConfig?.appkeyId ?: "",
                        currentConfig?.uid ?: ""
                    )
                    encryptKey = CryptoUtils.sha256Hex(encodeKey)
                    Log.i(TAG, "Mars IM emcrpyt")
                } else {
                    // With encryption off, the session key is cleared. onPush then skips
                    // decryption, and the AuthRequest carries this value.
                    imSessionKey = ""
                }
                // Seeds the message store's box sequence id from the config. Once Mars is
                // initialised, it is raised to the persisted value if that value is larger.
                val minBoxSeqId = imConfig?.minBoxSeqId ?: 0L
                //同步最小数据消息id
                ImMessageStore.setBoxSeqId(minBoxSeqId)
                AppLogic.setCallBack(object : AppLogic.ICallBack {
                    override fun getAccountInfo(): AppLogic.AccountInfo {
                        Log.i(
                            TAG,
                            "Mars IM AppLogic getAccountInfo " + StnLogic.isLogoned()
                        )
                        val accountInfo = AppLogic.AccountInfo()
                        accountInfo.userName = it.name
                        accountInfo.uin = 100
                        return accountInfo
                    }

                    override fun getAppFilePath(): String? {
                        Log.i(TAG, "Mars IM AppLogic getAppFilePath")
                        try {
                            // Any failure to resolve filesDir makes this callback return null.
                            return context.filesDir?.canonicalPath + File.separator + "/mars"
                        } catch (exception: Exception) {
                        }
                        return null
                    }

                    override fun getClientVersion(): Int {
                        Log.i(TAG, "Mars IM AppLogic getClientVersion")
                        return clientVersion
                    }

                    override fun getDeviceType(): AppLogic.DeviceInfo {
                        Log.i(TAG, "Mars IM AppLogic getDeviceType")
                        return AppLogic.DeviceInfo(
                            Build.MANUFACTURER + "-" + Build.MODEL,
                            "android-" + Build.VERSION.SDK_INT
                        )
                    }
                })
                StnLogic.setCallBack(object : StnLogic.ICallBack {
                    // Called when Mars needs the long-link identify packet. It writes a serialized
                    // AuthRequest into identifyReqBuf and the decimal string of its hashCode into
                    // hashCodeBuffer. Any exception is swallowed, and ECHECK_NOW is still
                    // returned, leaving whatever had been written to the buffers by then.
                    override fun getLongLinkIdentifyCheckBuffer(
                        identifyReqBuf: ByteArrayOutputStream?,
                        hashCodeBuffer: ByteArrayOutputStream?,
                        reqRespCmdID: IntArray?
                    ): Int {
                        Log.i(
                            TAG,
                            "Mars IM getLongLinkIdentifyCheckBuffer time ${System.currentTimeMillis() - startTime}ms"
                        )
                        try {
                            eventCallback?.track("startIMAuth", mapOf("uid" to (currentConfig?.uid ?: ""), "uuid" to (connectUuid ?: "")))
                            reqRespCmdID?.let {
                                for (i in it.indices) {
                                    it[it[i]] = 1
                                }
                            }
                            // Carries the uid, token and appkeyId from currentConfig, the device
                            // description, the zip flag and the session key. The server can
                            // therefore tell whether pushes should be encrypted or gzipped.
                            val auth = AuthRequest.newBuilder()
                                .setPlatform("Android")
                                .setUid(currentConfig?.uid).setDeviceId(DeviceUtil.getDeviceId())
                                .setToken(currentConfig?.token).setAppkeyId(currentConfig?.appkeyId)
                                .setCodeTag(currentConfig?.codeTag).setSystemVersion(DeviceUtil.getOsVersion())
                                .setAppVersion(DeviceUtil.getAppVersion(getContext()))
                                .setDeviceModel(Build.MODEL).setDeviceBrand(DeviceUtil.getBrand())
                                .setNetworkType(DeviceUtil.getNetworkType(getContext()))
                                .setTimestamp(System.currentTimeMillis())
                                .setZip(imConfig?.isZip ?: false).setSessionKey(imSessionKey)
                                .setSdkVersion(getSdkVersion()).build()
                            identifyReqBuf?.write(auth.toByteArray())
                            hashCodeBuffer?.write(auth.hashCode().toString().toByteArray(Charsets.UTF_8))
                        } catch (e: Exception) {
                            e.message
                        }
                        return StnLogic.ECHECK_NOW
                    }

                    // The server's answer to the identify packet. A null or empty buffer counts as
                    // failure. Otherwise code 0 means LOGINED and any other code means FAIL. The
                    // callback returns true in every case, and a parse error in
                    // AuthResponse.parseFrom is not caught here.
                    override fun onLongLinkIdentifyResp(buffer: ByteArray?, hash: ByteArray?): Boolean {
                        Log.i(TAG, "Mars IM onLongLinkIdentifyResp")

                        if (buffer == null || buffer.isEmpty()) {
                            Log.i(
                                TAG,
                                "Mars IM  login fail  ${StnLogic.isLogoned()} login fail buffer is empty"
                            )
                            connectState = ConnectState.FAIL
                            for (listener in getConnectStateListeners()) {
                                taskScope.launch(Dispatchers.Main) {
                                    listener.onEvent(connectState)
                                }
                            }
                        } else {
                            val authResponse = AuthResponse.parseFrom(buffer)
                            Log.i(TAG, "Mars IM  auth===>${authResponse.code} ${authResponse.desc}")
                            eventCallback?.track("startIMAuthStatus", mapOf("status" to if (authResponse.code == 0) "success" else "fail", "uuid" to (connectUuid ?: ""), "time" to "${System.currentTimeMillis() - startTime}"))
                            if (authResponse.code == 0) {
                                connectState = ConnectState.LOGINED
                                Log.i(
                                    TAG,
                                    "Mars IM  login success ${StnLogic.isLogoned()} time ${System.currentTimeMillis() - startTime}ms"
                                )
                                for (listener in getConnectStateListeners()) {
                                    taskScope.launch(Dispatchers.Main) {
                                        listener.onEvent(connectState)
                                    }
                                }
                                // loginPending example: login pulls and sets the flag. The first
                                // auth after it clears the flag, and a reconnect 90 s later finds
                                // the flag false, pulls because at least 60 s have passed, and
                                // fires chatRoomCallback.
                                if (loginPending){
                                    loginPending = false
                                }else{
                                    if (System.currentTimeMillis() - lastPullTime >= 1000 * 60){
                                        pullMsg(currentConfig?.token)
                                        lastPullTime = System.currentTimeMillis()
                                    }
                                    chatRoomCallback?.onComplete()
                                }
                                //连接正常，重置重连次数
                                reconnectCount = 0
                                resultCallback?.onSuccess("login Ok")
                            } else {
                                connectState = ConnectState.FAIL
                                Log.i(
                                    TAG,
                                    "Mars IM  login fail ${StnLogic.isLogoned()}  error ${authResponse.desc}"
                                )
                                for (listener in getConnectStateListeners()) {
                                    taskScope.launch(Dispatchers.Main) {
                                        listener.onEvent(connectState)
                                    }
                                }
                                // The error carries the server's code and desc. onAuthFail is
                                // posted to the main thread after the connect-state listeners are
                                // posted.
                                resultCallback?.onError(authResponse.code, authResponse.desc)
                                taskScope.launch(Dispatchers.Main) {
                                    marsCallback?.onAuthFail()
                                }
                            }
                        }
                        return true
                    }

                    // Returns no addresses for any host.
                    override fun onNewDns(host: String?): Array<String> {
                        Log.i(TAG, "Mars IM onNewDns $host")
                        return arrayOf()
                    }

                    // cmdId 256 carries a MessageList and cmdId 5 means the user was kicked out;
                    // other command ids are only logged. Decryption runs only when the session key
                    // is non-empty and encryptKey is 64 characters long, and gunzip runs only when
                    // isZip is set, falling back to the raw buffer at each stage.
                    override fun onPush(cmdId: Int, channelId: Int, buffer: ByteArray?) {
                        Log.i(TAG, "Mars IM onPush cmdId $cmdId taskid $channelId")
                        var decryptBytes: ByteArray? = null
                        var imBytes: ByteArray? = null
                        try {
                            if (cmdId == 256 && buffer != null) {
                                //解密、解压推送消息
                                if (!imSessionKey.isNullOrEmpty()) {
                                    val key = encryptKey
                                    if (key != null && key.length == 64) {
                                        decryptBytes = CryptoUtils.decryptAes(
                                            buffer,
                                            key.substring(0, 32).toByteArray(Charsets.UTF_8),
                                            key.substring(48, 64).toByteArray(Charsets.UTF_8)
                                        )
                                    }
                                }
                                // With isZip set, the decrypted bytes are gunzipped, or the raw
                                // buffer when decryption did not run. Without isZip, the decrypted
                                // or raw bytes are parsed directly.
                                imBytes = if (imConfig?.isZip == true) {
                                    CryptoUtils.gunzip(decryptBytes ?: buffer)
                                } else {
                                    decryptBytes ?: buffer
                                }
                                val msgList = MessageList.parseFrom(imBytes)
                                val ackMsgIds = StringBuilder()
                                val ackBuilder = AckRequest.newBuilder()
                                var needAck = false
                                // Each message is first checked for an ack. Only msgType 1 and
                                // msgType 3 are then handled; other types are acked if needed and
                                // otherwise ignored.
                                for (msg in msgList.listList) {
                                    if (msg == null) {
                                        continue
                                    }
                                    val head = msg.head
                                    // An ack maps a message's seqId to its boxId, and a repeated
                                    // seqId overwrites its entry. Each message id is followed by a
                                    // comma so the trimmed list can be stored per task.
                                    if (ImMessageStore.needAck(msg)) {
                                        ackBuilder.putAck(head.seqId, head.boxId)
                                        ackMsgIds.append(head.msgId)
                                        ackMsgIds.append(",")
                                        needAck = true
                                    }
                                    if (head.msgType == 1) {
                                        eventCallback?.track("onPushMessage", mapOf("time" to (getServerTime() - head.sendTime).toString(), "msgId" to head.msgId.toString(), "isRepeatMsg" to if (repeatMsgIds.contains(head.seqId)) "1" else "0", "msgFromType" to "online"))
                                        // Direct messages are saved asynchronously even when they
                                        // are repeats. Only the listener dispatch is skipped for a
                                        // repeat.
                                        taskScope.launch {
                                            ImMessageStore.saveMessage(msg)
                                        }
                                        // repeatMsgIds is a companion list, so a seqId seen by any
                                        // instance blocks redelivery to every instance. Each
                                        // listener gets its own MlMsgInfo, and the callbacks run
                                        // synchronously on the Mars callback thread.
                                        if (!repeatMsgIds.contains(head.seqId)) {
                                            repeatMsgIds.add(head.seqId)
                                            for (listener in getMsgListeners()) {
                                                val info = MlMsgInfo()
                                                info.msg = msg
                                                info.msgFromType = "online"
                                                listener.onEvent(info)
                                            }
                                            Log.i(TAG, "Mars IM callInfo")
                                        }
                                    } else if (head.msgType == 3) {
                                        if (head.contentType == 100) {
                                            eventCallback?.track("onPushMessageChatRoom", mapOf("time" to (getServerTime() - head.sendTime).toString(), "msgId" to head.msgId.toString(), "isRepeatMsg" to if (repeatMsgIds.contains(head.seqId)) "1" else "0", "msgFromType" to "online"))
                                            // isRepeat is read once before the loop, so a new
                                            // message reaches every chat-room listener.
                                            // addIfAbsent stores the seqId only once. Example:
                                            // seqId 42 arrives with two listeners, both are
                                            // notified, and the list holds 42 once. A second push
                                            // of 42 logs and tracks msgRepeatChatRoom once per
                                            // listener. With no chat-room listeners, the seqId is
                                            // never recorded.
                                            val isRepeat = repeatMsgIds.contains(head.seqId)
                                            for (listener in getChatRoomMsgListeners()) {
                                                if (!isRepeat) {
                                                    repeatMsgIds.addIfAbsent(head.seqId)
                                                    val info = MlMsgInfo()
                                                    info.msg = msg
                                                    info.msgFromType = "online"
                                                    listener.onEvent(info)
                                                    Log.i(TAG, "Mars IM chatRoom callInfo")
                                                    continue
                                                }
                                                Log.i(TAG, "Mars IM  chatRoom count cf")
                                                eventCallback?.track("msgRepeatChatRoom", mapOf("time" to (getServerTime() - head.sendTime).toString(), "msgId" to head.msgId.toString(), "contentType" to head.contentType.toString(), "msgFromType" to "online"))
                                            }
                                        } else {
                                            // Chat-room messages with any other contentType are
                                            // only tracked, never delivered.
                                            eventCallback?.track("onPushMessageZyChatRoom", mapOf("time" to (getServerTime() - head.sendTime).toString(), "msgId" to head.msgId.toString(), "contentType" to head.contentType.toString(), "msgFromType" to "online"))
                                        }
                                    }
                                }
                                //消息确认
                                val ack = ackBuilder.build()
                                // Sends the ack as a send-only task with no retries. req2Buf later
                                // writes userContext, the serialized AckRequest, as the body.
                                // taskID is read after startTask and keys taskMsgIds. Example: ids
                                // "11,12," are stored as "11,12".
                                if (needAck) {
                                    val task = StnLogic.Task()
                                    task.channelSelect = 2
                                    task.retryCount = 0
                                    task.sendOnly = true
                                    task.cmdID = 7
                                    task.userContext = ack.toByteArray()
                                    StnLogic.startTask(task)
                                    if (ackMsgIds.isNotEmpty()) {
                                        taskMsgIds[task.taskID] = ackMsgIds.substring(0, ackMsgIds.length - 1)
                                    }
                                    Log.i(TAG, "Mars ACK  send ack msg")
                                }
                            }
                            // A kick-out only sets KICKOUT and notifies the connect-state
                            // listeners. The link and the pull loop are left running.
                            if (cmdId == 5) {
                                connectState = ConnectState.KICKOUT
                                Log.i(
                                    TAG,
                                    "Mars IM 用户禁止登陆 被踢 " + StnLogic.isLogoned()
                                )
                                for (listener in getConnectStateListeners()) {
                                    taskScope.launch(Dispatchers.Main) {
                                        listener.onEvent(connectState)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.i(
                                TAG,
                                "Mars IM  exception ${e.message}"
                            )
                            // Reports the failure with the size at each decoding stage. An empty
                            // size means that stage had not run. Even a failure in this tracking
                            // is swallowed, so onPush never throws.
                            if (buffer != null) {
                                try {
                                    val marsMsgLength = buffer.size.toString()
                                    val decryptMsgLength = decryptBytes?.size?.toString() ?: ""
                                    val imMsgLength = imBytes?.size?.toString() ?: ""
                                    eventCallback?.track(
                                        "onPush_msg_exception", mapOf(
                                            "exception" to (e.message ?: ""),
                                            "marsMsgLength" to marsMsgLength,
                                            "decryptMsgLength" to decryptMsgLength,
                                            "imMsgLength" to imMsgLength,
                                            "isZip" to if (imConfig?.isZip == true) "1" else "0",
                                            "isEncrypt" to if (imConfig?.isEncrypt == true) "1" else "0"
                                        )
                                    )
                                } catch (e2: Exception) {
                                    e2.message
                                }
                            }
                        }
                        Log.i(TAG, "Mars IM onPush end")

                    }

                    // A zero errCode only logs. The success callback comes from buf2Resp instead.
                    // A non-zero errCode calls onError(-1, …) on any registered callback and
                    // tracks the failure with the ack message ids when the task was an ack. The
                    // return value is always 0.
                    override fun onTaskEnd(
                        taskId: Int,
                        userContext: Any?,
                        errType: Int,
                        errCode: Int,
                        profile: StnLogic.CgiProfile?
                    ): Int {
                        if (errCode == 0) {
                            if (taskCallbacks.containsKey(taskId)) {
                                Log.i(
                                    TAG,
                                    "Mars IM  onTaskEnd send success ${StnLogic.isLogoned()}"
                                )
                            }
                        } else {
                            if (taskCallbacks.containsKey(taskId)) {
                                taskCallbacks[taskId]?.onError(-1, "onTaskEnd errType=$errType errCode=$errCode")
                                Log.i(
                                    TAG,
                                    "Mars IM  onTaskEnd send fail $taskId $errCode $errType"
                                )
                            }
                        }

                        if (errCode != 0){
                            val msgId = taskMsgIds[taskId]
                            eventCallback?.track("onTaskEnd", mapOf("taskId" to "${taskId}", "errCode" to "${errCode}", "errType" to "${errType}", "msgId" to (msgId ?: "")))
                        }
                        return 0
                    }

                    // Maps the two status values to connect states. (4,4) becomes LOGINING,
                    // meaning the link is up and auth is pending. (3,3) becomes CONNECTING. Every
                    // other pair becomes NET_BROKEN when longlinkstatus is 2 and FAIL otherwise,
                    // and also reports an error to resultCallback.
                    override fun reportConnectInfo(status: Int, longlinkstatus: Int) {
                        if (status == 4 && longlinkstatus == 4) {
                            connectState = ConnectState.LOGINING
                            Log.i(
                                TAG,
                                "Mars IM reportConnectInfo success " + StnLogic.isLogoned() + " time ${getServerTime() - startTime}ms"
                            )
                            for (listener in getConnectStateListeners()) {
                                taskScope.launch(Dispatchers.Main) {
                                    listener.onEvent(connectState)
                                }
                            }
                            eventCallback?.track("reportConnectInfo", mapOf("type" to "connected", "uuid" to (connectUuid ?: "")))
                        } else if (status == 3 && longlinkstatus == 3) {
                            // Repeated connecting reports during one attempt are ignored.
                            // connectUuid and startTime therefore keep the values from the
                            // attempt's first report, and listeners hear CONNECTING only once.
                            if(connectState != ConnectState.CONNECTING){
                                connectUuid = UUID.randomUUID().toString()
                                startTime = System.currentTimeMillis()
                                connectState = ConnectState.CONNECTING
                                Log.i(
                                    TAG,
                                    "Mars IM reportConnectInfo connecting  " + StnLogic.isLogoned()
                                )
                                eventCallback?.track("reportConnectInfo", mapOf("type" to "connecting", "uuid" to (connectUuid ?: "")))
                                for (listener in getConnectStateListeners()) {
                                    taskScope.launch(Dispatchers.Main) {
                                        listener.onEvent(connectState)
                                    }
                                }
                            }
                        } else {
                            Log.i(
                                TAG,
                                "Mars IM reportConnectInfo fail" + StnLogic.isLogoned() + " longlinkstatus" + longlinkstatus + " status" + status
                            )
                            eventCallback?.track("reportConnectInfo", mapOf("type" to "connecting_fail", "longlinkstatus" to longlinkstatus.toString(), "status" to status.toString(), "uuid" to (connectUuid ?: "")))
                            if (longlinkstatus == 2) {
                                Log.i(
                                    TAG,
                                    "Mars IM reportConnectInfo net error"
                                )
                                connectState = ConnectState.NET_BROKEN
                            } else {
                                connectState = ConnectState.FAIL
                            }
                            for (listener in getConnectStateListeners()) {
                                taskScope.launch(Dispatchers.Main) {
                                    listener.onEvent(connectState)
                                }
                            }
                            resultCallback?.onError(-1, "connecting_fail")
                        }
                    }

                    override fun reportTaskProfile(report: String?) {
                        //任务相关的报告信息
                        Log.i(
                            TAG,
                            "Mars IM reportTaskProfile $report"
                        )
                    }

                    override fun requestDoSync() {
                        Log.i(TAG, "Mars IM ====》requestDoSync")
                    }

                    override fun requestNetCheckShortLinkHosts(): Array<String> {
                        Log.i(TAG, "Mars IM requestNetCheckShortLinkHosts")
                        return arrayOf()
                    }

                    // Writes the task's userContext as the request body: a ByteArray as it is, a
                    // String as UTF-8 bytes, and any other type as nothing. Write errors are
                    // swallowed, and it returns true in every case.
                    override fun req2Buf(
                        taskId: Int,
                        userContext: Any?,
                        userBuffer: ByteArrayOutputStream?,
                        errCode: IntArray?,
                        channelSelect: Int,
                        url: String?
                    ): Boolean {
                        Log.i(
                            TAG,
                            "Mars IM req2Buf userContext = $userContext  taskId=${taskId} channelSelect=${channelSelect}"
                        )
                        try {
                            if (userContext is ByteArray) {
                                userBuffer?.write(userContext)
                            } else if (userContext is String) {
                                userBuffer?.write(userContext.toByteArray(Charsets.UTF_8))
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                        return true
                    }

                    // Parses the response as a MessageList. Each element with contentType 13 is a
                    // SendResult for the task's registered callback, where errCode 0 means
                    // onSuccess and any other value means onError. The callback fires once per
                    // matching element, and a parse error is not caught here.
                    override fun buf2Resp(
                        taskId: Int,
                        userContext: Any?,
                        respBuffer: ByteArray?,
                        errCode: IntArray?,
                        channelSelect: Int
                    ): Int {
                        //通过respBuffer构造协议包并返回
                        val listAll = MessageList.parseFrom(respBuffer)
                        Log.i(
                            TAG,
                            "Mars IM  buf2Resp content=$listAll"
                        )
                        val message = listAll.listList
                        for (resp in message) {
                            if (taskCallbacks.containsKey(taskId)) {
                                val callback = taskCallbacks[taskId]
                                val cmdId = resp.head.contentType
                                val bytes = resp.body
                                if (cmdId == 13) {
                                    val result = SendResult.parseFrom(bytes)
                                    if (result.errCode == 0) {
                                        callback?.onSuccess()
                                    } else {
                                        callback?.onError(result.errCode,result.errMsg)
                                    }
                                }
                            }
                        }
                        return StnLogic.RESP_FAIL_HANDLE_NORMAL
                    }

                    override fun trafficData(send: Int, recv: Int) {
                        Log.i(
                            TAG,
                            "Mars IM trafficData send${send} recv${recv}"
                        )
                    }

                    // Answers from connectState alone, so the link counts as logged in only after
                    // a successful auth response.
                    override fun isLogoned(): Boolean {
                        Log.i(
                            TAG,
                            "Mars IM isLogoned ${connectState == ConnectState.LOGINED}"
                        )
                        return connectState == ConnectState.LOGINED

                    }

                    // Always reports the user as authenticated.
                    override fun makesureAuthed(username: String?): Boolean {
                        Log.i(
                            TAG,
                            "Mars IM makesureAuthed ${username}"
                        )
                        return true
                    }
                })
                // The native library is loaded and Mars initialised on a main-looper handler only
                // after both callback sets are registered.
                Mars.loadDefaultMarsLibrary()
                Mars.init(context, Handler(Looper.getMainLooper()))
                StnLogic.setClientVersion(clientVersion)
                Log.i(
                    TAG,
                    "Mars IM SUCCESS"
                )
                // The persisted box sequence id is stored per uid. Example: a stored value of 500
                // with a configured minimum of 300 sets 500, while a stored value of 200 keeps
                // 300.
                val serverMsgId = SharedPrefsStore.getLong("zy_box_v1${currentConfig?.uid}")
                val currentId = ImMessageStore.getBoxSeqId() ?: 0L
                if (currentId < serverMsgId){
                    ImMessageStore.setBoxSeqId(serverMsgId)
                }
            }
        }
    }

    /**
     * Reads currentConfig, which only initMars sets, so it must run after initMars. It returns
     * early outside the main process or without imConfig. Debug mode opens a console log and a
     * test-named file without a key. Otherwise the console is off and the file is named per uid
     * with xlogKey. Failures are swallowed.
     */
    private fun initXlog(debug: Boolean, uid: String?, xlogKey: String?) {
        if (!ContextUtils.isMainProcess(getAppContext())) {
            return
        }
        if(currentConfig?.imConfig == null){
            return
        }
        Mars.loadDefaultMarsLibrary()
        try {
            val logPath: String =
                context.filesDir?.canonicalPath + File.separator + "zylog"
            Log.setLogImp(Xlog())
            if (debug) {
                Log.setConsoleLogOpen(true)
                Log.appenderOpen(1, 0, "", logPath, "obrovan_mars_test_$uid", 0, "")
            } else {
                Log.setConsoleLogOpen(false)
                Log.appenderOpen(2, 0, "", logPath, "obrovan_mars_$uid", 0, xlogKey ?: "")
            }
            Log.i(
                TAG,
                "Mars IM xlog  init"
            )
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * 登录
     */
    fun login(result: ResultCallback?){
        // Does nothing, not even storing the result callback, outside the main process or unless
        // imConfig, its domain and its port are all set.
        if (!ContextUtils.isMainProcess(getAppContext())) {
            return
        }
        if(currentConfig?.imConfig == null || imConfig?.domain == null || imConfig?.port == null){
            return
        }
        // Syncs the server clock before any event uses getServerTime.
        ServerClock.sync()
        resultCallback = result

        Log.i("AppDatabase", "AppDatabase  ====>111")
        UserSession.setUid(currentConfig?.uid)
        Log.i(TAG, "Mars IM login" + imConfig?.domain)
        Mars.onCreate(true)
        BaseEvent.onForeground(true)
        //网络监听 (a login again drops the previous login's observer and callback first)
        lifecycleObserver?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        networkCallback?.let { (getAppContext()?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.unregisterNetworkCallback(it) }
        // Each login creates a fresh observer and network callback and registers them. logout
        // unregisters them.
        lifecycleObserver = AppLifecycleObserver()
        networkCallback = NetworkStateCallback()
        lifecycleObserver?.let {
            ProcessLifecycleOwner.get().lifecycle.addObserver(it)
        }
        networkCallback?.let {
            registerNetworkCallback(it)
        }

        // The heartbeat gap defaults to 60000 ms when the config gives none.
        StnLogic.setNoogingTime(imConfig?.heartBeatGap ?: 60000)

        val domain = imConfig?.domain ?: ""
        // The port is passed as a one-element array. A null port was already rejected above.
        val port = imConfig?.port?.let { intArrayOf(it.toInt()) }
        StnLogic.setLonglinkSvrAddr(domain, port)
        StnLogic.makesureLongLinkConnected()
        StnLogic.setSignallingStrategy(10L, 10L)
        StnLogic.keepSignalling()
        Log.i(
            TAG,
            "Mars IM  heart time" + imConfig?.heartBeatGap
        )
        // Pulls right away and sets loginPending together with lastPullTime, so the auth success
        // that follows does not pull a second time.
        pullMsg(currentConfig?.token)
        loginPending = true
        lastPullTime = System.currentTimeMillis()

        eventCallback?.track("imlogin", mutableMapOf())

        // A network change pulls and tells Mars at most once every 2 s. Example: two changes 500
        // ms apart trigger one pull, but both are tracked. Nothing is pulled when the config or
        // its token is null.
        networkCallback?.setNetworkChangeListener(object : NetworkStateCallback.NetworkChangeListener {
            override fun onNetworkChange(isNet: Boolean) {
                currentConfig?.let {
                    it.token?.let { token ->
                        if (System.currentTimeMillis() - lastPullTime >= 1000 * 2){
                            pullMsg(token)
                            lastPullTime = System.currentTimeMillis()
                            BaseEvent.onNetworkChange()
                        }
                    }
                }
                eventCallback?.track("networkChange", mapOf("isNet" to isNet.toString()))
            }
        })
    }

    /**
     * 授权失败
     */
    fun authFail(cb: (data: ZyIMConfig) -> Unit) {
        // Only fetches a fresh config through the repository and hands it to cb. It does not
        // reconnect by itself.
        Log.i(
            TAG,
            "Mars IM auth fail"
        )
        getMsgRepository().loginToken { config -> cb(config) }
    }

    /**
     * 登出
     */
    fun logout() {
        // Only the main process acts. The uuid of the last connecting attempt is tracked before
        // the teardown.
        if (!ContextUtils.isMainProcess(getAppContext())) {
            return
        }
        eventCallback?.track("imLogout", mapOf("uuid" to (connectUuid ?: "")))
        Log.i(
            TAG,
            "Mars IM logout"
        )
        cleanupOnLogout()
    }

    /**
     * The teardown order unregisters the observers, broadcasts UNLOGIN, cancels the pull loop,
     * clears the session uid and token, clears the Mars tasks, destroys Mars and stops signalling.
     * taskScope stays alive, so a later login can launch a new pull loop.
     */
    private fun cleanupOnLogout() {
        if (!ContextUtils.isMainProcess(getAppContext())) {
            return
        }
        Log.i(
            TAG,
            "Mars IM logout " + Thread.currentThread().name
        )
        //网络监听
        lifecycleObserver?.let {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(it)
        }
        networkCallback?.let { (getAppContext()?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.unregisterNetworkCallback(it) }
        connectState = ConnectState.UNLOGIN

        for (listener in getConnectStateListeners()) {
            taskScope.launch(Dispatchers.Main) {
                listener.onEvent(connectState)
            }
        }

        msgAsyncJob?.let {
            if (it.isActive){
                it.cancel()
                Log.i(
                    TAG,
                    "Mars IM  msg cancel"
                )

            }
        }

        //清空数据
        UserSession.setUid(null)
        UserSession.setToken(null)
        StnLogic.redoTask()
        StnLogic.clearTask()
        Mars.onDestroy()
        StnLogic.stopSignalling()
        loginPending = false

        //清除数据
        lifecycleObserver = null
        networkCallback = null
    }

    /**
     * 初始化
     */
    fun init(config: Config) {
        // Must run before login, and initMars must come before initXlog because initXlog reads the
        // currentConfig that initMars sets.
        initMars(config)
        initXlog(config.isDebug, config.uid, config.xlogKey)
    }

    /**
     * 拉取消息
     */
    fun pullMsg(token: String?) {

        // Restarting cancels any running loop, so only one loop pulls at a time. The token is
        // captured when the loop starts. updateConfig calls login, which calls pullMsg, which
        // restarts the loop with the new token.
        msgAsyncJob?.let {
            if (it.isActive){
                it.cancel()
                Log.i(
                    TAG,
                    "Mars IM  msg cancel ${getMsgListeners().size}"
                )
            }
        }
        msgAsyncJob = taskScope.launch(Dispatchers.IO) {
            while (isActive) {
                Log.i(
                    TAG,
                    "Mars IM pull " + Thread.currentThread().name + " " + StnLogic.isLogoned()
                )
                // Each round asks the repository for messages after the store's current box
                // sequence id. Messages received are passed to msgListeners marked "offline",
                // without a check against repeatMsgIds.
                getMsgRepository().pullMsg(
                    currentConfig?.uid ?: "",
                    ImMessageStore.getBoxSeqId(),
                    token
                ) { msg ->
                    val info = MlMsgInfo()
                    info.msg = msg
                    info.msgFromType = "offline"
                    for (listener in getMsgListeners()) {
                        listener.onEvent(info)
                    }
                }
                val pullGap = imConfig?.pullOfflineGap ?: 0L
                // The wait is never shorter than 60 s. Example: a pullOfflineGap of 30000 waits
                // 60000 ms, and 120000 waits 120000 ms.
                val delayTime = if (pullGap < 60000L) 60000L else imConfig?.pullOfflineGap ?: 0L
                delay(delayTime)
            }
        }
    }

    /**
     * 添加消息监听
     */
    fun addMsgListener(listener: EventListener<MlMsgInfo>) {
        // The add, remove and contains calls on all three listener lists compare listeners by
        // equals, so one listener is held at most once.
        if (!this.msgListeners.contains(listener)) {
            this.msgListeners.add(listener)
        }
    }

    /**
     * 添加聊天室消息监听
     */
    fun addChatRoomMsgListener(listener: EventListener<MlMsgInfo>) {
        if (!this.chatRoomMsgListeners.contains(listener)) {
            this.chatRoomMsgListeners.add(listener)
        }
    }

    /**
     * From API 26, the callback follows the system default network. Below that, it watches
     * networks matching a request built with the builder's default capabilities.
     */
    private fun registerNetworkCallback(networkStateCallback: NetworkStateCallback) {
        val context = getAppContext()
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
            manager.registerDefaultNetworkCallback(networkStateCallback)
        }else {
            val builder = NetworkRequest.Builder()
            val request = builder.build()
            manager.registerNetworkCallback(request, networkStateCallback)
        }
    }

    /**
     * 添加连接状态监听
     */
    fun addConnectStateListener(listener: EventListener<ConnectState>) {
        // A new listener hears the current state at once, synchronously on the caller's thread.
        // Later changes are posted to the main thread.
        if (!this.connectStateListeners.contains(listener)) {
            this.connectStateListeners.add(listener)
            listener.onEvent(connectState)
        }
    }

    /**
     * 设置im回调
     */
    fun setMarsCallback(callBack: MarsCallback) {
        this.marsCallback = callBack
    }

    /**
     * 设置im回调
     */
    fun setEventCallback(callBack: TrackEventListener) {
        // Also passes the callback to the lifecycle observer, if one exists, from the most recent
        // login.
        this.eventCallback = callBack
        lifecycleObserver?.setCallBack(callBack)
    }

    /**
     * 移除消息监听
     */
    fun removeMsgListener(listener: EventListener<MlMsgInfo>) {
        if (this.msgListeners.contains(listener)) {
            this.msgListeners.remove(listener)
        }
    }

    /**
     * 移除聊天室消息监听
     */
    fun removeChatRoomMsgListener(listener: EventListener<MlMsgInfo>) {
        if (this.chatRoomMsgListeners.contains(listener)) {
            this.chatRoomMsgListeners.remove(listener)
        }
    }

    /**
     * 移除连接状态监听
     */
    fun removeConnectStateListener(listener: EventListener<ConnectState>) {
        if (this.connectStateListeners.contains(listener)) {
            this.connectStateListeners.remove(listener)
        }
    }

    /**
     * 更新配置信息
     */
    fun updateConfig(token: String?, imConfig: String?) {
        // Mutates currentConfig in place and then logs in again with the existing result callback.
        // That call re-registers the network watching and restarts the pull loop. If init never
        // ran, currentConfig is null and login returns early.
        this.currentConfig?.token = token
        this.currentConfig?.imConfig = imConfig
        this.imConfig = JsonUtils.fromJson(currentConfig?.imConfig, ObroVanConnImConfig::class.java)
        login(resultCallback)
    }

    private var configCallback: ((ZyIMConfig) -> Unit)? = null

    fun setConfigCallback(callback: (ZyIMConfig) -> Unit) {
        configCallback = { config -> callback(config) }
    }

    /**
     * Only broadcasts UNLOGIN. Mars, the observers and the pull loop are left as they are.
     */
    fun onDestroy() {
        connectState = ConnectState.UNLOGIN
        for (listener in getConnectStateListeners()) {
            taskScope.launch(Dispatchers.Main) {
                listener.onEvent(connectState)
            }
        }
    }

    companion object{
        /**
         * Shared across every client in the process. Only code inside this class can set it, and
         * initMars does so.
         */
        var imSessionKey: String? = null
            private set
        /**
         * Holds pushed seqIds for deduplication across all instances. Nothing in this class
         * removes entries.
         */
        val repeatMsgIds: CopyOnWriteArrayList<Long> = CopyOnWriteArrayList()
    }
}

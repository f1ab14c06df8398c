/*
 * Wraps the chat backend and the local message store behind callback-style methods, so callers
 * never touch Retrofit, coroutines or RxJava directly. Sends go through sendMultipartMsg or
 * sendFileMsg, which build multipart form parts and hand the result to a SendMessageCallback that
 * also carries the current listener. History loading rewrites control commands into the messages
 * they target, drops ids already stored, saves the rest and then decrypts them for the caller.
 * getBestConversation tries the database under a shared mutex before asking the network. Most
 * network failures are either swallowed or reduced to a false or null callback.
 */
package app.message.repository

import android.text.TextUtils
import api.ApiClient
import app.im.handler.ContentEncryptor
import app.im.handler.MsgRepository
import app.im.handler.RunnableQueue
import app.member.MemberApi
import app.messaging.MessageManager
import app.msg.SendMsgCallback
import app.util.JsonUtils
import com.ralnevan.core.ApmService
import com.core.common.api.ApiResult
import com.core.common.api.ResponseBaseBean
import com.core.common.bean.msg.request.MsgQuickRequest
import com.core.common.bean.msg.request.ReportStayRequest
import com.core.common.bean.msg.response.QuickMsgBean
import com.core.common.bean.msg.response.RelationBean
import com.core.common.utils.AppContextHolder
import com.garsavo.bean.SendMsgError
import com.garsavo.bean.net.MemberExtendBean
import com.garsavo.bean.net.ReadMsgBean
import com.garsavo.database.AppDatabase
import com.garsavo.database.bean.ConversationBean
import com.garsavo.database.bean.MsgBean
import com.garsavo.msg.bean.ControlAdditionalMsg
import com.garsavo.msg.bean.MsgBeanImpl
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import message.SendMessageCallback
import msg.api.MsgApi
import network.ApiErrorHandler
import network.ApiResponseCallback
import network.executeCall
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import taskqueue.MainThread
import java.io.File
import java.util.HashMap

class MessageRepository {

    /**
     * Read only when a send is enqueued, so a send uses whatever listener was set at that moment;
     * setting it later does not affect sends already in flight.
     */
    private var listener: RunnableQueue? = null

    fun setListener(listener: RunnableQueue?) {
        this.listener = listener
    }

    /**
     * 发送文本消息
     */
    fun sendTextMsg(memberId: String, content: String, isfree: Int?, action: (msg: MsgBean?, error: SendMsgError?) -> Unit) {
        // A null from encryption ends the send at once, and the caller gets action(null, null),
        // meaning neither a message nor an error.
        val content = ContentEncryptor.encryptContent(content)
        if (content != null) {
            // isfree is forwarded unchanged; sendMultipartMsg drops the free field when it is 0.
            sendMultipartMsg(memberId, content, "TextDef", action, isfree)
        } else {
            action(null, null)
        }
    }

    /**
     * 发布快捷短信
     */
    fun sendQuickMsg(request: MsgQuickRequest, callback: (Boolean) -> Unit) {
        // Reports true only when the HTTP call succeeds and the body's isSuccess flag is true; a
        // transport failure or any other response gives false.
        val call = ApiClient.instance
            .create(MsgApi::class.java)
            .addQuickMsg(request)
        call.executeCall {
            onResponse { call, response ->
                if (response.isSuccessful && response.body()?.isSuccess == true) {
                    callback(true)
                } else {
                    callback(false)
                }
            }
            onFailure { call, t ->
                callback(false)
            }
        }
    }

    /**
     * Issues the deleteQuickMsg call with the given request and applies the same true/false
     * reduction as sendQuickMsg.
     */
    fun updateQuickMsg(request: MsgQuickRequest, callback: (Boolean) -> Unit) {
        val call = ApiClient.instance
            .create(MsgApi::class.java)
            .deleteQuickMsg(request)
        call.executeCall {
            onResponse { call, response ->
                if (response.isSuccessful && response.body()?.isSuccess == true) {
                    callback(true)
                } else {
                    callback(false)
                }
            }
            onFailure { call, t ->
                callback(false)
            }
        }
    }

    /**
     * 调用排序快捷短信接口
     */
    fun deleteQuickMsg(request: MsgQuickRequest, callback: (Boolean) -> Unit) {
        // Issues the orderQuickMsg call; the result is reduced to true or false in the same way as
        // the other quick-message calls.
        val call = ApiClient.instance
            .create(MsgApi::class.java)
            .orderQuickMsg(request)
        call.executeCall {
            onResponse { call, response ->
                if (response.isSuccessful && response.body()?.isSuccess == true) {
                    callback(true)
                } else {
                    callback(false)
                }
            }
            onFailure { call, t ->
                callback(false)
            }
        }
    }

    /**
     * 获取历史消息
     */
    fun loadMessages(conversationId: String?, page: Int, pageSize: Int = 20, action: (MutableList<MsgBeanImpl>) -> Unit) {
        val call = ApiClient.instance
            .create(MsgApi::class.java)
            .getChatMessages(conversationId, page, pageSize)
        // Only a success response is handled here, and no failure branch is registered, so action
        // is never called on a transport error, on a body that is not successful, or on an empty
        // list.
        call.executeCall {
            onResponse { call, response ->
                var result = response.body()
                if (result?.isSuccess == true) {
                    // Scanning, rewriting, database checks and saving run off the main thread;
                    // only the final callback returns to it.
                    MainThread.runInBackground {

                        var rawDatas = response.body()?.data?.list?.toMutableList()
                        if (!rawDatas.isNullOrEmpty()) {
                            // 处理控制消息
                            for (index in rawDatas.size - 1 downTo 0) {
                                val msg = rawDatas[index]

                                if (msg.sub_type == "ControlCommandUpdateAdditionalDef") {
                                    var removeMsg: MsgBean? = null

                                    // 查找需要修改的消息
                                    for (rawData in rawDatas) {
                                        // Only the first match by msg_id is removed; if the target
                                        // is not on this page, nothing is removed, but the control
                                        // message is still replaced below.
                                        if (rawData.msg_id == msg.controled_msg?.msg_id) {
                                            removeMsg = rawData
                                            break
                                        }
                                    }

                                    // 删除消息
                                    if (removeMsg != null) {
                                        rawDatas.remove(removeMsg)
                                    }

                                    msg.controled_msg?.let { controledMsg ->

                                        // 解析控制消息
                                        var decryptedContent = ContentEncryptor.decryptWithSuffix(msg.content?: "")
                                        // The control payload is stored with the suffix scheme, so
                                        // it is decrypted with decryptWithSuffix and parsed as
                                        // ControlAdditionalMsg. The edited content is then
                                        // re-encrypted with the same scheme, so it stays
                                        // consistent with the other stored content.
                                        var controlMsg = JsonUtils.fromJson(decryptedContent, ControlAdditionalMsg::class.java)
                                        val content = MsgRepository.parseControlMessage(controledMsg, controlMsg)

                                        // 修改当前消息
                                        controledMsg.content = ContentEncryptor.encryptWithSuffix(content)
                                        // Overwrites the control command in place with the edited
                                        // target message, so the page keeps its length apart from
                                        // the removal above.
                                        rawDatas[rawDatas.indexOfFirst { it === msg }] = controledMsg
                                    }
                                }
                            }

                            // 去重
                            var saveMsgList = ArrayList<MsgBean>()
                            // Any message whose msg_id MsgRepository already holds is skipped. As
                            // a result, action receives only messages new to the database, not the
                            // whole page.
                            for (message in rawDatas) {
                                var hasMsg = MsgRepository.hasMessage(message.msg_id)
                                if (!hasMsg) {
                                    saveMsgList.add(message)
                                }
                            }

                            // 保存历史消息会话
                            MsgRepository.saveMessages(saveMsgList)

                            MainThread.runOnMainThread {
                                // The return value of decryptMessage is ignored; each mapped item
                                // is passed on as it is after decryptMessage has been applied to
                                // its data.
                                val messages = saveMsgList.map { it.newMsg() }.map { result ->
                                    // 解密消息内容
                                    ContentEncryptor.decryptMessage(result.data)
                                    result
                                }.toMutableList()
                                action(messages)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 检查是否关注
     */
    fun checkFollow(targetId: String?, callback: (isFollow: Boolean, errorMsg: String?) -> Unit) {
        // A null id answers false with no error text and makes no request.
        if (targetId == null) {
            callback.invoke(false, null)
        } else {
            // Sends target_id to MemberApi.follow; a successful call is reported as true.
            val params = HashMap<String, Any>()
            params["target_id"] = targetId
            ApiClient.instance.create(MemberApi::class.java)
                .follow(params)
                .call {
                    onSuccess { isSuccess, response ->
                        MainThread.runOnMainThread {
                            if (isSuccess) {
                                callback.invoke(true, null)
                            } else {
                                // Server error text reaches the caller only when the response code
                                // equals 500100; for any other failure code the message is null.
                                callback.invoke(false, if (response.code == 500100) response.error else null)
                            }
                        }
                    }
                    onError { throwable ->
                        var response = ApiResult()
                        // Turns the throwable into a readable message through ApiErrorHandler; the
                        // result is always reported as false.
                        response.error = ApiErrorHandler.getErrorMessage(AppContextHolder.get(), throwable)
                        MainThread.runOnMainThread {
                            callback.invoke(false, response.error)
                        }
                    }
                }
        }
    }

    /**
     * 获取会话Id优先数据库
     *
     * @param conversationId 会话id
     * @param otherId 另一方id
     */
    fun getBestConversation(
            conversationId: String?,
            otherId: String?,
            action: (conversation: ConversationBean?) -> Unit
    ) {
        // A null or empty id answers null immediately, without touching the database or the
        // network.
        if (conversationId.isNullOrEmpty()) {
            action.invoke(null)
            return
        }

        // 先从数据库拿会话数据
        val startTime = System.currentTimeMillis()
        // If MessageManager has no scope, the method returns without ever calling action.
        val defaultScope = MessageManager.scope ?: return
        defaultScope.launch(Dispatchers.IO) {
            try {
                // The database read is limited to 2000 ms. A timeout and a missing row both leave
                // conversation null, so both fall through to the network request.
                var conversation = withTimeoutOrNull(2000) {
                    // Serialises conversation reads across calls on this repository instance, so
                    // concurrent lookups queue behind one another instead of reading in parallel.
                    mutex.withLock {
                        MsgRepository.getConversation(conversationId)
                    }
                }

                // 如果查询不到再从网络获取
                if (conversation == null) {
                    conversation = try {
                        // execute() blocks, which is acceptable here because the coroutine runs on
                        // Dispatchers.IO; a non-successful response or an exception gives null.
                        val response =
                                ApiClient.instance.create(MsgApi::class.java).getChatInfo(conversationId, otherId)
                                        .execute()
                        if (response.isSuccessful) {
                            response.body()?.data?.toConversation()
                        } else {
                            null
                        }
                    } catch (t: Exception) {
                        null
                    }
                    // The event is tracked even when the network also returns null, so a null
                    // conversation can still appear with source "network".
                    withContext(Dispatchers.Main) {
                        // 上报会话丢失的情况
                        ApmService.getEventService().track("/conversation/getConversation") {
                            put("conversationId", conversationId)
                            put("source", "network")
                            // Elapsed time in milliseconds since the method started, covering the
                            // database wait and any network time.
                            put("costTime", "${(System.currentTimeMillis() - startTime)}")
                        }
                        action.invoke(conversation)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        ApmService.getEventService().track("/conversation/getConversation") {
                            put("conversationId", conversationId)
                            put("source", "database")
                            put("costTime", "${(System.currentTimeMillis() - startTime)}")
                        }
                        action.invoke(conversation)
                    }
                }
            } catch (t: Exception) {
                // Any exception from either path is turned into a null result delivered on the
                // main thread.
                withContext(Dispatchers.Main) {
                    action.invoke(null)
                }
            }
        }
    }

    /**
     * Shared by every getBestConversation call on the same instance; it is only used after
     * construction, so declaring it below the method does no harm.
     */
    private val mutex: Mutex = Mutex()

    /**
     * 获取用户状态
     *
     * @param otherId  对方ID
     */
    fun fetchMemberStatus(
            otherId: String?,
            action: (memberStatus: MemberExtendBean.MemberStatusBean?) -> Unit
    ) {
        // A null id does nothing, and action is not called.
        otherId?.let {
            // These five module names are sent as the fields to return for the single member
            // requested.
            val statusFields = listOf(
                    "OnlineMod",
                    "AlbumMod",
                    "TagMod",
                    "UploadVideoMod",
                    "CoinSeller"
            )
            val call = ApiClient.instance.create(MsgApi::class.java)
                .getMemberList(listOf(otherId), statusFields)
            call.enqueue(object : Callback<ResponseBaseBean<MemberExtendBean>> {
                // Transport failures are ignored, so action is not called.
                override fun onFailure(
                        call: Call<ResponseBaseBean<MemberExtendBean>>,
                        t: Throwable
                ) {
                }

                override fun onResponse(
                        call: Call<ResponseBaseBean<MemberExtendBean>>,
                        response: Response<ResponseBaseBean<MemberExtendBean>>
                ) {
                    if (response.isSuccessful) {
                        var body = response.body()
                        // Only the first member of the returned list is passed on; an empty list
                        // or a missing body gives null.
                        action.invoke(body?.data?.member_list?.firstOrNull())
                    }
                }
            })
        }
    }

    /**
     * 获取快捷短信
     *
     * @param conversationId 会话ID
     */
    fun fetchQuickMsg(conversationId: String?, callback: (isSuccess: Boolean, result: QuickMsgBean?) -> Unit) {
        ApiClient.instance.create(MsgApi::class.java)
                .getQuickMsgs(conversationId)
                .executeCall {
                    onResponse { call, response ->
                        if (response.isSuccessful && response.body()?.isSuccess == true) {
                            callback(true, response.body()?.data)
                        } else {
                            callback(false, null)
                        }
                    }
                    onFailure { call, t ->
                        callback(false, null)
                    }
                }
    }

    /**
     * 从数据库读取消息
     *
     * @param conversationId 会话ID
     */
    fun loadMessagesFromDb(conversationId: String?, action: (messages: MutableList<MsgBeanImpl>) -> Unit) {
        // observeDatabase emits exactly one list and then completes, so action runs at most once
        // per call.
        Observable.create<MutableList<MsgBeanImpl>> {
            observeDatabase(conversationId, it)
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    action(it)
                }, {

                })
    }

    /**
     * 获取关系
     *
     * @param memberId 对方ID
     */
    fun fetchRelation(memberId: String?, action: (relation: RelationBean?) -> Unit) {
        // An empty or null id returns at once with no callback.
        if (TextUtils.isEmpty(memberId)) return

        ApiClient.instance.create(MsgApi::class.java)
            .queryRelation(memberId)
            .enqueue(object : Callback<ResponseBaseBean<RelationBean?>>{

            override fun onResponse(
                call: Call<ResponseBaseBean<RelationBean?>>,
                response: Response<ResponseBaseBean<RelationBean?>>
            ) {
                // A successful HTTP response forwards data even when it is null; failures and
                // unsuccessful responses call nothing.
                if (response.isSuccessful){
                    action.invoke(response.body()?.data)
                }
            }

            override fun onFailure(call: Call<ResponseBaseBean<RelationBean?>>, t: Throwable) {

            }
        })
    }

    /**
     * 发送已读
     *
     * @param receiver  对方ID
     */
    fun fetchReadMsg(receiver: String?, hasText: Int, action: (readMsgBean : ReadMsgBean)->Unit) {
        val call = ApiClient.instance.create(MsgApi::class.java)
            .markRead(receiver, hasText)
        call?.enqueue(object : ApiResponseCallback<ReadMsgBean>(){
            // Server errors and exceptions are handed to ApiErrorHandler instead of the caller,
            // and action is never called for them.
            override fun onError(
                call: Call<ResponseBaseBean<ReadMsgBean>>,
                result: ApiResult?
            ) {
                ApiErrorHandler.handleApiError(AppContextHolder.get(), result)
            }

            override fun onException(
                call: Call<ResponseBaseBean<ReadMsgBean>>,
                t: Throwable
            ) {
                ApiErrorHandler.handleException(AppContextHolder.get(), t)
            }

            override fun onSuccess(
                call: Call<ResponseBaseBean<ReadMsgBean>>,
                data: ReadMsgBean?
            ) {
                // A success with null data is dropped silently.
                data?.let {
                    action.invoke(it)
                }
            }

        })
    }

    /**
     * 上报进入聊天会话
     *
     * @param receiver  对方ID
     */
    fun reportStay(receiver: String?, lastPullOrder : Int) {
        // Sends the receiver and lastPullOrder as a ReportStayRequest; the empty handler block
        // ignores the outcome.
        val call = ApiClient.instance.create(MsgApi::class.java)
            .reportStay(ReportStayRequest(receiver,lastPullOrder))
        call.call {
        }
    }

    /**
     * 发送图片消息
     * @param memberId  接受者
     * @param file  图片文件
     * @param action  回调
     */
    fun sendImageMsg(memberId: String, file: File, action: (msg: MsgBean?, error: SendMsgError?) -> Unit) {
        // No format is passed, so the fourth sendMsg part is null for images.
        sendFileMsg(memberId, file, "ImageDef", action)
    }

    /**
     * 发送普通消息
     *
     * @param content String文本消息
     */
    private fun sendMultipartMsg(
            receiver: String,
            content: String,
            type: String,
            action: (msg: MsgBean?, error: SendMsgError?) -> Unit, isFree : Int? = 0
    ) {
        // Every plain field is sent as a text/plain part; the content goes under the form name
        // meta[content].
        val receiver = receiver.toRequestBody("text/plain".toMediaTypeOrNull())
        val typePart = type.toRequestBody("text/plain".toMediaTypeOrNull())
        val isFreePart = isFree.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val contentBody = MultipartBody.Part.createFormData("meta[content]", content)
        val call = ApiClient.instance.create(MsgApi::class.java)
                .sendMsg(receiver, typePart, contentBody, if (isFree != null && isFree == 0) null else isFreePart)
        // SendMessageCallback receives the current listener together with an adapter that forwards
        // its result unchanged to action.
        call?.enqueue(SendMessageCallback(this.listener, object : SendMsgCallback {
            override fun onSendMsgResult(msg: MsgBean?, error: SendMsgError?) {
                action.invoke(msg, error)
            }
        }))
    }

    private fun sendFileMsg(
            receiver: String,
            file: File,
            type: String,
            action: (msg: MsgBean?, error: SendMsgError?) -> Unit,
            format: String? = null
    ) {
        val receiver = receiver.toRequestBody("text/plain".toMediaTypeOrNull())
        val typePart = type.toRequestBody("text/plain".toMediaTypeOrNull())
        // The format part is sent only when a format is given; otherwise that slot of sendMsg is
        // null.
        val formatBody = if (format != null) {
            format.toRequestBody("text/plain".toMediaTypeOrNull())
        } else {
            null
        }
        val requestFile = file.asRequestBody("multipart/form-bean".toMediaTypeOrNull())
        // The file is uploaded under meta[content] with its own file name as the part's filename.
        val contentBody = MultipartBody.Part.createFormData("meta[content]", file.name, requestFile)
        val call = ApiClient.instance.create(MsgApi::class.java)
                .sendMsg(receiver, typePart, contentBody, formatBody)
        call?.enqueue(SendMessageCallback(this.listener, object : SendMsgCallback {
            override fun onSendMsgResult(msg: MsgBean?, error: SendMsgError?) {
                action.invoke(msg, error)
            }
        }))
    }

    fun sendEmojiMsg(memberId: String, content: String, action: (msg: MsgBean?, error: SendMsgError?) -> Unit) {
        // The emoji content is sent as it is, without the encryption that sendTextMsg applies, and
        // uses the default isFree of 0, so no free part is sent.
        sendMultipartMsg(memberId, content, "ImageEmojiDef", action)
    }

    private fun observeDatabase(conversationId: String?, observable: ObservableEmitter<MutableList<MsgBeanImpl>>) {
        // Loading, emitting and completing all happen inside AppDatabase.withDatabase; the list is
        // copied with toMutableList before it is emitted.
        AppDatabase.withDatabase {
            var list = MsgRepository.loadMessages(conversationId)
            observable.onNext(list.toMutableList())
            observable.onComplete()
        }
    }

    companion object {
        val TAG = MessageRepository::class.java.simpleName
    }
}

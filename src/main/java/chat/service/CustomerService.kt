/*
 * Sends chat actions and messages to the server through MsgApi calls and turns the replies into
 * chat events. Each Async method queues its blocking counterpart on one lazily created
 * single-thread executor, so those requests run one at a time, in submission order, off the
 * caller's thread. A successful reply is decrypted with ContentEncryptor, turned into a message by
 * newMsg() and posted as an EventMsg. Upload results also go to an optional callback on the main
 * thread.
 */
package chat.service

import android.text.TextUtils
import app.event.EventBusHelper
import app.im.handler.ContentEncryptor
import com.core.common.utils.ToastUtils
import com.garsavo.database.bean.MsgBean
import com.garsavo.event.EventMsg
import log.queue.LogManager
import api.ApiClient
import lifecycle.eventbus.LifecycleEventBus
import msg.api.MsgApi
import network.ApiErrorHandler
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import taskqueue.runOnMainThread
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object CustomerService {

    /**
     * Created on first use by getExecutor(); with a single worker thread, an upload never overlaps
     * another upload or fetch.
     */
    private val executorLazy = lazy {
        Executors.newSingleThreadExecutor()
    }


    //同步向远程发送事件
    fun sendRemote(
        event: String,
        orderNo: String,
        userId: String,
        transId: String
    ) {
        // Blocks the calling thread until the request finishes, and the reply is not read; if
        // qaAction returns a null call, nothing is sent.
        ApiClient.instance.create(MsgApi::class.java).qaAction(event, orderNo, userId, transId)?.execute()
    }

    fun sendRemoteAsync(
        event: String,
        orderNo: String,
        userId: String,
        transId: String
    ){
        getExecutor().submit {
            sendRemote(event, orderNo, userId, transId)
        }
    }

    private fun getExecutor(): ExecutorService {
        return executorLazy.value
    }

    //同步获取客服信息
    fun fetchCustomerService(userId: String){
        // Runs on the calling thread and posts nothing when the call is null, the response is
        // unsuccessful or it carries no data.
        val response = ApiClient.instance.create(MsgApi::class.java).prepareChat(userId)?.execute()
        if (null != response && response.isSuccessful) {
            response.body()?.data?.let {
                ContentEncryptor.decryptMessage(it)
                val message = it.newMsg()
                LogManager.instance.getLogger().e(TAG, "customer service is :: $message");
                EventBusHelper.post(EventMsg(message))
            }
        }
    }

    //异步获取客服信息
    fun fetchCustomerServiceAsync(userId: String){
        getExecutor().submit {
            fetchCustomerService(userId)
        }
    }

    //将照片传给服务器
    fun uploadImageAsync(params: MsgParams, callback: ((MsgBean?) -> Unit)? = null){
        getExecutor().submit {
            uploadImage(params, callback)
        }
    }
    private fun uploadImage(params: MsgParams, callback: ((MsgBean?) -> Unit)? = null){
        uploadMessage(params, "ImageDef",callback);
    }

    /*
        code: 20003  -> real_person 事件 -> callback null
        code: 20004  -> msg_illegal 事件 -> callback null
        code>=20000  提示 error -> callback null
     */

    private fun uploadMessage(params: MsgParams, type: String, callback: ((MsgBean?) -> Unit)? = null){
        // When there is no file, meta[content] carries the encrypted params.sender, or an empty
        // string if encryption yields null.
        val content = ContentEncryptor.encryptContent(params.sender ?: "")
        // Stays null when params.content is null, and that null is passed to sendMsg unchanged.
        val contentBody = params.content?.let { it.toRequestBody("text/plain".toMediaTypeOrNull()) };
        val typeBody = type.toRequestBody("text/plain".toMediaTypeOrNull())

        val file = params.file
        // A file takes precedence: its bytes go into meta[content] under the file's name, and the
        // encrypted text is not sent.
        val part = if (file != null) {
            val requestFile: RequestBody = file.asRequestBody("multipart/form-bean".toMediaTypeOrNull())
            MultipartBody.Part.createFormData("meta[content]", file.name, requestFile)
        } else {
            MultipartBody.Part.createFormData("meta[content]", content ?: "")
        }

        val response = ApiClient.instance.create(MsgApi::class.java).sendMsg(contentBody, typeBody, part)?.execute()

        if (null != response && response.isSuccessful){
            // A successful reply with no data posts nothing and never invokes the callback.
            response.body()?.data?.let {
                ContentEncryptor.decryptMessage(it)

                val message = it.newMsg()
                EventBusHelper.post(EventMsg(message))
                runOnMainThread {    callback?.invoke(it)    }
            }
        }else{
            val template = ApiErrorHandler.parseResponse(response)

            // A missing template maps to 0, which falls to the else branch and shows nothing; for
            // example, code 20003 only signals real_person, while 20010 with a non-empty error
            // shows a toast.
            when(template?.code ?: 0) {
                20003 -> LifecycleEventBus.getEvent<String>("real_person").setValue("1");
                20004 -> {
                    LifecycleEventBus.getEvent<String>("msg_illegal").setValue("1")
                }
                else -> {
                    template.apply {
                        if (this != null && this.code  >= 20000 && !TextUtils.isEmpty(this.error)) {
                            ToastUtils.showTextToast(this.error)
                        }
                    }
                }
            }

            // Every failure path, including a null response, ends with the callback getting null
            // on the main thread.
            runOnMainThread {  callback?.invoke(null) }
        }
    }

    fun uploadTextAsync(params: MsgParams, callback: ((MsgBean?) -> Unit)? = null){
        getExecutor().submit {
            uploadText(params, callback)
        }
    }
    private fun uploadText(params: MsgParams, callback: ((MsgBean?) -> Unit)? = null){
        uploadMessage(params,"TextDef", callback);
    }

    private val TAG = this::class.java.simpleName
}

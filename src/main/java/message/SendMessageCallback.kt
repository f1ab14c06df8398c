/*
 * Turns the outcome of a send-message API call into a listener result and steers the optional
 * runnable queue. Failures clear the queue, while success runs its next entry.
 */
package message

import android.text.TextUtils
import app.im.handler.ContentEncryptor
import app.im.handler.RunnableQueue
import app.msg.SendMsgCallback
import com.core.common.api.ApiResult
import com.core.common.api.ResponseBaseBean
import com.core.common.utils.ToastUtils
import com.garsavo.bean.SendMsgError
import com.garsavo.database.bean.MsgBean
import lifecycle.eventbus.LifecycleEventBus
import network.ApiResponseCallback
import retrofit2.Call

class SendMessageCallback(
    private val resultCallback: RunnableQueue?,
    private val listener: SendMsgCallback
) : ApiResponseCallback<MsgBean?>() {

    override fun onError(call: Call<ResponseBaseBean<MsgBean?>>, result: ApiResult?) {
        result?.code

        // Every server-reported error posts "1" on the msg_block event before any toast is shown.
        LifecycleEventBus.getEvent<String>("msg_block").postValue("1")

        if (!TextUtils.isEmpty(result?.error)) {
            ToastUtils.showTextToastDefault(result?.error)
        }
        // The error carries result?.code, which is null when no ApiResult came back.
        listener.onSendMsgResult(null, SendMsgError(result?.code))
        resultCallback?.clear()
    }


    override fun onException(call: Call<ResponseBaseBean<MsgBean?>>, t: Throwable) {
        // Network exceptions report a null message with no error object, unlike onError.
        listener.onSendMsgResult(null)
        resultCallback?.clear()
    }

    override fun onSuccess(call: Call<ResponseBaseBean<MsgBean?>>, bean: MsgBean?) {
        if (bean == null) listener.onSendMsgResult(null)
        if (bean != null) {
            // The bean is decrypted in place before the listener sees it, and runNext below runs
            // whether or not the bean was null.
            ContentEncryptor.decryptMessage(bean)
            listener.onSendMsgResult(bean)
        }
        resultCallback?.runNext()
    }
}

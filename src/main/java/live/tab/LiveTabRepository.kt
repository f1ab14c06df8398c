/*
 * Turns live-tab network calls into callback results, usually a success flag plus a payload. Each
 * method gets a service from ApiClient, runs the call asynchronously and reports through the
 * caller's lambda. loadVideoList and sendPaidSayHi move their callbacks onto the main thread.
 * fetchPaidUsers and sendInsteadMsg invoke theirs straight from the response handler. No state is
 * kept between calls.
 */
package live.tab

import api.ApiClient
import app.live.start.LiveModuleLogger
import app.member.MemberApi
import com.core.common.bean.commom.OperationPositionBean
import com.core.common.bean.msg.request.MsgInsteadRequest
import com.core.common.bean.msg.response.InsteadMsgBean
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.quararo.iwee.live.data.ChatInfo
import com.quararo.iwee.live.data.VideoListBean
import network.ApiErrorHandler
import network.executeCall
import taskqueue.MainThread

object LiveTabRepository {

    /** The object itself, for callers that reach it as a singleton instance. */
    @JvmStatic
    val instance: LiveTabRepository get() = this

    /**
     * Success needs both an HTTP 2xx status and a body whose isSuccess is true; anything else,
     * including a transport failure, reports (false, null).
     */
    fun fetchPaidUsers(callback: ((Boolean, OperationPositionBean?) -> Unit)?) {
        ApiClient.getService(LiveApi::class.java).getPaidUserList().executeCall {
            onResponse { _, res ->
                if (res.isSuccessful && res.body()?.isSuccess == true) {
                    callback?.invoke(true, res.body()?.data)
                    // Returning here keeps the failure callback below from also firing.
                    return@onResponse
                }

                callback?.invoke(false, null)
            }
            onFailure { _, _ ->

                callback?.invoke(false, null)
            }
        }
    }

    /**
     * The success flag comes from ResultCall itself and is passed through unchanged, so a false
     * flag yields (false, null) even if data arrived.
     */
    fun loadVideoList(language: String, page: Int, pageSize: Int, online: Int, req_nation: String, gender: String, callback: ((Boolean, VideoListBean?) -> Unit)?) {
        LiveModuleLogger.logger.e("LiveTabRepository", "getVideoList :: language=$language,page=$page,size=$pageSize,online=$online")
        ApiClient.getService(LiveApi::class.java).getVideoList(language, page, pageSize, online, req_nation, gender)?.async {
            onSuccess { success, response ->
                LiveModuleLogger.logger.e("LiveTabRepository", "getVideoList :: success :: $success, ${response.data}")
                MainThread.runOnMainThread {
                    if (success) {
                        callback?.invoke(true, response.data)
                    } else {
                        callback?.invoke(false, null)
                    }
                }
            }
            // The exception goes to ApiErrorHandler for app-wide handling before the caller hears
            // of the failure on the main thread.
            onError { exp ->
                exp?.printStackTrace()
                ApiErrorHandler.handleException(AppContextHolder.context, exp)
                MainThread.runOnMainThread {
                    callback?.invoke(false, null)
                }
            }
        }
    }

    /**
     * value.toInt() keeps only the low 32 bits, so a Long outside the Int range wraps. cb runs
     * only on an HTTP 2xx response, possibly with null data. A failure is only logged, and cb is
     * never called.
     */
    fun sendInsteadMsg(value: Long, sa:String?, page:String, cb: (InsteadMsgBean?) -> Unit){
        ApiClient.getService(MemberApi::class.java).sendInsteadMessage(MsgInsteadRequest("InsteadSourcePageStay", page, sa, value.toInt()))
            .executeCall {
                onResponse { _, res ->
                    if(res.isSuccessful){
                        cb(res.body()?.data)
                    }
                }
                onFailure { _, e ->
                    LiveModuleLogger.logger.d("LiveTabRepository", "msgInStead :: onFailure ${e?.message}")
                }
            }
    }


    /**
     * complete_num is sent only when integer is non-null. For example, targetId "42" with integer
     * null sends just {target_id: "42"}.
     */
    fun sendPaidSayHi(targetId: String, integer: Int?,  callback: ((Boolean, ChatInfo?) -> Unit)?) {
        val params = HashMap<String, Any>()
        params["target_id"] = targetId
        integer?.let {
            params["complete_num"] = it
        }
        ApiClient.getService(LiveApi::class.java).paidSayHi(params).executeCall {

            onResponse { _, res ->
                MainThread.runOnMainThread {

                    if (res.isSuccessful && res.body()?.isSuccess == true) {
                        callback?.invoke(true, res.body()?.data)
                        // Leaving the main-thread block here prevents a second, failing
                        // invocation.
                        return@runOnMainThread
                    }

                    // With body code 500100 and non-null error text, that text is shown as a toast
                    // before the failure callback.
                    if (res.body()?.code == 500100) {
                        res.body()?.error?.let { error ->
                            ToastUtils.showTextToast(error)
                        }
                    }

                    callback?.invoke(false, null)
                }
            }

            onFailure { _, _ ->
                MainThread.runOnMainThread {
                    callback?.invoke(false, null)
                }
            }
        }
    }
}

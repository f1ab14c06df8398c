/*
 * Wraps BlackListApi in callback-style calls. Each method builds a new service from
 * ApiClient.instance, starts the call asynchronously and reports back through a (success, payload)
 * callback. Network exceptions go to handleException with the app context before the callback gets
 * false and null.
 */
package profile

import android.text.TextUtils
import com.core.common.bean.member.BlackListBean
import com.core.common.bean.member.PushSwitchBean
import com.core.common.utils.AppContextHolder
import app.log.LoggerFactory
import api.ApiClient
import network.ApiErrorHandler.handleException

object BlackListRepository {

    /**
     * Passes true when the server reports success. The string is the response data, or the error
     * text if the data is null.
     */
    fun setBlocked(memberId: String?, block: Boolean, callback: (Boolean, String?) -> Unit) {
        // A null or empty id is only logged, and the callback is never invoked, so callers get no
        // reply in that case.
        if (TextUtils.isEmpty(memberId)) {
            LoggerFactory.getLogger().log("BlackListRepository", "follow::fail::memberId is empty")
            return
        }
        val retrofit = ApiClient.instance
        val apiService = retrofit.create(BlackListApi::class.java)
        // The `!!` cannot throw because of the emptiness check above. true maps to "block" and
        // false maps to "cancel".
        val call = apiService.setBlockStatus(memberId!!,if (block) "block" else "cancel")
        // If the call is null, nothing runs and the callback is never invoked.
        call?.async {
            onSuccess { isSuccess, response ->
                if (isSuccess) {
                    callback.invoke(true, response.data ?: response.error)
                } else {
                    // On a failed result, the server's error text is still passed so the caller
                    // can show it.
                    callback.invoke(false, response.error)
                }
            }
            onError {
                handleException(AppContextHolder.getContext(), it)
                it.printStackTrace()
                callback.invoke(false, null)
            }
        }
    }

    /**
     * The page number is forwarded unchanged. A failed result yields (false, null) with no error
     * text.
     */
    fun getBlackList(page: Int, callback: (Boolean, BlackListBean?) -> Unit) {
        val call = ApiClient.instance.create(BlackListApi::class.java).getBlackList(page = page)
        call?.async {
            onSuccess { isSuccess, response ->
                if (isSuccess) {
                    callback.invoke(true, response.data)
                } else {
                    callback.invoke(false, null)
                }
            }
            onError {
                handleException(AppContextHolder.getContext(), it)
                it.printStackTrace()
                callback.invoke(false, null)
            }
        }
    }
    /**
     * 查看消息推送开关
     */
    fun getPushSwitch(callback: (Boolean, PushSwitchBean?) -> Unit) {
        val call = ApiClient.instance.create(BlackListApi::class.java).getPushSwitch()
        call?.async {
            onSuccess { isSuccess, response ->
                if (isSuccess) {
                    callback.invoke(true, response.data)
                } else {
                    callback.invoke(false, null)
                }
            }
            onError {
                handleException(AppContextHolder.getContext(), it)
                it.printStackTrace()
                callback.invoke(false, null)
            }
        }
    }


    /**
     * 修改消息推送开关
     */
    fun updatePushSwitch(requestBody: PushSwitchBean, callback: (Boolean, Any?) -> Unit) {
        // The request body is serialized as it is. On success, the callback gets the untyped
        // response data.
        val call = ApiClient.instance.create(BlackListApi::class.java).updatePushSwitch(requestBody)
        call?.async {
            onSuccess { isSuccess, response ->
                if (isSuccess) {
                    callback.invoke(true, response.data)
                } else {
                    callback.invoke(false, null)
                }
            }
            onError {
                handleException(AppContextHolder.getContext(), it)
                it.printStackTrace()
                callback.invoke(false, null)
            }
        }

    }
}

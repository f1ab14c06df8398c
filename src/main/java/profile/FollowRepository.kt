/*
 * Sends block, follow and unfollow requests and hands each result to a callback on the main
 * thread, as a success flag plus an optional message or FollowBean. Each method first checks the
 * member id, then builds and starts an asynchronous request. Failures reported by the server and
 * thrown exceptions both end in the same callback. The object keeps no state between calls.
 */
package profile

import android.text.TextUtils
import api.ApiClient
import com.core.common.api.ApiResult
import com.core.common.bean.member.response.FollowBean
import com.core.common.utils.AppContextHolder
import app.log.LoggerFactory
import network.ApiErrorHandler
import app.member.MemberApi as FollowApi
import taskqueue.MainThread

object FollowRepository {

    /**
     * A null or empty memberId is only logged and the callback is never invoked, so a caller
     * waiting on it gets no reply.
     */
    fun updateBlockState(memberId: String?, block: Boolean, callback: (Boolean, String?) -> Unit) {
        if (TextUtils.isEmpty(memberId)) {
            LoggerFactory.getLogger().log("ReportDetailRepository", "follow::fail::memberId is empty")
            return
        }

        // The server takes the action as a word: true sends "block" and false sends "cancel".
        val operate = if (block) "block" else "cancel"
        ApiClient.instance.create(ReportApi::class.java).setBlockStatus(memberId!!, operate)
            .async {
                onSuccess { isSuccess, data ->
                    MainThread.runOnMainThread {
                        if (isSuccess) {
                            val bean = data.data
                            // On success the callback's string is the response data when present
                            // and the error field otherwise, so a successful call may still carry
                            // a message.
                            callback(true, bean ?: data.error)
                        } else {
                            callback(false, data.error)
                        }
                    }
                }
                onError { e ->
                    MainThread.runOnMainThread {
                        // Exceptions go to the shared error handler here, and the callback
                        // receives no message, unlike the follow methods.
                        ApiErrorHandler.handleException(AppContextHolder.getContext(), e)
                        e.printStackTrace()
                        callback(false, null)
                    }
                }
            }
    }

    fun followMember(memberId: String?, callback: (Boolean, String?, FollowBean?) -> Unit) {
        // Only null is rejected, and the callback is told, unlike in updateBlockState; an empty
        // string is still sent to the server.
        if (memberId == null) {
            callback(false, null, null)
            return
        }
        val request = HashMap<String, Any>()
        request["target_id"] = memberId
        ApiClient.instance.create(FollowApi::class.java).follow(request)
            .async {
                onSuccess { isSuccess, result ->
                    MainThread.runOnMainThread {
                        if (isSuccess) {
                            callback(true, null, result.data)
                        } else {
                            // the server message is only passed on for error code 500100
                            callback(false, if (result.code == 500100) result.error else null, null)
                        }
                    }
                }
                onError { e ->
                    val result = ApiResult()
                    result.error = ApiErrorHandler.getErrorMessage(AppContextHolder.getContext(), e)
                    MainThread.runOnMainThread { callback(false, result.error, null) }
                }
            }
    }

    /**
     * Works like followMember but calls unfollow, so any change to the success or error handling
     * has to be made in both methods.
     */
    fun unfollowMember(memberId: String?, callback: (Boolean, String?, FollowBean?) -> Unit) {
        if (memberId == null) {
            callback(false, null, null)
            return
        }
        val request = HashMap<String, Any>()
        request["target_id"] = memberId
        ApiClient.instance.create(FollowApi::class.java).unfollow(request)
            .async {
                onSuccess { isSuccess, result ->
                    MainThread.runOnMainThread {
                        if (isSuccess) {
                            callback(true, null, result.data)
                        } else {
                            // the server message is only passed on for error code 500100
                            callback(false, if (result.code == 500100) result.error else null, null)
                        }
                    }
                }
                onError { e ->
                    val result = ApiResult()
                    result.error = ApiErrorHandler.getErrorMessage(AppContextHolder.getContext(), e)
                    MainThread.runOnMainThread { callback(false, result.error, null) }
                }
            }
    }
}

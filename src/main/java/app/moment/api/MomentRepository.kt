/*
 * Wraps user-follow and moment network calls (lists, notifications, comment detail, delete, like
 * and comment posting) behind plain callback functions and holds no state of its own. Each method
 * creates a service from ApiClient, makes one request, and turns the reply into a success flag
 * plus either a payload or an error message. follow and the detail, delete, like and comment
 * methods post their callback to the main thread through MainThread.runOnMainThread.
 * getUserMoments, getNotifications and getFriendMoments call back directly on whatever thread the
 * call layer delivers on, so callers updating UI must switch threads themselves. Transport errors
 * always report failure with a null payload.
 */
package app.moment.api

import app.member.MemberApi
import com.core.common.api.ApiResult
import com.core.common.bean.commom.CommentListItem
import com.core.common.bean.member.response.FollowBean
import com.core.common.utils.AppContextHolder
import com.quararo.moment.data.MomentDeleteRequest
import com.quararo.moment.data.MomentLikeRequest
import com.quararo.moment.data.MomentListBean
import com.quararo.moment.data.MomentListItem
import com.quararo.moment.data.NotificationListBean
import com.quararo.moment.data.PushCommentBean
import com.quararo.moment.data.PushCommentRequest
import api.ApiClient
import network.ApiErrorHandler
import taskqueue.MainThread

/**
 * Stateless singleton, so concurrent calls from several screens do not interfere with each other.
 */
object MomentRepository {

    fun follow(
        targetId: String?,
        callback: (success: Boolean, msg: String?, data: FollowBean?) -> Unit
    ) {
        // A null targetId fails right away with no message and no payload, on the caller's own
        // thread, and no request is sent; the return works because invoke returns Unit.
        targetId ?: return callback.invoke(false, null, null)
        val map = hashMapOf<String, Any>()
        // The server reads the followed user from the target_id body field.
        map.put("target_id", targetId)
        ApiClient.service.create(MemberApi::class.java)
            .follow(map)
            .call {
                onSuccess { ok, data ->
                    MainThread.runOnMainThread {
                        if (ok) {
                            callback.invoke(true, null, data.data);
                        } else {
                            // Only server code 500100 passes the server's error text through; for
                            // example code 500100 with error "x" yields (false, "x", null), while
                            // any other failing code yields (false, null, null), leaving the
                            // caller to show its own message.
                            callback.invoke(
                                false,
                                if ((data.code == 500100)) data.error else null,
                                null
                            );
                        }
                    }
                }
                onError { err ->
                    val apiResult = ApiResult()
                    // ApiResult only carries the message that ApiErrorHandler builds from the
                    // application context and the throwable; follow is the only method here whose
                    // transport failure reports a message.
                    apiResult.error =
                        ApiErrorHandler.getErrorMessage(AppContextHolder.getContext(), err)
                    MainThread.runOnMainThread {
                        callback.invoke(false, apiResult.error, null);
                    }
                }
            }
    }

    fun getCommentList(
        id: Int?,
        curPage: String?,
        callback: (success: Boolean, data: CommentListItem?) -> Unit
    ) {
        // getCommentList calls getCommentDetail (a comment and its replies), passing id and curPage
        // through unchanged, and returns its payload as CommentListItem.
        ApiClient.service.create(MomentApi::class.java)
            .getCommentDetail(id, curPage)
            .call {
                onSuccess { ok, data ->
                    MainThread.runOnMainThread {
                        if (ok) {
                            callback.invoke(true, data.data)
                        } else {
                            callback.invoke(false, null)
                        }
                    }
                }
                // The throwable is dropped, so the caller cannot tell a network failure from a
                // server-side rejection.
                onError { err ->
                    MainThread.runOnMainThread {
                        callback.invoke(false, null)
                    }
                }
            }
    }

    fun getMomentList(
        id: Int?,
        refreshTime: String?,
        callback: (success: Boolean, data: MomentListItem?) -> Unit
    ) {
        // getMomentList calls getMomentDetail (a moment and its comments) with id and refreshTime,
        // and returns its payload as MomentListItem.
        ApiClient.service.create(MomentApi::class.java)
            .getMomentDetail(id, refreshTime)
            .call {
                onSuccess { ok, data ->
                    MainThread.runOnMainThread {
                        if (ok) {
                            callback.invoke(true, data.data)
                        } else {
                            callback.invoke(false, null)
                        }
                    }
                }
                onError { err ->
                    MainThread.runOnMainThread {
                        callback.invoke(false, null)
                    }
                }
            }
    }

    fun getUserMoments(
        userId: String?,
        refreshTime: String?,
        explain: String?,
        callback: (success: Boolean, data: MomentListBean?) -> Unit
    ) {
        // Calls the endpoint named getMomentList, passing userId, refreshTime and explain in that
        // order, and hands MomentListBean back off the main thread.
        ApiClient.service.create(MomentApi::class.java)
            .getMomentList(userId, refreshTime, explain)
            .call {
                onSuccess { ok, data ->
                    if (ok) {
                        callback.invoke(true, data.data)
                    } else {
                        callback.invoke(false, null)
                    }
                }
                onError { err ->
                    callback.invoke(false, null)
                }
            }
    }

    fun getNotifications(
        userId: String?,
        curPage: String?,
        callback: (success: Boolean, data: NotificationListBean?) -> Unit
    ) {
        // Pages through notifications by curPage; a failing reply and a transport error both
        // arrive as (false, null).
        ApiClient.service.create(MomentApi::class.java)
            .getNotificationList(userId, curPage)
            .call {
                onSuccess { ok, data ->
                    if (ok) {
                        callback.invoke(true, data.data)
                    } else {
                        callback.invoke(false, null)
                    }
                }
                onError { err ->
                    callback.invoke(false, null)
                }
            }
    }

    fun getFriendMoments(
        userId: String?,
        curPage: String?,
        callback: (success: Boolean, data: MomentListBean?) -> Unit
    ) {
        // Uses the getPersonalMomentList endpoint, paged by curPage, with the same thread
        // behaviour as getUserMoments.
        ApiClient.service.create(MomentApi::class.java)
            .getPersonalMomentList(userId, curPage)
            .call {
                onSuccess { ok, data ->
                    if (ok) {
                        callback.invoke(true, data.data)
                    } else {
                        callback.invoke(false, null)
                    }
                }
                onError { err ->
                    callback.invoke(false, null)
                }
            }
    }

    fun deleteMoment(
        request: MomentDeleteRequest,
        callback: (success: Boolean, msg: String?) -> Unit
    ) {
        ApiClient.service.create(MomentApi::class.java)
            .deleteMoment(request)
            .call {
                onSuccess { ok, data ->
                    MainThread.runOnMainThread {
                        if (ok) {
                            callback.invoke(true, null)
                        } else {
                            // Unlike follow, any failing reply passes the server's error text
                            // through unfiltered, which may itself be null.
                            callback.invoke(false, data.error)
                        }
                    }
                }
                onError { err ->
                    MainThread.runOnMainThread {
                        // A transport error gives (false, null), the same shape as a server
                        // rejection that carries no text.
                        callback.invoke(false, null)
                    }
                }
            }
    }

    fun likeMoment(
        request: MomentLikeRequest,
        callback: (success: Boolean, data: MomentListItem?) -> Unit
    ) {
        ApiClient.service.create(MomentApi::class.java)
            .likeMoment(request)
            .call {
                // On success the payload is returned as a MomentListItem, so the caller can redraw
                // the liked moment from the server's data.
                onSuccess { ok, data ->
                    MainThread.runOnMainThread {
                        if (ok) {
                            callback.invoke(true, data.data)
                        } else {
                            callback.invoke(false, null)
                        }
                    }
                }
                onError { err ->
                    MainThread.runOnMainThread {
                        callback.invoke(false, null)
                    }
                }
            }
    }

    fun pushComment(
        request: PushCommentRequest,
        callback: (success: Boolean, data: PushCommentBean?, msg: String?) -> Unit
    ) {
        ApiClient.service.create(MomentApi::class.java)
            .pushComment(request)
            .call {
                onSuccess { ok, data ->
                    MainThread.runOnMainThread {
                        if (ok) {
                            callback.invoke(true, data.data, null)
                        } else {
                            // A server rejection returns the server's error text so the comment
                            // box can show why posting failed.
                            callback.invoke(false, null, data.error)
                        }
                    }
                }
                onError { err ->
                    MainThread.runOnMainThread {
                        // Network failures give no message, so the caller must supply its own
                        // fallback text.
                        callback.invoke(false, null, null)
                    }
                }
            }
    }

}

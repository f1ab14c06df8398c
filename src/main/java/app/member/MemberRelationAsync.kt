/*
 * Turns a ResultCall.Callback's success and error events into one single-argument callback that
 * receives a MemberRelationBean or null. Errors are first passed to
 * ApiErrorHandler.handleException with the application context and printed before null is
 * delivered, so null covers both an error and a result flagged unsuccessful.
 */
package app.member

import com.core.common.bean.member.MemberRelationBean
import com.core.common.utils.AppContextHolder
import network.ApiErrorHandler
import app.network.call.HttpResult
import app.network.call.ResultCall

class MemberRelationAsync(private val callback: (MemberRelationBean?) -> Unit) {

    fun registerCallbacks(async: ResultCall.Callback<MemberRelationBean>) {
        async.onSuccess(MemberRelationSuccessHandler(callback)::onResult)
        async.onError(MemberRelationFailureHandler(callback)::onFailure)
    }
}

/** 成功コールバック */
class MemberRelationSuccessHandler(private val callback: (MemberRelationBean?) -> Unit) {
    fun onResult(success: Boolean, result: HttpResult<MemberRelationBean>) {
        if (success) {
            // result.data may itself be null here.
            callback(result.data)
        } else {
            callback(null)
        }
    }
}

/** 失敗コールバック */
class MemberRelationFailureHandler(private val callback: (MemberRelationBean?) -> Unit) {
    fun onFailure(e: Throwable) {
        ApiErrorHandler.handleException(AppContextHolder.getContext(), e)
        e.printStackTrace()
        callback(null)
    }
}

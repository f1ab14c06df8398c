/*
 * Bridges an optional (Boolean, OperationPositionBean?) callback to a CallbackBuilder by assigning
 * a success handler and a failure handler to onResponse and onFailure. Both handlers hold the same
 * callback, and if it is null they do nothing.
 */
package app.member

import com.core.common.api.ResponseBaseBean
import com.core.common.bean.commom.OperationPositionBean
import retrofit2.Call
import retrofit2.Response
import app.net.CallbackBuilder

class OperationPositionAsync(private val callback: ((Boolean, OperationPositionBean?) -> Unit)?) {

    fun registerCallbacks(enqueue: CallbackBuilder<ResponseBaseBean<OperationPositionBean>>) {
        enqueue.onResponse = OperationPositionSuccessHandler(callback)::onResponse
        enqueue.onFailure = OperationPositionFailureHandler(callback)::onFailure
    }
}

/** 成功コールバック */
class OperationPositionSuccessHandler(private val callback: ((Boolean, OperationPositionBean?) -> Unit)?) {
    fun onResponse(call: Call<ResponseBaseBean<OperationPositionBean>>, response: Response<ResponseBaseBean<OperationPositionBean>>) {
        // Success needs a 2xx status plus a body whose isSuccess is exactly true; a missing body
        // or an HTTP 500 goes to the else branch.
        if (response.isSuccessful && response.body()?.isSuccess == true) {
            callback?.invoke(true, response.body()?.data)
        } else {
            callback?.invoke(false, null)
        }
    }
}

/** 失敗コールバック */
class OperationPositionFailureHandler(private val callback: ((Boolean, OperationPositionBean?) -> Unit)?) {
    fun onFailure(call: Call<ResponseBaseBean<OperationPositionBean>>, t: Throwable) {
        callback?.invoke(false, null)
    }
}

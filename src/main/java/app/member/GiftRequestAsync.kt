/*
 * Wraps an optional (Boolean, GiftResponse?) callback into two handlers that are assigned to a
 * CallbackBuilder's onResponse and onFailure, so the caller only ever sees true with the body's
 * data or false with null.
 */
package app.member

import com.core.common.api.ResponseBaseBean
import com.core.common.bean.member.response.GiftResponse
import retrofit2.Call
import retrofit2.Response
import app.net.CallbackBuilder

class GiftRequestAsync(private val callback: ((Boolean, GiftResponse?) -> Unit)?) {

    fun registerCallbacks(enqueue: CallbackBuilder<ResponseBaseBean<GiftResponse>>) {
        enqueue.onResponse = GiftSuccessHandler(callback)::onResponse
        enqueue.onFailure = GiftFailureHandler(callback)::onFailure
    }
}

/** 成功コールバック */
class GiftSuccessHandler(private val callback: ((Boolean, GiftResponse?) -> Unit)?) {
    fun onResponse(call: Call<ResponseBaseBean<GiftResponse>>, response: Response<ResponseBaseBean<GiftResponse>>) {
        // Requires a 2xx HTTP status and a non-null body whose isSuccess is true; for example,
        // HTTP 200 with isSuccess false reports (false, null).
        if (response.isSuccessful && response.body()?.isSuccess == true) {
            callback?.invoke(true, response.body()?.data)
        } else {
            callback?.invoke(false, null)
        }
    }
}

/** 失敗コールバック */
class GiftFailureHandler(private val callback: ((Boolean, GiftResponse?) -> Unit)?) {
    fun onFailure(call: Call<ResponseBaseBean<GiftResponse>>, t: Throwable) {
        callback?.invoke(false, null)
    }
}

/*
 * Adapts Retrofit's two callbacks into three. A 2xx response whose body has code 0 is a success
 * carrying its data. Any other 2xx body, or a non-2xx response, is an error carrying an ApiResult.
 * A transport failure is an exception.
 */
package network

import app.util.JsonUtils
import com.core.common.api.ApiResult
import com.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class ApiResponseCallback<T : Any?> : Callback<ResponseBaseBean<T>> {

    override fun onResponse(call: Call<ResponseBaseBean<T>>, response: Response<ResponseBaseBean<T>>) {
        if (response.isSuccessful) {
            val result = response.body()
            if (result != null && result.code == 0) {
                onSuccess(call, result.data)
            } else {
                // The body is converted to ApiResult by a JSON round trip, so fields with matching
                // names, such as code, carry over.
                onError(call, JsonUtils.fromJson(JsonUtils.toJson(result), ApiResult::class.java))
            }
        } else {
            onError(call, ApiErrorHandler.parseResponse(response))
        }
    }

    override fun onFailure(call: Call<ResponseBaseBean<T>>, t: Throwable) {
        onException(call, t)
    }

    /**
     * 接口返回 code 为错误码，或响应不成功
     *
     */
    abstract fun onError(call: Call<ResponseBaseBean<T>>, result: ApiResult?)

    /**
     * 接口异常失败
     *
     */
    abstract fun onException(call: Call<ResponseBaseBean<T>>, t: Throwable)

    /**
     * 成功处理
     *
     */
    abstract fun onSuccess(call: Call<ResponseBaseBean<T>>, data: T?)

}

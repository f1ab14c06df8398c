/*
 * Runs a wrapped Retrofit call synchronously through execute or asynchronously through onError,
 * turning each response into an HttpResult. The async path first lets the caller's block fill a
 * CallbackHolder with handlers, then enqueues a ResponseCallback built from them. HTTP and
 * business errors reach the success handler with successed false; only transport failures reach
 * the error handler.
 */
package app.network.call

import com.base.network.legacy.bean.ResponseWrapper
import com.google.gson.reflect.TypeToken
import java.io.IOException
import retrofit2.Call
import retrofit2.Response
import app.util.JsonUtils

internal class ResultCallImpl<T>(call: Call<ResponseWrapper<T>>) :
    ResultCall<T>(call) {

    override fun onError(cb: Callback<T>.() -> Unit) {
        val callbackHolder = CallbackHolder<T>()
        cb.invoke(callbackHolder)
        // Handlers are captured here, so setting them on the holder later has no effect.
        call.enqueue(ResponseCallback(callbackHolder.success, callbackHolder.failure))
    }

    @Throws(IOException::class)
    override fun execute(): HttpResult<T> {
        val response = call.execute()
        return response.parseResponse()
    }

    fun <T> Response<ResponseWrapper<T>>.parseResponse(): HttpResult<T> {
        // A 2xx uses the converted body; otherwise the error body is parsed as
        // ResponseWrapper<Any>.
        val wrapper = if (isSuccessful) {
            body()
        } else {
            // 请求失败时从 errorBody 解析错误信息
            val type = ResponseTypeToken().type
            JsonUtils.fromJsonType<ResponseWrapper<T>>(errorBody()?.string(), type)
        }

        // A missing wrapper gives code 0 and null error and data.
        return HttpResult(
            httpCode = code(),
            code = wrapper?.code ?: 0,
            error = wrapper?.error,
            data = wrapper?.data,
            raw = this
        )
    }

    private class ResponseTypeToken : TypeToken<ResponseWrapper<Any>>()

    private class CallbackHolder<T> : Callback<T> {

        var success: ((successed: Boolean, result: HttpResult<T>) -> Unit)? = null
        var failure: ((error: Throwable) -> Unit)? = null

        override fun onSuccess(init: (successed: Boolean, result: HttpResult<T>) -> Unit) {
            success = init
        }

        override fun onError(init: (error: Throwable) -> Unit) {
            failure = init
        }
    }

    private inner class ResponseCallback(
        private val onSuccess: ((successed: Boolean, result: HttpResult<T>) -> Unit)?,
        private val onFailure: ((error: Throwable) -> Unit)?
    ) : retrofit2.Callback<ResponseWrapper<T>> {

        override fun onResponse(call: Call<ResponseWrapper<T>>, response: Response<ResponseWrapper<T>>) {
            val result = response.parseResponse()
            // Needs a 2xx and business code 0; a 2xx with a null body also counts, with data null.
            val successed = response.isSuccessful && result.code == 0
            onSuccess?.invoke(successed, result)
        }

        override fun onFailure(call: Call<ResponseWrapper<T>>, t: Throwable) {
            onFailure?.invoke(t)
        }
    }
}

package app.net.pay

import com.obrovan.base.mltechnet.MlResponseBaseBean
import json.JsonParser
import okhttp3.ResponseBody
import ow.a0_2
import ow.b_2
import ow.d_2
import java.net.URL

class ResponseCallback<T>(private val netCall: NetCall<T>, private val adapter: ResponseCallAdapter<T>) : d_2<ResponseBody> {
    override fun a(call: b_2<ResponseBody>, response: a0_2<ResponseBody>) {
        val errorBody = response.e()
        // On an error status the error body is read instead of the success body; a missing body
        // becomes an empty string.
        val rawResponseBodyString = if (errorBody) {
            response.a()?.string() ?: ""
        } else {
            response.d()?.string() ?: ""
        }
        // The body string is read once and kept as rawBody, since a ResponseBody can be read only
        // once.
        val t = JsonParser.fromJson(rawResponseBodyString, adapter.responseType) as MlResponseBaseBean<T>?
        netCall.onResponse(
            ApiResponse(
                httpCode = response.b(),
                code = t?.code ?: 0,
                error = t?.error ?: "",
                data = t?.data as? T,
                rawBody = rawResponseBodyString,
                rawResponse = response
            )
        )
    }

    override fun b(call: b_2<ResponseBody>, t: Throwable) {
        // The URL is read only to pass along; NetCall completes with null either way.
        val url: URL = call.request().url().url()
        netCall.onFailure(t, url)
    }
}

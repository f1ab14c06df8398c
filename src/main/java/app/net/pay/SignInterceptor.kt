/*
 * Signs one payment endpoint: a POST form to the result path has its fields, in order, turned into
 * JSON, passed to Sign.md5Sign and sent as a header with a fixed code header.
 */
package app.net.pay

import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import sign.Sign

/**
 * OkHttp 拦截器，用于为支付相关请求自动添加签名头。
 */
class SignInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val map = LinkedHashMap<String, String>()

        // Only the path suffix is matched, so the base URL prefix does not matter.
        if (request.method == "POST"
            && request.url.toUrl().path.endsWith("/base/pays/v1/google_pay_result")
            && request.body is FormBody
        ) {
            val formBody = request.body as FormBody
            for (i in 0 until formBody.size) {
                map[formBody.name(i)] = formBody.value(i)
            }
            val sign = Sign.md5Sign(Gson().toJson(map)) // obtain the signature

            val newRequest = request.newBuilder().apply {
                // A null signature only drops this header; the fixed header is still added.
                if (sign != null) {
                    addHeader("BASE-SIGN", sign)
                }
                addHeader("SDK-CODE", "sdk_1")
            }.build()
            return chain.proceed(newRequest)
        }
        return chain.proceed(request)
    }
}

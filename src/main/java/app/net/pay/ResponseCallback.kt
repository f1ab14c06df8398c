package app.net.pay

import com.obrovan.base.mltechnet.MlResponseBaseBean
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback
import java.net.URL

/**
 * Turns a Retrofit result into an ApiResponse for the NetCall: the body text is parsed with Gson
 * and wrapped, while parse errors and transport failures complete the NetCall with null.
 */
class ResponseCallback<T>(private val netCall: NetCall<T>, private val adapter: ResponseCallAdapter<T>) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // True for a 2xx status, which selects body(); otherwise the error body is read.
        val errorBody = response.isSuccessful
        val rawResponseBodyString = if (errorBody) {
            response.body()?.string() ?: ""
        } else {
            response.errorBody()?.string() ?: ""
        }
        val t = try {
            Gson().fromJson<MlResponseBaseBean<T>?>(rawResponseBodyString, adapter.responseType)
        } catch (e: Exception) {
            netCall.onFailure(e, call.request().url.toUrl())
            return
        }
        netCall.onResponse(
            ApiResponse(
                httpCode = response.code(),
                code = t?.code ?: 0,
                error = t?.error ?: "",
                data = t?.data as? T,
                rawBody = rawResponseBodyString,
                rawResponse = response
            )
        )
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        val url: URL = call.request().url.toUrl()
        netCall.onFailure(t, url)
    }
}

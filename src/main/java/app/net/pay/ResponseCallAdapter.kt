/*
 * Adapts a Retrofit call into a NetCall by enqueuing it at once and returning the pending result.
 */
package app.net.pay

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

class ResponseCallAdapter<T>(
    val responseType: Type
) : CallAdapter<ResponseBody, NetCall<T>> {

    override fun responseType(): Type {
        // Retrofit hands over the raw body, which the callback parses.
        return ResponseBody::class.java
    }

    override fun adapt(call: Call<ResponseBody>): NetCall<T> {
        val netCall = NetCall<T>()
        call.enqueue(ResponseCallback(netCall, this))
        return netCall
    }
}

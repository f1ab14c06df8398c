package app.net.pay

import okhttp3.ResponseBody
import ow.b_2
import ow.c_2
import java.lang.reflect.Type

class ResponseCallAdapter<T>(
    val responseType: Type
) : c_2<ResponseBody, NetCall<T>> {

    /**
     * Asks for the raw ResponseBody so ResponseCallback can parse it itself and keep the text.
     */
    override fun b(): Type {
        return ResponseBody::class.java
    }

    override fun a(call: b_2<ResponseBody>): NetCall<T> {
        val netCall = NetCall<T>()
        // The request is started here, as soon as the service method is called, not when await
        // runs.
        call.M(ResponseCallback(netCall, this))
        return netCall
    }
}

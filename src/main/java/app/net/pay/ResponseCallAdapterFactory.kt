package app.net.pay

import com.obrovan.base.mltechnet.MlResponseBaseBean
import fw.b_2
import ow.c_2
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import ow.b0_2

/**
 * Handles only NetCall return types; returning null lets other adapter factories handle the rest.
 */
class ResponseCallAdapterFactory : c_2.a_2() {
    override fun a(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: b0_2,
    ): c_2<*, *>? {
        // A raw NetCall with no type argument fails here with IllegalStateException.
        check(returnType is ParameterizedType)
        val responseType = c_2.a_2.b(0, returnType)
        return when (c_2.a_2.c(returnType)) {
            NetCall::class.java -> {
                // The body is parsed as MlResponseBaseBean wrapping the declared type, e.g.
                // NetCall<Foo> reads MlResponseBaseBean<Foo>.
                ResponseCallAdapter<Any>(b_2.A(MlResponseBaseBean::class.java, responseType))
            }
            else -> {
                null
            }
        }
    }
}

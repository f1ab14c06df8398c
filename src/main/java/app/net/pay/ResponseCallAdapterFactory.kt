/*
 * Supplies the adapter for service methods returning NetCall, and returns null for every other
 * return type so Retrofit tries other factories.
 */
package app.net.pay

import com.obrovan.base.mltechnet.MlResponseBaseBean
import org.apache.commons.lang3.reflect.TypeUtils
import retrofit2.CallAdapter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Retrofit

class ResponseCallAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): CallAdapter<*, *>? {
        // A raw, unparameterized return type fails here with IllegalStateException.
        check(returnType is ParameterizedType)
        val responseType = getParameterUpperBound(0, returnType)
        return when (getRawType(returnType)) {
            NetCall::class.java -> {
                // The parse type wraps the NetCall type argument, so NetCall<User> parses as
                // MlResponseBaseBean<User>.
                ResponseCallAdapter<Any>(TypeUtils.parameterize(MlResponseBaseBean::class.java, responseType))
            }
            else -> {
                null
            }
        }
    }
}

/*
 * Lets Retrofit service methods return ResultCall<T> by giving them an adapter whose body type is
 * ResponseWrapper<T>.
 */
package app.network.call

import com.base.network.legacy.bean.ResponseWrapper
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import org.apache.commons.lang3.reflect.TypeUtils.parameterize
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next registered factory.
        if (getRawType(returnType) != ResultCall::class.java) {
            return null
        } else {
            // A raw ResultCall with no type argument fails here with IllegalStateException.
            check(returnType is ParameterizedType)
            // E.g. ResultCall<User> gets body type ResponseWrapper<User>; a wildcard such as out
            // User resolves to User.
            return ResultCallAdapter<Any>(
                parameterize(
                    ResponseWrapper::class.java,
                    getParameterUpperBound(0, returnType)
                )
            )
        }
    }

    companion object {

        fun create(): ResultCallAdapterFactory {
            return ResultCallAdapterFactory()
        }
    }
}

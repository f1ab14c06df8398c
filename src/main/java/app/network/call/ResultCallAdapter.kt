/*
 * Retrofit adapter that wraps each Call<ResponseWrapper<T>> in a ResultCallImpl.
 */
package app.network.call

import com.base.network.legacy.bean.ResponseWrapper
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class ResultCallAdapter<T>(
    private val responseType: Type
) : CallAdapter<ResponseWrapper<T>, ResultCall<T>> {

    /**
     * The ResponseWrapper<T> type from the factory, which the converter parses bodies into.
     */
    override fun responseType(): Type = responseType

    override fun adapt(call: Call<ResponseWrapper<T>>): ResultCall<T> = ResultCallImpl(call)
}

package app.network.call

import com.base.network.legacy.bean.ResponseWrapper
import java.io.IOException
import retrofit2.Call

abstract class ResultCall<T>(
    val call: Call<ResponseWrapper<T>>
) {

    /**
     * Registers callbacks through the receiver block and starts the call asynchronously.
     */
    abstract fun onError(callback: Callback<T>.() -> Unit)

    /** The name callers start the call by: the same as [onError]. */
    fun async(callback: Callback<T>.() -> Unit) = onError(callback)

    /** Another name callers start the call by. */
    fun call(callback: Callback<T>.() -> Unit) = onError(callback)

    /**
     * Runs synchronously on the calling thread.
     */
    @Throws(IOException::class, RuntimeException::class)
    abstract fun execute(): HttpResult<T>

    interface Callback<T> {

        fun onSuccess(callback: (successed: Boolean, result: HttpResult<T>) -> Unit)

        fun onError(callback: (error: Throwable) -> Unit)
    }
}

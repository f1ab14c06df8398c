/*
 * Collects the three optional handlers that executeResponseCall invokes: success with the
 * unwrapped data, error with a parsed ApiResult, and failure with the thrown exception. Each
 * setter replaces any earlier handler, so only the last one registered runs.
 */
package network

import com.core.common.api.ApiResult
import com.core.common.api.ResponseBaseBean
import retrofit2.Call

class ApiCallbackBuilder<T : Any?> {

    var successCallback: ((Call<ResponseBaseBean<T>>, T?) -> Unit)? = null
    var failureCallback: ((Call<ResponseBaseBean<T>>, Throwable) -> Unit)? = null
    var errorCallback: ((Call<ResponseBaseBean<T>>, ApiResult?) -> Unit)? = null

    fun onError(onError: (Call<ResponseBaseBean<T>>, ApiResult?) -> Unit) {
        errorCallback = onError
    }

    fun onFailure(onFailure: (Call<ResponseBaseBean<T>>, Throwable) -> Unit) {
        failureCallback = onFailure
    }

    fun onSuccess(response: (Call<ResponseBaseBean<T>>, T?) -> Unit) {
        successCallback = response
    }

    /**
     * The JvmName keeps these Java-facing aliases apart from the generated setters of the public
     * callback properties, which have the same signatures.
     */
    @JvmName("setSuccessCallbackFn") fun setSuccessCallback(response: (Call<ResponseBaseBean<T>>, T?) -> Unit) = onSuccess(response)

    @JvmName("setErrorCallbackFn") fun setErrorCallback(onError: (Call<ResponseBaseBean<T>>, ApiResult?) -> Unit) = onError(onError)

    @JvmName("setFailureCallbackFn") fun setFailureCallback(onFailure: (Call<ResponseBaseBean<T>>, Throwable) -> Unit) = onFailure(onFailure)

}

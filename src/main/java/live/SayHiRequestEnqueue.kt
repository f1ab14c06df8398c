/*
 * Adapts a Retrofit CallbackBuilder for a SayHiBean request to a nullable listener that takes a
 * flag and the bean. Invoking it registers a response handler and a failure handler, which share
 * the listener and report inside runOnMainThread. Only a successful response yields (true, data);
 * every other outcome yields (false, null).
 */
package live

import com.core.common.api.ResponseBaseBean
import com.core.common.bean.live.SayHiBean
import com.core.common.utils.ToastUtils
import app.net.CallbackBuilder
import taskqueue.runOnMainThread

internal class SayHiRequestEnqueue(
    private val onResult: ((Boolean, SayHiBean?) -> Unit)?,
) :
    (CallbackBuilder<ResponseBaseBean<SayHiBean>>) -> Unit {

    override fun invoke(builder: CallbackBuilder<ResponseBaseBean<SayHiBean>>) {
        builder.apply {
            onResponse(SayHiSuccessHandler(onResult))
            onFailure(SayHiFailureHandler(onResult))
        }
    }

    class SayHiSuccessHandler(
        private val onResult: ((Boolean, SayHiBean?) -> Unit)?,
    ) : (retrofit2.Call<ResponseBaseBean<SayHiBean>>, retrofit2.Response<ResponseBaseBean<SayHiBean>>) -> Unit {
        override fun invoke(call: retrofit2.Call<ResponseBaseBean<SayHiBean>>, response: retrofit2.Response<ResponseBaseBean<SayHiBean>>) {
            runOnMainThread {
                // Both checks are needed. A 2xx response can still carry a body whose success flag
                // is false, and a missing body makes the safe call fail the comparison.
                if (response.isSuccessful && response.body()?.isSuccess == true) {
                    onResult?.invoke(true, response.body()?.data)
                    return@runOnMainThread
                } else if (response.body()?.code == 500100) {
                    // 该错误码时提示服务端返回的错误信息
                    response.body()?.error?.also { ToastUtils.showTextToast(it) }
                }
                // Reached by every non-success response, after the optional toast.
                onResult?.invoke(false, null)
            }
        }
    }

    class SayHiFailureHandler(
        private val onResult: ((Boolean, SayHiBean?) -> Unit)?,
    ) : (retrofit2.Call<ResponseBaseBean<SayHiBean>>, Throwable) -> Unit {
        override fun invoke(call: retrofit2.Call<ResponseBaseBean<SayHiBean>>, error: Throwable) {
            runOnMainThread {
                onResult?.invoke(false, null)
            }
        }
    }

}

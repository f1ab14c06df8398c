package live

import com.core.common.api.ResponseBaseBean
import com.core.common.bean.live.SayHiBean
import com.core.common.utils.ToastUtils
import app.net.CallbackBuilder
import taskqueue.runOnMainThread

/**
 * Adapts the say-hi request to a (success, bean) callback delivered on the main thread.
 */
internal class SayHiRequestEnqueue(
    private val onResult: ((Boolean, SayHiBean?) -> Unit)?,
) :
    (CallbackBuilder<ResponseBaseBean<SayHiBean>>) -> Unit {

    override fun invoke(p1: CallbackBuilder<ResponseBaseBean<SayHiBean>>) {
        p1.apply {
            onResponse(SayHiSuccessHandler(onResult))
            onFailure(SayHiFailureHandler(onResult))
        }
    }

    class SayHiSuccessHandler(
        private val onResult: ((Boolean, SayHiBean?) -> Unit)?,
    ) : (retrofit2.Call<ResponseBaseBean<SayHiBean>>, retrofit2.Response<ResponseBaseBean<SayHiBean>>) -> Unit {
        override fun invoke(p1: retrofit2.Call<ResponseBaseBean<SayHiBean>>, p2: retrofit2.Response<ResponseBaseBean<SayHiBean>>) {
            runOnMainThread {
                // Success needs both the transport check and the body's own isSuccess; a missing
                // body counts as failure.
                if (p2.isSuccessful && p2.body()?.isSuccess == true) {
                    onResult?.invoke(true, p2.body()?.data)
                    // Returns early so a successful call never falls through to the failure invoke
                    // below.
                    return@runOnMainThread
                } else if (p2.body()?.code == 500100) {
                    // 该错误码时提示服务端返回的错误信息
                    p2.body()?.error?.also { ToastUtils.showTextToast(it) }
                }
                onResult?.invoke(false, null)
            }
        }
    }

    class SayHiFailureHandler(
        private val onResult: ((Boolean, SayHiBean?) -> Unit)?,
    ) : (retrofit2.Call<ResponseBaseBean<SayHiBean>>, Throwable) -> Unit {
        /**
         * A thrown error gives no toast or log, only a failure with null data.
         */
        override fun invoke(p1: retrofit2.Call<ResponseBaseBean<SayHiBean>>, p2: Throwable) {
            runOnMainThread {
                onResult?.invoke(false, null)
            }
        }
    }

}

/*
 * Adapts a Retrofit-style callback builder so that a tab-list request reports through one optional
 * callback taking a success flag and a PartyTabBean. invoke attaches a response handler and a
 * failure handler that share that callback. Only a response that passes both the HTTP check and
 * the body check yields true with data; every other outcome yields false with null.
 */
package app.evbero

import app.net.CallbackBuilder
import com.core.common.api.ResponseBaseBean
import com.zaldanor.evbero.data.bean.PartyTabBean
import retrofit2.Call
import retrofit2.Response

/**
 * 标签列表请求块
 */
class TabListRequestBlock(
    private val callback: Function2<Boolean, PartyTabBean?, Unit>?
) : Function1<CallbackBuilder<ResponseBaseBean<PartyTabBean>>, Unit> {

    override fun invoke(builder: CallbackBuilder<ResponseBaseBean<PartyTabBean>>) {
        builder.onResponse(TabListSuccessHandler(callback))
        builder.onFailure(TabListFailureHandler(callback))
    }

    /**
     * 标签列表请求成功处理器
     */
    class TabListSuccessHandler(
        private val callback: Function2<Boolean, PartyTabBean?, Unit>?
    ) : Function2<Call<ResponseBaseBean<PartyTabBean>>,
            Response<ResponseBaseBean<PartyTabBean>>, Unit> {

        override fun invoke(
            call: Call<ResponseBaseBean<PartyTabBean>>,
            response: Response<ResponseBaseBean<PartyTabBean>>
        ) {
            // Both checks must be true. For example, a 2xx status whose body is null, or whose
            // isSuccess is false or null, falls to the else branch.
            if (response.isSuccessful == true &&
                response.body()?.isSuccess == true
            ) {
                callback?.invoke(
                    true,
                    response.body()?.data
                )
            } else {
                // This branch also covers non-2xx responses, so the caller cannot tell an HTTP
                // error from a body-level rejection.
                callback?.invoke(false, null)
            }
        }
    }

    /**
     * 标签列表请求失败处理器
     */
    class TabListFailureHandler(
        private val callback: Function2<Boolean, PartyTabBean?, Unit>?
    ) : Function2<Call<ResponseBaseBean<PartyTabBean>>, Throwable?, Unit> {

        /**
         * The throwable is never inspected, so transport errors look the same to the caller as
         * rejected responses.
         */
        override fun invoke(call: Call<ResponseBaseBean<PartyTabBean>>, error: Throwable?) {
            callback?.invoke(false, null)
        }
    }
}

/*
 * Adapts a Retrofit-style callback builder so that a user-task request reports through one
 * optional callback taking a success flag and a PartyUserTask. invoke attaches a response handler
 * and a failure handler built around the same callback. True with the body's data is passed only
 * when the HTTP status and the body's isSuccess both hold; all other outcomes pass false with
 * null.
 */
package app.evbero

import app.net.CallbackBuilder
import com.core.common.api.ResponseBaseBean
import com.core.common.bean.member.PartyUserTask
import retrofit2.Call
import retrofit2.Response

/**
 * 用户任务请求块
 */
class UserTaskRequestBlock(
    private val callback: Function2<Boolean, PartyUserTask?, Unit>?
) : Function1<CallbackBuilder<ResponseBaseBean<PartyUserTask>>, Unit> {

    override fun invoke(builder: CallbackBuilder<ResponseBaseBean<PartyUserTask>>) {
        builder.onResponse(UserTaskSuccessHandler(callback))
        builder.onFailure(UserTaskFailureHandler(callback))
    }

    /**
     * 用户任务请求成功处理器
     */
    class UserTaskSuccessHandler(
        private val callback: Function2<Boolean, PartyUserTask?, Unit>?
    ) : Function2<Call<ResponseBaseBean<PartyUserTask>>,
            Response<ResponseBaseBean<PartyUserTask>>, Unit> {

        override fun invoke(
            call: Call<ResponseBaseBean<PartyUserTask>>,
            response: Response<ResponseBaseBean<PartyUserTask>>
        ) {
            // A 2xx response with a null body, or with isSuccess false or null, fails this test
            // and reaches the else branch.
            if (response.isSuccessful == true &&
                response.body()?.isSuccess == true
            ) {
                // The body's data may itself be null, so true can arrive together with null.
                callback?.invoke(
                    true,
                    response.body()?.data
                )
            } else {
                callback?.invoke(false, null)
            }
        }
    }

    /**
     * 用户任务请求失败处理器
     */
    class UserTaskFailureHandler(
        private val callback: Function2<Boolean, PartyUserTask?, Unit>?
    ) : Function2<Call<ResponseBaseBean<PartyUserTask>>, Throwable?, Unit> {

        override fun invoke(call: Call<ResponseBaseBean<PartyUserTask>>, error: Throwable?) {
            // The error is dropped; the caller only sees the same false and null as a rejected
            // response.
            callback?.invoke(false, null)
        }
    }
}

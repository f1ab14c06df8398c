package app.evbero

import app.network.call.ResultCall
import com.zaldanor.evbero.data.bean.NorviTraMemberBean

/**
 * Async block that registers the success and error callbacks of a member request.
 */
class MemberAsyncBlock(
    private val callback: ((Boolean, String?) -> Unit)?,
) : Function1<ResultCall.Callback<NorviTraMemberBean>, Unit> {
    /**
     * Both callbacks are attached when the request builder invokes this block, so neither is in
     * place before that call.
     */
    override fun invoke(p1: ResultCall.Callback<NorviTraMemberBean>) {
        configure(p1)
    }

    fun configure(async: ResultCall.Callback<NorviTraMemberBean>) {
        async.onSuccess(MemberSuccessCallback(callback))
        async.onError(MemberErrorCallback(callback))
    }
}

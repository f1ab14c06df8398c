/*
 * Connects a thumbs-up call's success and error outcomes to handlers that report a ThumbsUpBean,
 * or null, through one callback.
 */
package app.member

import com.core.common.bean.member.ThumbsUpBean
import app.network.call.ResultCall

class ThumbsUpAsyncBlock(
    private val callback: (Boolean, ThumbsUpBean?) -> Unit,
) : (ResultCall.Callback<ThumbsUpBean>) -> Unit {
    override fun invoke(async: ResultCall.Callback<ThumbsUpBean>) {
        async.onSuccess(ThumbsUpResultHandler(callback))
        async.onError(ThumbsUpErrorHandler(callback))
    }
}

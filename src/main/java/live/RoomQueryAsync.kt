/*
 * Wires the query's callback to method references on two handler objects, CodeResultHandler and
 * ErrorCodeHandler, each wrapping the same non-null listener.
 */
package live

import com.core.common.bean.live.VideoRoom
import app.network.call.ResultCall

/**
 * 为房间查询注册成功与失败回调。
 */
internal class RoomQueryAsync(
    private val onResult: (Boolean, Int?, VideoRoom?) -> Unit,
) : (ResultCall.Callback<VideoRoom>) -> Unit {

    override fun invoke(callback: ResultCall.Callback<VideoRoom>) {
        callback.onSuccess(CodeResultHandler(onResult)::onCodeResponse)
        callback.onError(ErrorCodeHandler(onResult)::onError)
    }

}

/*
 * Reports (true, data) for a successful thumbs-up call; failures go through
 * ThumbsUpFailureRunnable instead.
 */
package app.member

import com.core.common.bean.member.ThumbsUpBean
import app.network.call.HttpResult

class ThumbsUpSuccessRunnable(
    private val callback: (Boolean, ThumbsUpBean?) -> Unit,
    private val response: HttpResult<ThumbsUpBean>,
) : () -> Unit {
    override fun invoke() {
        callback.invoke(true, response.data)
    }
}

/*
 * Success callback for a MomentTipsAndAvatarBean reply that posts the result through
 * MainThread.postDelayed before calling onResult.
 */
package app.member

import app.network.call.HttpResult
import com.core.common.bean.member.response.MomentTipsAndAvatarBean
import taskqueue.MainThread

class MomentTipsSuccessHandler(
    private val onResult: (Boolean, MomentTipsAndAvatarBean?) -> Unit
) : (Boolean, HttpResult<MomentTipsAndAvatarBean>) -> Unit {

    override fun invoke(success: Boolean, response: HttpResult<MomentTipsAndAvatarBean>) {
        MainThread.postDelayed {
            if (success) {
                // Inside this branch success is true, so true is passed with the response data. A
                // false flag yields null instead.
                onResult(success, response.data)
            } else
                onResult(false, null)
        }
    }
}

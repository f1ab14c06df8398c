/*
 * Handles a VideoRoom response. On success the room is passed on. On failure the server's error
 * text is shown as a toast for two codes, and the failure is reduced to a code the callback
 * recognises or to 0.
 */
package live

import android.text.TextUtils
import app.network.call.HttpResult
import com.core.common.bean.live.VideoRoom
import com.core.common.utils.ToastUtils

internal class CodeResultHandler(private val callback: ((Boolean, Int?, VideoRoom?) -> Unit)?) {

    fun onCodeResponse(success: Boolean, data: HttpResult<VideoRoom>) {
        if (success) {
            // Success always reports code 0 rather than the server's code.
            callback?.invoke(true, 0, data.data)
        } else {
            // For example, 500100 shows a toast and then reports (false, 0, null). 70001 shows a
            // toast and also reports (false, 70001, null), because it is in the forwarded list
            // too.
            if (data.code == 500100) {
                if (!TextUtils.isEmpty(data.error)) {
                    ToastUtils.showTextToast(data.error)
                }
            } else if (data.code == 70001) {
                if (!TextUtils.isEmpty(data.error)) {
                    ToastUtils.showTextToast(data.error)
                }
            }
            // Only these codes are passed on to the callback; any other failure reports 0
            if (data.code == 10001 || data.code == 10015 || data.code == 10020 || data.code == 10004 || data.code == 10005 || data.code == 70001 || data.code == 31001) {
                callback?.invoke(false, data.code, null)
            } else {
                callback?.invoke(false, 0, null)
            }
        }
    }
}

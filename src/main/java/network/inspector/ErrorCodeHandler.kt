/*
 * Logs every error and then acts on three codes by their value. Any other code is only logged.
 */
package network.inspector

import router.Router
import com.core.common.utils.ToastUtils
import com.garsavo.event.EventBannedCheck
import app.log.SharedLogger
import org.json.JSONObject
import app.event.EventBusHelper

/**
 * 处理特定的错误码
 */
object ErrorCodeHandler {
    private val TAG = ErrorCodeHandler::class.java.simpleName
    fun handleError(httpCode: Int, code: Int, errorMsg: String?, params: JSONObject?) {
        SharedLogger.info(TAG, "handle :: httpCode = $httpCode code = $code, error = $errorMsg, params = $params")
        when (code) {
            10001 -> {// banned check
                EventBusHelper.post(EventBannedCheck(errorMsg))
            }
            10004 -> {// pay dialog
                // The action is null when params is null; otherwise optString supplies it.
                Router.navigate("/pay/showCommonDialog", "action" to params?.optString("action"))
            }

            60000 -> {
                // Code 60000 shows a toast only when a message is present.
                errorMsg?.let {
                    ToastUtils.showTextToastDefault(it)
                }
            }
        }
    }
}

package network.inspector

import network.callback.UrlRequestCallback
import okhttp3.HttpUrl
import org.json.JSONObject

/**
 * The inspector of the app's HTTP client: hands each answer's HTTP status, business code, error and data to
 * [ErrorCodeHandler] (banned, pay sheet, toast).
 */
object ErrorCodeInspector : UrlRequestCallback {

    override fun onSuccess(uid: String, url: HttpUrl, code: Int, message: String, subCode: Int, subMessage: String, data: JSONObject?) {
        ErrorCodeHandler.handleError(code, subCode, subMessage, data)
    }

    override fun onError(uid: String, url: HttpUrl, throwable: Throwable) {}
}
